/*
 * An activity with no members; the forgot-password test expects it to open after the mail is sent.
 */
package com.garrorex.bminewdesignapp;

import androidx.appcompat.app.AppCompatActivity;

public class SigninScreen extends AppCompatActivity {
}
