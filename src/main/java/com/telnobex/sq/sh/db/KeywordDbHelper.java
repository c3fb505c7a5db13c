/*
 * Opens a keyword database at schema version 1 and, when the file is first created, builds
 * table_HotCommonditySearch with a single KeyWord column declared as varchar(100).
 */
package com.telnobex.sq.sh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KeywordDbHelper extends SQLiteOpenHelper {
    public KeywordDbHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * IF NOT EXISTS lets this run against a database that already has the table without failing.
     */
    public void createTables(SQLiteDatabase db){
        /**
         * 本地搜索表
         */
        String sqlHotCommonditySearch = "CREATE TABLE IF NOT EXISTS table_HotCommonditySearch(" +
                "KeyWord varchar(100)" +
                ");";

        db.execSQL(sqlHotCommonditySearch);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
