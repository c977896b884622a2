/*
 * An activity with no members, so it keeps AppCompatActivity's default behaviour.
 */
package org.telnerix.calculators_big_app;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
