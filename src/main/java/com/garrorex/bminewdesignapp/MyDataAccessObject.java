/*
 * Declares the two operations on user_history: save a HistoryRoom, replacing any row with the same
 * date, and read back every row.
 */
package com.garrorex.bminewdesignapp;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrorex.bminewdesignapp.Model.HistoryRoom;

import java.util.List;

@Dao
public interface MyDataAccessObject {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void addUser(HistoryRoom userHistoryRoom);

    @Query("SELECT * FROM user_history")
    public List<HistoryRoom> getDates();
}
