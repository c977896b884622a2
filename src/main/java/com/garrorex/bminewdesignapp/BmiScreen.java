package com.garrorex.bminewdesignapp;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the BMI that EditMeasurementScreen computed, handed in as the bmiResult extra.
 */
public class BmiScreen extends AppCompatActivity {

    TextView tv_bmiValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi_screen);

        tv_bmiValue = findViewById(R.id.tv_bmiValue);
        tv_bmiValue.setText(getIntent().getStringExtra("bmiResult"));
    }
}
