/*
 * Opens the local SQLite database SQLHelper.db at version 2. It holds a read-history table and a
 * watchlist table, each keyed by an integer id, and onCreate builds both only if they are missing.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHelper extends SQLiteOpenHelper {
    /**
     * 初始化参数
     */
    public static String read_history_name = "read_history_name";
    public static String read_stock_name = "read_stock_name";
    public static String DB_NAME = "SQLHelper.db";
    public static int DB_VERSION = 2;

    public SQLHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Lets a caller choose another file name, cursor factory and version; onCreate and onUpgrade
     * still use the same two table names.
     */
    public SQLHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        //用于保存历史记录的
        db.execSQL("CREATE TABLE IF NOT EXISTS " + read_history_name + "(id INTEGER  primary key," +
                "show varchar," +
                "title varchar," +
                "aid varchar," +
                "url varchar," +
                "videoUrls varchar," +
                "videoHls varchar," +
                "imgurl varchar," +
                "author varchar," +
                "postdate varchar)");
        //保存自选股的
        db.execSQL("CREATE TABLE IF NOT EXISTS " + read_stock_name + "(id INTEGER  primary key," +
                "show varchar," +
                "postdate varchar," +
                "name varchar," +
                "code varchar)");
    }

    //升级库表
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for any version change, for example from 1 to 2, and discards every stored row.
        // Dropping the tables first makes the IF NOT EXISTS in onCreate rebuild them with the
        // current columns.
        db.execSQL("DROP TABLE IF EXISTS " + read_history_name);
        db.execSQL("DROP TABLE IF EXISTS " + read_stock_name);

        onCreate(db);
    }
}
