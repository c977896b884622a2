/*
 * Sends a Firebase password-reset email to the typed address and then returns to SigninScreen. On
 * success the layout_mailSend view is shown and a Handler posts a return to SigninScreen three
 * seconds later; onDestroy removes that pending callback. On failure only a toast appears and the
 * screen stays open. The back key and the back button go straight to SigninScreen.
 */
package com.garrorex.bminewdesignapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import io.paperdb.Paper;

public class ForgotPasswordScreen extends AppCompatActivity {

    ImageView btn_back;
    EditText ed_email;
    RelativeLayout btn_submit, layout_mailSend;
    FirebaseAuth mauth;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_screen);
        getSupportActionBar().hide();
        mauth = FirebaseAuth.getInstance();
        Paper.init(this);


        btn_back = findViewById(R.id.back_btn);
        ed_email = findViewById(R.id.ed_email);
        btn_submit = findViewById(R.id.btn_submit);
        layout_mailSend = findViewById(R.id.layout_mailSend);


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForgotPasswordScreen.this, SigninScreen.class);
                startActivity(intent);
                finish();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String email = ed_email.getText().toString();
                // TextUtils.isEmpty catches only an empty string; the address format is left to
                // Firebase, whose rejection reaches the failure listener below.
                if (TextUtils.isEmpty(email)) {
                    Toast.makeText(ForgotPasswordScreen.this, R.string.validemail_toast, Toast.LENGTH_SHORT).show();

                } else {


                    mauth.sendPasswordResetEmail(email)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    // Only success is handled in this callback; an unsuccessful
                                    // task does nothing here because the separate failure listener
                                    // reports it.
                                    if (task.isSuccessful()) {
                                        layout_mailSend.setVisibility(View.VISIBLE);


                                        // The delay keeps the confirmation view on screen for 3000
                                        // ms before the sign-in screen opens.
                                        Runnable r = new Runnable() {
                                            public void run() {
                                                startActivity(new Intent(ForgotPasswordScreen.this, SigninScreen.class));
                                                finish();
                                            }
                                        };
                                        handler.postDelayed(r, 3000);


                                    }
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // The same toast is shown whatever exception Firebase reports.
                            Toast.makeText(ForgotPasswordScreen.this, R.string.emailnot_toast, Toast.LENGTH_SHORT).show();
                        }
                    });


                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        // Leaving before the three seconds pass opens no second sign-in screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs before the sign-in screen is started and this activity is
        // finished.
        super.onBackPressed();
        startActivity(new Intent(ForgotPasswordScreen.this, SigninScreen.class));
        finish();
    }
}
