/*
 * Stores per-sq_id click statistics in the count table of sq.db, reached through SqDbHelper's
 * shared helper. Callers add a row with insert, change it by sq_id with update, and read it back
 * with findClickInfo, loadAll or hasRecords. Each method opens the database, does one operation
 * and closes it before returning. Rows come back as ColumnInfo objects whose general-purpose
 * fields carry the stored columns.
 */
package com.telnobex.sq.sh.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnobex.sq.sh.model.ColumnInfo;

import java.util.ArrayList;
import java.util.List;

public class CountDao {

    /**
     * Comes from SqDbHelper.getInstance, so every CountDao works on the same sq.db file.
     */
    private SqDbHelper dbHelper;

    public CountDao() {
        dbHelper = SqDbHelper.getInstance();
    }


    /**
     * Adds a row without checking for an existing sq_id, and the table has no unique key, so two
     * calls with one id leave two rows.
     */
    public void insert(String  parent_id, String sq_id, String last_click, int click_count,String sq_name) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("parent_id", parent_id);
        values.put("sq_id", sq_id);
        values.put("sq_name", sq_name);
        values.put("last_click", last_click);
        values.put("click_count", click_count);
        db.insert("count", null, values);
        db.close();
    }

    public void update(String parent_id,String  sq_id, String last_click, int click_count,String  sq_name) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("parent_id", parent_id);
        values.put("last_click", last_click);
        values.put("click_count", click_count);
        values.put("sq_name", sq_name);
        // Rows are matched on sq_id alone, so sq_id itself is never changed and every row with
        // that id gets the new values; if no row matches, nothing is written.
        db.update("count", values, "sq_id=?", new String[]{sq_id});

        db.close();
    }

    /**
     * 查询某条数据
     */
    public List<ColumnInfo> findClickInfo(String str) {
        // Returns null, not an empty list, when no row has the id; otherwise it returns a
        // one-element list built from the first matching row.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ColumnInfo info = new ColumnInfo();
        List<ColumnInfo> list = new ArrayList<>();
        Cursor cursor = db.query(false, "count", new String[]{"last_click", "click_count"}, "sq_id=?", new String[]{str}, null, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        if (cursor.moveToNext()) {
            // click_count goes into the index field and last_click into the title field, which is
            // where callers must read them.
            info.setColumnIndex(cursor.getInt(cursor.getColumnIndex("click_count")));
            info.setColumnTitle(cursor.getString(cursor.getColumnIndex("last_click")));
            list.add(info);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 查询所有数据
     */
    public List<ColumnInfo> loadAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ColumnInfo> list = new ArrayList<>();
        // Reads every row in storage order; an empty table gives null rather than an empty list,
        // so callers must check for null.
        Cursor cursor = db.query(false, "count", new String[]{"parent_id","sq_name", "last_click", "click_count","sq_id"}, null, null, null, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        while (cursor.moveToNext()) {
            ColumnInfo info = new ColumnInfo();
            // Mapping: parent_id to key, sq_name to name, last_click to title, click_count to
            // index, sq_id to value.
            info.setColumnKey(cursor.getString(cursor.getColumnIndex("parent_id")));
            info.setColumnName(cursor.getString(cursor.getColumnIndex("sq_name")));
            info.setColumnTitle(cursor.getString(cursor.getColumnIndex("last_click")));
            info.setColumnIndex(cursor.getInt(cursor.getColumnIndex("click_count")));
            info.setColumnValue(cursor.getString(cursor.getColumnIndex("sq_id")));
            list.add(info);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 判断是否有数据
     */
    public boolean hasRecords(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ColumnInfo info = new ColumnInfo();
        List<ColumnInfo> list = new ArrayList<>();
        // Only the row count matters, so a single column is fetched; true means at least one row
        // exists.
        Cursor cursor = db.query(false, "count", new String[]{"sq_id"}, null, null, null, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return false;
        }
        cursor.close();
        db.close();
        return true;
    }

}
