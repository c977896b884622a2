/*
 * Abstract Room database that exposes myDataAccessObject as its data-access entry point.
 */
package com.garrorex.bminewdesignapp;

import androidx.room.RoomDatabase;

public abstract class MyAppDatabase extends RoomDatabase {
    public abstract MyDataAccessObject myDataAccessObject();
}
