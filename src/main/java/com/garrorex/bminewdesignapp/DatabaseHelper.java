/*
 * Opens, creates and upgrades a local SQLite database with one History table whose columns all
 * hold text. The constructor asks for a writable database at once, so the framework runs onCreate
 * on first use, or onUpgrade when the version passed to super rises. The column-name constants let
 * other code build queries against the same names.
 */
package com.garrorex.bminewdesignapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "user_history.db";
    public static final String TABLE_NAME = "History";
    static String date;
    /**
     * Evaluated once when the class loads, so ID and date both hold that day formatted as day,
     * short month and two-digit year; the table below does not use ID.
     */
    public static final String ID = date = new SimpleDateFormat("dMMMyy", Locale.getDefault()).format(new Date());
    public static final String BMI = "bmi";
    public static final String BMI_TYPE = "bmi_type";
    public static final String BFP = "bfp";
    public static final String BFP_TYPE = "bfp_type";
    public static final String WHTR = "whtr";
    public static final String WHTR_TYPE = "whtr_type";
    public static final String BMR = "bmr";
    public static final String IDEAL_WEIGHT = "ideal_weight";
    public static final String WATER_OZ = "water_oz";
    public static final String WATER_LTR = "water_ltr";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        // Opening here, rather than on first query, makes table creation happen as soon as the
        // helper is built.
        this.getWritableDatabase();
    }

    public void onCreate(SQLiteDatabase db) {
        try {
            // The key column is literally named date, so at most one row can exist per distinct
            // date text.
            db.execSQL(" create table " + TABLE_NAME + " (date TEXT PRIMARY KEY," +
                    BMI + " TEXT," +
                    BMI_TYPE + " TEXT," +
                    BFP + " TEXT," +
                    BFP_TYPE + " TEXT," +
                    WHTR + " TEXT," +
                    WHTR_TYPE + " TEXT," +
                    BMR + " TEXT," +
                    IDEAL_WEIGHT + " TEXT," +
                    WATER_OZ + " TEXT," +
                    WATER_LTR + " TEXT );");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all stored history before rebuilding the empty table.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }

}
