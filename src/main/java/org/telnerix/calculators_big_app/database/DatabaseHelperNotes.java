/*
 * Keeps notes in a single SQLite table and builds Note objects from its rows through read, the
 * only place where columns map to fields. Each method gets the database itself through
 * getReadableDatabase or getWritableDatabase, so callers need no setup. Query methods close their
 * cursors in finally blocks, so a failed read still releases its cursor.
 */
package org.telnerix.calculators_big_app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.telnerix.calculators_big_app.database.model.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the notes in notes_db. Lists come newest first, the order Main2Activity shows them in.
 */
public class DatabaseHelperNotes extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "notes_db";
    public static final String TABLE_NAME = "notes";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NOTE = "note";
    // "desc" is an SQL keyword, so the text is kept under another column name.
    public static final String COLUMN_DESC = "description";

    public DatabaseHelperNotes(Context context) {
        // This is version 1. Raising the number runs onUpgrade, which discards every stored note.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NOTE + " TEXT, " + COLUMN_DESC + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped together with all its rows before being recreated, so an upgrade
        // keeps no notes.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Returns the new note's id.
     */
    public long insertNote2(String note, String desc) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NOTE, note);
        values.put(COLUMN_DESC, desc);
        // insert returns -1 instead of an id when the row cannot be written.
        return getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /**
     * Returns null when no note has this id.
     */
    public Note getNote(long id) {
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, null, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public List<Note> getAllNotes() {
        List<Note> notes = new ArrayList<>();
        // With AUTOINCREMENT, ids only grow, so sorting by id descending puts the newest note
        // first. For example, ids 1, 2, 3 come back as 3, 2, 1.
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, COLUMN_ID + " DESC");
        try {
            while (cursor.moveToNext()) {
                notes.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return notes;
    }

    public int getNotesCount() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME, null);
        try {
            // COUNT(*) always yields exactly one row, so moveToFirst succeeds; an empty table
            // gives 0.
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    public int updateNote(Note note) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NOTE, note.getNote());
        values.put(COLUMN_DESC, note.getDesc());
        // Returns the number of rows changed: 1 when a note has this id, 0 when none does.
        return getWritableDatabase().update(TABLE_NAME, values, COLUMN_ID + " = ?",
                new String[]{String.valueOf(note.getId())});
    }

    public void deleteNote(int id) {
        getWritableDatabase().delete(TABLE_NAME, COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * getColumnIndexOrThrow throws if a column is absent. Both callers query with a null
     * projection, which selects every column.
     */
    private Note read(Cursor cursor) {
        return new Note(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOTE)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DESC)));
    }
}
