/*
 * Shows the user's account details and routes to the name and password editors, back to
 * ProfileScreen, or through sign-out to WelcomeScreen. Name and email come from common.currentUser
 * only when the Paper key "firebase" reads "true", and the password row is hidden when the second
 * Paper key reads "true". Each navigation starts the next activity and finishes this one, so the
 * editors come back by starting a new MyAccountScreen. Signing out clears the whole Paper book and
 * resets the shared fields in common.
 */
package com.garrorex.bminewdesignapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.paperdb.Paper;

public class MyAccountScreen extends AppCompatActivity {

    TextView tv_signout, tv_name2, tv_email2,tv_password2;
    RelativeLayout layout_editName, layout_editEmail, layout_editPass;
    ImageView back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_screen);
        getSupportActionBar().hide();
        Paper.init(this);

        tv_signout = findViewById(R.id.tv_signout);
        layout_editName = findViewById(R.id.layout_editName);
        layout_editEmail = findViewById(R.id.layout_editEmail);
        layout_editPass = findViewById(R.id.layout_editPass);
        tv_name2 = findViewById(R.id.tv_name2);
        tv_email2 = findViewById(R.id.tv_email2);
        tv_password2 = findViewById(R.id.tv_password2);
        back_btn = findViewById(R.id.back_btn);


        // Paper's read returns the default "false" when the key is absent, so without a stored
        // "true" the name and email views keep their layout text.
        if (Paper.book().read("firebase", "false").equals("true")) {
            tv_name2.setText(common.currentUser.getName());
            tv_email2.setText(common.currentUser.getEmail());
        }

        // Same default rule; when this key reads "true" the row that opens ChangePassword is gone.
        if (Paper.book().read("facebook", "false").equals("true")) {
            layout_editPass.setVisibility(View.GONE);
        } else {
            layout_editPass.setVisibility(View.VISIBLE);
        }

        tv_signout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignoutDialogue();
            }
        });

        layout_editName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MyAccountScreen.this, AccountNameScreen.class);
                startActivity(i);
                finish();
            }
        });


        layout_editPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MyAccountScreen.this, ChangePassword.class);
                startActivity(i);
                finish();
            }
        });


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MyAccountScreen.this, ProfileScreen.class);
                startActivity(i);
                finish();
            }
        });


    }


    /**
     * Builds a custom confirmation dialog from signout_dialogue; that layout must contain btn_yes
     * as a RelativeLayout and btn_no as a TextView, or the assignments below throw a
     * ClassCastException.
     */
    public void SignoutDialogue() {
        AlertDialog.Builder dialogueBuilder = new AlertDialog.Builder(MyAccountScreen.this);
        View view2 = getLayoutInflater().inflate(R.layout.signout_dialogue, null);
        dialogueBuilder.setView(view2);


        final RelativeLayout btn_yes = view2.findViewById(R.id.btn_yes);
        final TextView btn_no = view2.findViewById(R.id.btn_no);


        final AlertDialog alertDialog = dialogueBuilder.create();
        // Cancelable, so the back key closes the dialog with the same result as tapping no.
        alertDialog.setCancelable(true);
        alertDialog.show();

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every key in the default Paper book, including the flags read in
                // onCreate, so the next MyAccountScreen falls back to their defaults.
                Paper.book().destroy();
                // Resets the shared values to empty strings, zero or false, so nothing from this
                // session carries over to the next user.
                common.bmivalue = "";
                common.bfpvalue = "";
                common.whtrvalue = "";
                common.bmrvalue = "";
                common.requiredbmr = "";
                common.goaltype = "";
                common.calories = 0;
                common.guestuser = false;
                common.letstartValue = "";
                common.update = false;
                common.signinAgain = false;
                common.doneStats = false;
                common.doneGoalsetting = false;
                startActivity(new Intent(MyAccountScreen.this, WelcomeScreen.class));
                // signinAgain was set to false above and is set to true here, after WelcomeScreen
                // is started, so the value left behind is true.
                common.signinAgain = true;
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The back key returns to ProfileScreen the same way the back button does.
        startActivity(new Intent(MyAccountScreen.this, ProfileScreen.class));
        finish();
    }
}
