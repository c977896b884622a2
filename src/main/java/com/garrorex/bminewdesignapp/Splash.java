/*
 * Shows the splash layout, then after a two-second delay routes to HomeScreen if the stored
 * "firstInteract" value is "true", and to WelcomeScreen otherwise. The delayed Runnable is posted
 * on a Handler field, which lets onDestroy cancel it if the screen closes first.
 */
package com.garrorex.bminewdesignapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import io.paperdb.Paper;

public class Splash extends AppCompatActivity {

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();

        Paper.init(this);

        String email = Paper.book().read("SignInEmail");
        String password = Paper.book().read("SignInPass");


        handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is read when the delay ends, not at creation. A missing key gives
                    // null, which the null check sends to WelcomeScreen.
                    String firstInteract = Paper.book().read("firstInteract");
                    if (firstInteract!= null && firstInteract.equals("true")) {
                        Intent intent = new Intent(Splash.this, HomeScreen.class);
                        startActivity(intent);
                        finish();
                    }
                    else {
                        Intent intent = new Intent(Splash.this, WelcomeScreen.class);
                        startActivity(intent);
                        finish();
                    }
                }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Leaving within the two seconds opens no next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
