/*
 * Opens the SQLite database "bmi.db" at version 1 with two tables: profile, holding age, weight,
 * height and gender as text, and reminder, holding a title, a display time string,
 * year/month/day/hour/minute parts and an alarm value. Each method gets the writable database and
 * runs one insert, update, query or delete. Methods return either a value or an open Cursor, which
 * the caller must close. Reminder rows are keyed by the autoincrement IDR that insertReminderNew
 * returns. Callers pass that key back as a string to the lookup, update and delete methods.
 */
package org.telnerix.calculators_big_app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "bmi.db";
    public static final String TABLE_NAME = "profile";
    public static final String TABLE_NAME_R = "reminder";

    /**
     * SQLite matches column names without regard to case, so "id" and "idr" address the ID and IDR
     * key columns created in onCreate.
     */
    public static final String COL_1 = "id";
    public static final String COL_2 = "age";
    public static final String COL_3 = "weight";
    public static final String COL_4 = "height";
    public static final String COL_5 = "gender";

    public static final String COL_6 = "idr";
    public static final String COL_7 = "title";
    public static final String COL_8 = "time";

    public static final String COL_9 = "year";
    public static final String COL_10 = "alarm";

    public static final String COL_11 = "month";
    public static final String COL_12 = "day";
    public static final String COL_13 = "hour";
    public static final String COL_14 = "mint";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME +" (ID INTEGER PRIMARY KEY AUTOINCREMENT,age TEXT,weight TEXT,height TEXT,gender TEXT)");
        // Column order is IDR, title, time, year, month, day, hour, mint, alarm; getReminderSingle
        // reads by these positions 0 to 8, so the order must stay as written.
        db.execSQL("create table " + TABLE_NAME_R +" (IDR INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,time TEXT, year INTEGER, month INTEGER," +
                "day INTEGER,hour INTEGER,mint INTEGER, alarm INTEGER)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }

    public boolean insertData(String age, String weight, String height, String gender) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,age);
        contentValues.put(COL_3,weight);
        contentValues.put(COL_4,height);
        contentValues.put(COL_5,gender);
        long result = db.insert(TABLE_NAME,null ,contentValues);
        // SQLiteDatabase.insert returns -1 on failure and the new row id otherwise, turned here
        // into false or true.
        if(result == -1)
            return false;
        else
            return true;
    }

    /**
     * Returns the new IDR cast to int, or -1 when the insert fails; for example, the seventh
     * reminder ever inserted returns 7. The date and time parts are stored exactly as passed.
     */
    public int  insertReminderNew(String Title,String datetime,int year, int month,int day, int hour, int mint, int alarm) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_7, Title);
        contentValues.put(COL_8, datetime);
        contentValues.put(COL_9, year);
        contentValues.put(COL_11, month);
        contentValues.put(COL_12, day);
        contentValues.put(COL_13, hour);
        contentValues.put(COL_14, mint);
        contentValues.put(COL_10, alarm);
        long result = db.insert(TABLE_NAME_R, null, contentValues);
        if (result == -1)
            return (int)result;
        else
            return (int)result;
    }

    /**
     * Overwrites every reminder column except IDR on the row with that key; the update count is
     * not checked, so true comes back even when no row matched.
     */
    public boolean  insertReminderNewUpdate(int idr, String Title,String datetime,int year, int month,int day, int hour, int mint, int alarm) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_7, Title);
        contentValues.put(COL_8, datetime);
        contentValues.put(COL_9, year);
        contentValues.put(COL_11, month);
        contentValues.put(COL_12, day);
        contentValues.put(COL_13, hour);
        contentValues.put(COL_14, mint);
        contentValues.put(COL_10, alarm);
        db.update(TABLE_NAME_R, contentValues, "IDR = ?", new String[]{String.valueOf(idr)});
        return true;
    }
    /**
     * Stores only title and time, leaving the date parts and alarm column NULL.
     */
    public int  insertReminder(String Title,String datetime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_7,Title);
        contentValues.put(COL_8,datetime);
        long result = db.insert(TABLE_NAME_R,null ,contentValues);
        if(result == -1)
            return (int)result;
        else
            return (int)result;
    }

    public Cursor getAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Ascending IDR order lists reminders oldest first; the caller owns and closes the cursor.
        Cursor res = db.rawQuery("select * from "+TABLE_NAME_R+" ORDER BY IDR ASC",null);
        return res;
    }
    public Cursor unreadCount() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select READ from "+TABLE_NAME+" WHERE READ = 0 ",null);
        return res;
    }


    public Cursor lastinserted() {
        SQLiteDatabase db = this.getWritableDatabase();
        // MAX over the profile table yields one row, whose value is NULL when the table is empty.
        Cursor res = db.rawQuery("SELECT MAX(ID) FROM "+TABLE_NAME,null);
        return res;
    }


    public  Cursor getOneQuery(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the profile row whose ID equals the given string, as a cursor the caller must
        // close.
        Cursor res = db.rawQuery("select * from "+TABLE_NAME+" WHERE ID = ?",new String[]{String.valueOf(id)});
        return res;
    }

    /**
     * IDR is the primary key, so the loop sees at most one row. Title and time are joined with no
     * separator: "Pill" and "10:00" give "Pill10:00". Null comes back when no row matches.
     */
    public String getReminderTitle(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from "+TABLE_NAME_R+" WHERE IDR = ?",new String[]{String.valueOf(id)});
        String title = null,time= null;
        if(res.moveToFirst()){
            while(res.isAfterLast() == false){
                title= res.getString(res.getColumnIndex(COL_7));
                time= res.getString(res.getColumnIndex(COL_8));
                res.moveToNext();
            }
            res.close();
            return title+time;
        }
        else {
            res.close();
            return null;
        }
    }

    /**
     * String.valueOf on a null String gives "null", so a missing "idr" extra queries IDR = 'null'.
     * That matches no integer key, so the method returns null.
     */
    public String getReminderTitleForalarm(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from "+TABLE_NAME_R+" WHERE IDR = ?",new String[]{String.valueOf(id)});
        String title = null;
        if(res.moveToFirst()){
            while(res.isAfterLast() == false){
                title= res.getString(res.getColumnIndex(COL_7));
                res.moveToNext();
            }
            res.close();
            return title;
        }
        else {
            res.close();
            return null;
        }
    }
    public int getReminderAlarm(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from "+TABLE_NAME_R+" WHERE IDR = ?",new String[]{String.valueOf(id)});
        // 1 is returned when no reminder has this IDR; otherwise the stored alarm value is
        // returned.
        int alarm = 1;
        if(res.moveToFirst()){
            while(res.isAfterLast() == false){
                alarm= res.getInt(res.getColumnIndex(COL_10));
                res.moveToNext();
            }
            res.close();
            return alarm;
        }
        else {
            res.close();
            return alarm;
        }
    }

    /**
     * Builds the model from column positions in the order created by onCreate; returns null when
     * no row matches, after closing the cursor either way.
     */
    public reminder_model getReminderSingle(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from "+TABLE_NAME_R+" WHERE IDR = ?",new String[]{String.valueOf(id)});
        reminder_model reminder = null;
        if(res.moveToFirst()){

                reminder = new reminder_model();
                reminder.setId(res.getInt(0));
                reminder.setTitle(res.getString(1));
                reminder.setDate_time(res.getString(2));
                reminder.setYear(res.getInt(3));
                reminder.setMonth(res.getInt(4));
                reminder.setDay(res.getInt(5));
                reminder.setHour(res.getInt(6));
                reminder.setMint(res.getInt(7));
                reminder.setAlarm(res.getInt(8));

            res.close();
            return reminder;
        }
        else {
            res.close();
            return reminder;
        }
    }




    /**
     * Writes all profile columns, ID included, for the row whose ID equals id; it returns true
     * whether or not a row was changed.
     */
    public boolean updateRead(String id,String age, String weight, String height,String gender) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_1, id);
        contentValues.put(COL_2, age);
        contentValues.put(COL_3, weight);
        contentValues.put(COL_4, height);
        contentValues.put(COL_5, gender);
        db.update(TABLE_NAME, contentValues, "ID = ?",new String[] { id });
        return true;
    }

    /**
     * Returns the number of profile rows removed, 0 when none has that ID.
     */
    public Integer deleteData(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME,"ID = ?",new String[] {id});
    }

    /**
     * Returns the number of reminder rows removed, 0 when none has that IDR.
     */
    public Integer deleteReminder(String idr) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME_R,"IDR = ?",new String[] {idr});
    }

    /**
     * Empties the profile table only; reminders stay.
     */
    public Integer deleteAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME,null,null);
    }


}
