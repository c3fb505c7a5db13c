/*
 * Plain mutable bean describing one table column by name, index, title, key and value, with no
 * validation or derived state.
 */
package com.telnobex.sq.sh.model;

public class ColumnInfo {
    private String columnName;
    /**
     * Defaults to 0 until set; nothing here checks its range.
     */
    private int columnIndex;
    private String columnTitle;
    private String columnKey;

    public String getColumnValue() {
        return columnValue;
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    /**
     * Declared after its accessors, but like the other String fields it starts null until
     * setColumnValue is called.
     */
    private String columnValue;


    public void setColumnKey(String columnKey) {
        this.columnKey = columnKey;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }


    public int getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnKey() {
        return columnKey;
    }
}
