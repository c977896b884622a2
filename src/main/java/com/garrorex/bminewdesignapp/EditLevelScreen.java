/*
 * Declares an activity with an empty body, inheriting everything from AppCompatActivity.
 */
package com.garrorex.bminewdesignapp;

import androidx.appcompat.app.AppCompatActivity;

public class EditLevelScreen extends AppCompatActivity {
}
