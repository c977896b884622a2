/*
 * Copies three string extras from the starting intent into their text views once, when the
 * activity is created. Nothing is computed here, so each value appears exactly as the sender
 * formatted it.
 */
package com.garrorex.bminewdesignapp;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the daily water intake that EditMeasurementScreen computed, in ounces, litres and glasses.
 */
public class WaterIntakeScreen extends AppCompatActivity {

    TextView tv_waterOunces, tv_waterLiter, tv_waterGlasses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_water_intake_screen);

        tv_waterOunces = findViewById(R.id.tv_waterOunces);
        tv_waterLiter = findViewById(R.id.tv_waterLiter);
        tv_waterGlasses = findViewById(R.id.tv_waterGlasses);
        // An absent extra makes getStringExtra return null, and TextView treats null text as
        // empty, so that view shows nothing.
        tv_waterOunces.setText(getIntent().getStringExtra("waterOunces"));
        tv_waterLiter.setText(getIntent().getStringExtra("waterLiter"));
        tv_waterGlasses.setText(getIntent().getStringExtra("waterGlasses"));
    }
}
