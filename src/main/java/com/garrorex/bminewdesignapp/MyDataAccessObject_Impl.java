/*
 * Implements MyDataAccessObject over the RoomDatabase passed in. The constructor builds an
 * insertion adapter that pairs the INSERT OR REPLACE text with a bind step, which maps HistoryRoom
 * getters to placeholders 1 to 11 in the column order of that text. addUser runs the adapter
 * inside a transaction. getDates runs a pooled SELECT and copies each cursor row into a new
 * HistoryRoom through its setters. Both methods depend on the column names matching the
 * user_history table.
 */
package com.garrorex.bminewdesignapp;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrorex.bminewdesignapp.Model.HistoryRoom;

import java.util.ArrayList;
import java.util.List;

public final class MyDataAccessObject_Impl implements MyDataAccessObject {
  /**
   * Supplies the transactions and queries that both methods run on.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every addUser call. It is declared as a raw type
   * but created for HistoryRoom.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHistoryRoom;

  public MyDataAccessObject_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryRoom = new EntityInsertionAdapter<HistoryRoom>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row with the same date before inserting. Saving twice for one
        // date therefore keeps only the second set of values.
        return "INSERT OR REPLACE INTO `user_history`(`bmi`,`bfp`,`whtr`,`bmr`,`idealweight`,`waterOZ`,`waterLTR`,`bmi_type`,`bfp_type`,`whtr_type`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryRoom value) {
        // Each nullable getter is checked first, so a null field is stored as SQL NULL instead of
        // being passed to bindString.
        if (value.getBmi() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBmi());
        }
        if (value.getBfp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBfp());
        }
        if (value.getWhtr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWhtr());
        }
        if (value.getBmr() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBmr());
        }
        if (value.getIdealweight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdealweight());
        }
        if (value.getWaterOZ() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWaterOZ());
        }
        if (value.getWaterLTR() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWaterLTR());
        }
        if (value.getBmi_type() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBmi_type());
        }
        if (value.getBfp_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBfp_type());
        }
        if (value.getWhtr_type() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWhtr_type());
        }
        // date has no default and is NOT NULL. SQLite's REPLACE cannot fix a NULL in that case and
        // aborts instead, so a HistoryRoom without a date makes the insert throw.
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
      }
    };
  }

  @Override
  public void addUser(HistoryRoom userHistoryRoom) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryRoom.insert(userHistoryRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HistoryRoom> getDates() {
    final String _sql = "SELECT * FROM user_history";
    // Zero bind arguments, because the SQL has no placeholders. The statement comes from a shared
    // pool and is returned in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are looked up by name once per query. A missing column throws here, before any row
      // is read.
      final int _cursorIndexOfBmi = _cursor.getColumnIndexOrThrow("bmi");
      final int _cursorIndexOfBfp = _cursor.getColumnIndexOrThrow("bfp");
      final int _cursorIndexOfWhtr = _cursor.getColumnIndexOrThrow("whtr");
      final int _cursorIndexOfBmr = _cursor.getColumnIndexOrThrow("bmr");
      final int _cursorIndexOfIdealweight = _cursor.getColumnIndexOrThrow("idealweight");
      final int _cursorIndexOfWaterOZ = _cursor.getColumnIndexOrThrow("waterOZ");
      final int _cursorIndexOfWaterLTR = _cursor.getColumnIndexOrThrow("waterLTR");
      final int _cursorIndexOfBmiType = _cursor.getColumnIndexOrThrow("bmi_type");
      final int _cursorIndexOfBfpType = _cursor.getColumnIndexOrThrow("bfp_type");
      final int _cursorIndexOfWhtrType = _cursor.getColumnIndexOrThrow("whtr_type");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<HistoryRoom> _result = new ArrayList<HistoryRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryRoom _item;
        _item = new HistoryRoom();
        final String _tmpBmi;
        // getString returns null for a NULL column, so unset fields come back as null on the
        // entity.
        _tmpBmi = _cursor.getString(_cursorIndexOfBmi);
        _item.setBmi(_tmpBmi);
        final String _tmpBfp;
        _tmpBfp = _cursor.getString(_cursorIndexOfBfp);
        _item.setBfp(_tmpBfp);
        final String _tmpWhtr;
        _tmpWhtr = _cursor.getString(_cursorIndexOfWhtr);
        _item.setWhtr(_tmpWhtr);
        final String _tmpBmr;
        _tmpBmr = _cursor.getString(_cursorIndexOfBmr);
        _item.setBmr(_tmpBmr);
        final String _tmpIdealweight;
        _tmpIdealweight = _cursor.getString(_cursorIndexOfIdealweight);
        _item.setIdealweight(_tmpIdealweight);
        final String _tmpWaterOZ;
        _tmpWaterOZ = _cursor.getString(_cursorIndexOfWaterOZ);
        _item.setWaterOZ(_tmpWaterOZ);
        final String _tmpWaterLTR;
        _tmpWaterLTR = _cursor.getString(_cursorIndexOfWaterLTR);
        _item.setWaterLTR(_tmpWaterLTR);
        final String _tmpBmi_type;
        _tmpBmi_type = _cursor.getString(_cursorIndexOfBmiType);
        _item.setBmi_type(_tmpBmi_type);
        final String _tmpBfp_type;
        _tmpBfp_type = _cursor.getString(_cursorIndexOfBfpType);
        _item.setBfp_type(_tmpBfp_type);
        final String _tmpWhtr_type;
        _tmpWhtr_type = _cursor.getString(_cursorIndexOfWhtrType);
        _item.setWhtr_type(_tmpWhtr_type);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled statement even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
