package com.garrorex.bminewdesignapp;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that declares nothing beyond what AppCompatActivity provides.
 */
public class StatisticsScreen extends AppCompatActivity {
}
