/*
 * Keeps entered keywords in a table with a KeyWord column, reached through one process-wide
 * KeywordDb instance. Each call builds a KeywordDbHelper from its context and database name if
 * none exists yet. It then opens the database, runs one insert, delete or query and closes it. The
 * helper and the last opened database are kept in fields that every caller shares.
 */
package com.telnobex.sq.sh.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class KeywordDb {
    private static KeywordDb instance;

    private KeywordDbHelper helper;

    private SQLiteDatabase database;

    private KeywordDb(){

    }

    /**
     * 获得实例
     * @return 实例
     */
    public static KeywordDb getInstance(){
        if (instance == null){
            synchronized (KeywordDb.class){
                // Creates the instance on first use; later calls return that same object.
                instance = new KeywordDb();
            }
        }
        return instance;
    }

    /**
     * 插入记录
     * @param context Context
     * @param dbName 数据库名字
     * @param tableName 表名
     * @param contentValues ContentValues
     */
    public void insert(Context context,String dbName,String tableName,ContentValues contentValues){
        // Null or empty values are ignored because there is nothing to insert.
        if (contentValues == null || contentValues.size() < 1){
            return;
        }

        // The helper is built only once, so a different dbName on a later call has no effect and
        // the first call's database stays in use.
        if (helper == null){
            helper = new KeywordDbHelper(context, dbName);
        }

        database = helper.getWritableDatabase();
        database.insert(tableName, null, contentValues);
        database.close();
    }

    /**
     * 删除所有数据
     * @param context Context
     * @param dbName 数据库名字
     * @param tableName 表名
     */
    public void deleteAll(Context context,String dbName,String tableName){
        if (helper == null){
            helper = new KeywordDbHelper(context, dbName);
        }
        // The table name is joined into the statement text, so it must be a real table name; the
        // statement removes all rows but keeps the table.
        String SQL=  "delete from " + tableName ;

        database = helper.getWritableDatabase();
        database.execSQL(SQL);
        database.close();
    }

    /**
     * 查询记录是否存在
     * @param context Context
     * @param dbName 数据库名字
     * @param tableName 表名
     * @param keyWord 输入的关键字
     * @return 是否存在
     */
    public boolean exists(Context context,String dbName,String tableName,String keyWord){
        if (helper == null){
            helper = new KeywordDbHelper(context, dbName);
        }
        database = helper.getReadableDatabase();
        boolean exists = false;
        String sql = "select * from " + tableName + " where KeyWord=?";

        // The keyword is passed as a bound argument, and the method only checks whether a first
        // row exists.
        Cursor cursor = database.rawQuery(sql, new String[]{keyWord});
        if (cursor.moveToNext()){
            exists = true;
        }
        cursor.close();
        database.close();

        return exists;
    }

    /**
     * 查询所有关键字
     * @param context Context
     * @param dbName 数据库名字
     * @param tableName 表名
     * @return 关键字列表
     */
    public List<String> listKeywords(Context context,String dbName,String tableName){
        if (helper == null){
            helper = new KeywordDbHelper(context, dbName);
        }

        database = helper.getReadableDatabase();

        String sql = "select * from " + tableName ;
        Cursor cursor = database.rawQuery(sql, null);

        List<String> result = new ArrayList<String>();
        // Returns an empty list, not null, when the table has no rows; keywords come back in
        // storage order, duplicates included.
        while (cursor.moveToNext()){
            String temp = cursor.getString(cursor.getColumnIndex("KeyWord"));
            result.add(temp);
        }
        cursor.close();

        database.close();
        return result;
    }
}
