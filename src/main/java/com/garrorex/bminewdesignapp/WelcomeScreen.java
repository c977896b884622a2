/*
 * An activity with no members; confirming sign-out on the account screen opens it.
 */
package com.garrorex.bminewdesignapp;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomeScreen extends AppCompatActivity {
}
