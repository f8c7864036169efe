/*
 * Opens the SQLite file diyetprogram2.db at schema version 2 with two all-text tables, program3
 * and kiloveri, and hands out one shared helper through getInstance.
 */
package com.pelnelin.murat.sqlcrud;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class veritabani extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 2;
    // Database Name
    private static final String DATABASE_NAME = "diyetprogram2.db";

    public veritabani(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {


        db.execSQL("CREATE TABLE program3 (diyetnoson TEXT,kahvalti TEXT,araogun1 TEXT,oglymg TEXT, araogun2 TEXT,aksmymg TEXT,araogun3 TEXT,not1 TEXT);");
        db.execSQL("CREATE TABLE kiloveri (kilo TEXT,tarih TEXT);");

    }

    /**
     * Runs when an existing file has a lower version: kiloveri is dropped and recreated empty, so
     * its stored rows are lost, and program2 is renamed to program3.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE If EXISTS kiloveri");
        db.execSQL("CREATE TABLE kiloveri (kilo TEXT,tarih TEXT);");
        db.execSQL("ALTER TABLE program2 RENAME TO program3");

    }

    private static veritabani sInstance;
    /**
     * Synchronized so concurrent first calls create only one helper; it keeps the application
     * context, so no activity is held by the static field.
     */
    public static synchronized veritabani getInstance(Context context) {


        if (sInstance == null) {
            sInstance = new veritabani(context.getApplicationContext());
        }
        return sInstance;
    }

}
