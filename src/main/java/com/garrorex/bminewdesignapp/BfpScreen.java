package com.garrorex.bminewdesignapp;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the body fat percentage that EditMeasurementScreen computed, with the gender whose formula
 * gave it.
 */
public class BfpScreen extends AppCompatActivity {

    TextView tv_bfpValue, tv_bfpGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bfp_screen);

        tv_bfpValue = findViewById(R.id.tv_bfpValue);
        tv_bfpGender = findViewById(R.id.tv_bfpGender);
        tv_bfpValue.setText(getIntent().getStringExtra("bfpResult"));
        tv_bfpGender.setText(getIntent().getStringExtra("Gendervalue"));
    }
}
