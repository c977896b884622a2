package com.garrorex.bminewdesignapp;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.garrorex.bminewdesignapp.Model.HistoryRoom;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HistoryStoreTest extends ScreenTestBase {

    /**
     * Only date, bmi and bmi_type are set; the other columns are left unset.
     */
    private static HistoryRoom history(String date, String bmi) {
        HistoryRoom row = new HistoryRoom();
        row.setDate(date);
        row.setBmi(bmi);
        row.setBmi_type("Healthy");
        return row;
    }

    @Test
    public void roomReplacesTheRowOfTheSameDate() {
        // Main-thread queries are allowed because the DAO is called directly on the test's own
        // thread.
        MyAppDatabase database = Room.databaseBuilder(app, MyAppDatabase.class, "history").allowMainThreadQueries().build();
        MyDataAccessObject history = database.myDataAccessObject();
        history.addUser(history("17122026", "22.5"));
        // A second row with the same date replaces the first rather than adding one, so the later
        // bmi is the one kept.
        history.addUser(history("17122026", "23.1"));
        List<HistoryRoom> rows = history.getDates();
        assertEquals(1, rows.size());
        assertEquals("23.1", rows.get(0).getBmi());
        assertEquals("Healthy", rows.get(0).getBmi_type());

        history.addUser(history("18122026", "23.0"));
        assertEquals(2, history.getDates().size());
        database.close();
    }

    @Test
    public void historyTableIsCreatedInUserHistoryDb() {
        // Creating and closing the helper is enough for the file and its History table to exist,
        // which the read-only open below relies on.
        new DatabaseHelper(app).close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("user_history.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor columns = db.rawQuery("PRAGMA table_info(History)", null);
        List<String> names = new ArrayList<>();
        while (columns.moveToNext()) {
            // In table_info output, column 1 is the name and column 5 the primary-key position, so
            // key columns are tagged " key".
            names.add(columns.getString(1) + (columns.getInt(5) == 1 ? " key" : ""));
        }
        columns.close();
        db.close();
        // date is the only key column, and the other columns follow in table order.
        assertEquals("[date key, bmi, bmi_type, bfp, bfp_type, whtr, whtr_type, bmr, ideal_weight, water_oz, water_ltr]", names.toString());
    }
}
