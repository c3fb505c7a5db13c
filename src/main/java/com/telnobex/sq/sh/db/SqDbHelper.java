/*
 * Opens the app-wide sq.db database through a lazily created singleton built from the application
 * context. A new database gets the count table used for click statistics and a version table. When
 * an existing file is opened at version 1001, an older file runs onUpgrade and a newer one runs
 * onDowngrade. Each of these picks its branch by the target version.
 */
package com.telnobex.sq.sh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telnobex.sq.base.LSApplication;

public class SqDbHelper extends SQLiteOpenHelper {


    /**
     * Base number that the upgrade and downgrade cases count from; the database itself is opened
     * at 1001, which equals version + 1.
     */
    private final int version = 1000;  //版本号

    /**
     * synchronized keeps two threads from each building a helper on first use.
     */
    public static synchronized SqDbHelper getInstance() {
        if (instance == null) {
            instance = new SqDbHelper(LSApplication.getAppContext());
        }
        return instance;
    }


    private SqDbHelper(Context context) {
        super(context, "sq.db", null, 1001);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table if not exists count(sq_id text,last_click text,click_count integer,sq_name text,parent_id text)");
        sqLiteDatabase.execSQL("create table if not exists version (sq_version integer)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.e("DB","onUpgrade");

        // newVersion is the 1001 passed to the superclass constructor, which matches the version +
        // 1 case.
        switch (newVersion) {
            case version://旧版
                Log.e("DB","第一版");
                break;
            case version + 1://更新版本
                Log.e("DB","第二版");
                break;
            case version + 3:
                Log.e("", "第三版");
                // Rebuilds count by copying. The new table is created and filled before the old
                // one is dropped, so the rows survive, and the rename restores the name that
                // CountDao queries.
                String create_sql = "create table if not exists count1(sq_id text,last_click text,click_count integer,sq_name text,parent_id text)";//创建新表的sql语句；
                sqLiteDatabase.execSQL(create_sql);
                String insert_sql = "insert into count1(sq_id,last_click,click_count,sq_name,parent_id) select sq_id,last_click,click_count,sq_name,parent_id from count";//把旧表里的数据复制到新表里的sql语句；
                sqLiteDatabase.execSQL(insert_sql);
                String drop_sql = "drop table count";//删除旧表的sql语句;
                sqLiteDatabase.execSQL(drop_sql);
                String alter_sql = "alter table count1 rename to count";//修改新表名字的sql语句;
                sqLiteDatabase.execSQL(alter_sql);
                break;
        }

    }


    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("DB","onDowngrade");
        switch (newVersion) {
            case version://旧版
                Log.e("DB","第一版");
                break;

            case version + 1://更新版本
                Log.e("DB","第二版");
                break;
        }

    }

    private static SqDbHelper instance;

}
