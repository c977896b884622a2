package com.garrorex.bminewdesignapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

import io.paperdb.Paper;

/**
 * The home screen. Opening it marks the first run as done, so Splash sends a returning user here.
 */
public class HomeScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Paper.init(this);
        Paper.book().write("firstInteract", "true");
    }

    /**
     * Rounds half up to the given number of decimals, e.g. round(22.105, 2) gives 22.11.
     */
    public static float round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).floatValue();
    }
}
