/*
 * When the activity is created, reads one row through DatabaseHelper and copies four of its
 * columns into text views.
 */
package org.telnerix.calculators_big_app;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the profile that Profile saved in row "1" of bmi.db.
 */
public class profile_view_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_view);

        // getOneQuery takes the row id as a string. The cursor it returns is closed below whether
        // or not the row exists.
        Cursor c = new DatabaseHelper(this).getOneQuery("1");
        // With no saved row the cursor is empty, and the views keep the text their layout gives
        // them.
        if (c.moveToFirst()) {
            ((TextView) findViewById(R.id.age_view)).setText(c.getString(c.getColumnIndex("age")));
            ((TextView) findViewById(R.id.weight_view)).setText(c.getString(c.getColumnIndex("weight")));
            ((TextView) findViewById(R.id.height_view)).setText(c.getString(c.getColumnIndex("height")));
            ((TextView) findViewById(R.id.gender_view)).setText(c.getString(c.getColumnIndex("gender")));
        }
        c.close();
    }
}
