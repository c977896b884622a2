/*
 * Changes the signed-in user's password in two places: Firebase Auth and the "password" field of
 * the user's record under common.user_table. The update button first checks the new password's
 * length, then compares the typed current password with the one stored in common.currentUser; only
 * on a match does it call updatePassword, and only if that succeeds does it write the database
 * field. After the write, the record is read back into common.currentUser and MyAccountScreen
 * opens. Two eye icons toggle whether each field shows its text, and each icon is enabled only
 * while its field holds text.
 */
package com.garrorex.bminewdesignapp;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garrorex.bminewdesignapp.Model.Users;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.paperdb.Paper;

public class ChangePassword extends AppCompatActivity {

    /**
     * pass_img1 and pass_img2 are the visibility toggles for ed_currentPass and ed_newPass, in
     * that order.
     */
    ImageView back_btn, pass_img1, pass_img2;
    EditText ed_currentPass, ed_newPass;
    FirebaseDatabase database;
    DatabaseReference ref;
    RelativeLayout btn_updatePass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        getSupportActionBar().hide();
        Paper.init(this);
        // ref points at the user table itself, so later writes add only the uid and the field
        // name.
        ref = FirebaseDatabase.getInstance().getReference(common.user_table);

        back_btn = findViewById(R.id.back_btn);
        pass_img1 = findViewById(R.id.pass_img1);
        pass_img2 = findViewById(R.id.pass_img2);
        ed_currentPass = findViewById(R.id.ed_currentPass);
        ed_newPass = findViewById(R.id.ed_newPass);
        btn_updatePass = findViewById(R.id.btn_updatePass);

        // Both toggles start disabled because both fields start empty; the text watchers enable
        // them once text appears.
        pass_img1.setEnabled(false);
        pass_img2.setEnabled(false);


        ed_currentPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Disabling before every edit and re-enabling in onTextChanged leaves the icon
                // enabled exactly when the field is non-empty after the edit.
                pass_img1.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // charSequence is the whole new text, so deleting the last character gives length
                // 0 and disables the icon.
                if(charSequence.length()>0){
                    pass_img1.setEnabled(true);
                }
                else
                    pass_img1.setEnabled(false);


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        ed_newPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                pass_img2.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as the current-password field: the icon is enabled only while
                // ed_newPass has at least one character.
                if(charSequence.length()>0){
                    pass_img2.setEnabled(true);
                }
                else
                    pass_img2.setEnabled(false);


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ChangePassword.this, MyAccountScreen.class);
                startActivity(i);
                finish();
            }
        });


        // A one-element array lets the anonymous listener change the flag; true means the text is
        // currently masked.
        final boolean[] isChecked1 = {true};
        pass_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChecked1[0]) {
                    // Plain TYPE_CLASS_TEXT shows the characters, and the icon switches to the
                    // "visibility off" drawable so the next tap hides them again.
                    ed_currentPass.setInputType(InputType.TYPE_CLASS_TEXT);
                    pass_img1.setImageResource(0);
                    pass_img1.setImageResource(R.drawable.visibilityoff_img);
                    isChecked1[0] = false;
                }else {
                    // Adding TYPE_TEXT_VARIATION_PASSWORD masks the text again; the flag goes back
                    // to true so the next tap reveals it.
                    ed_currentPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pass_img1.setImageResource(0);
                    pass_img1.setImageResource(R.drawable.visibility_img);
                    isChecked1[0] = true;
                }
            }
        });

        // Separate toggle state for the new-password field, independent of isChecked1.
        final boolean[] isChecked2 = {true};
        pass_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChecked2[0]) {
                    ed_newPass.setInputType(InputType.TYPE_CLASS_TEXT);
                    pass_img2.setImageResource(0);
                    pass_img2.setImageResource(R.drawable.visibilityoff_img);
                    isChecked2[0] = false;
                }else {
                    ed_newPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pass_img2.setImageResource(0);
                    pass_img2.setImageResource(R.drawable.visibility_img);
                    isChecked2[0] = true;
                }
            }
        });


        btn_updatePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Length is counted in chars with both ends inclusive: 6 and 20 pass, while 5 and
                // 21 are rejected before the current password is checked.
                if (ed_newPass.getText().toString().length() < 6 || ed_newPass.getText().toString().length() > 20) {
                    Toast.makeText(ChangePassword.this, R.string.passwordbetween_toast, Toast.LENGTH_SHORT).show();
                }
                else {

                    // The typed current password is compared with the copy cached in
                    // common.currentUser, not checked with Firebase Auth; a mismatch stops here
                    // with a toast.
                    if (!common.currentUser.getPassword().equals(ed_currentPass.getText().toString())){
                        Toast.makeText(ChangePassword.this, R.string.currentpass_toast, Toast.LENGTH_SHORT).show();
                    }
                    else if (common.currentUser.getPassword().equals(ed_currentPass.getText().toString())) {


                        // Auth is updated first so the database field is written only after the
                        // account password has actually changed; any Auth failure reaches the else
                        // branch below.
                        FirebaseAuth.getInstance().getCurrentUser()
                                .updatePassword(ed_newPass.getText().toString())
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        if (task.isSuccessful()) {

                                            // The uid is read from FirebaseAuth again, so the
                                            // write lands under the same user whose password
                                            // updatePassword changed.
                                            ref.child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                    .child("password")
                                                    .setValue(ed_newPass.getText().toString())
                                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void aVoid) {
                                                            Toast.makeText(ChangePassword.this, R.string.passupdated_toast, Toast.LENGTH_SHORT).show();
                                                            // The reread keeps common.currentUser's password in
                                                            // step with the new one, so a later change on this
                                                            // screen compares against it.
                                                            FirebaseDatabase.getInstance().getReference(common.user_table)
                                                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                                                        @Override
                                                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                                                            common.currentUser = dataSnapshot.getValue(Users.class);
                                                                            Intent i = new Intent(ChangePassword.this, MyAccountScreen.class);
                                                                            startActivity(i);
                                                                            finish();
                                                                        }

                                                                        @Override
                                                                        public void onCancelled(DatabaseError databaseError) {
                                                                            // If the reread fails, the new password is saved in
                                                                            // both places, but common.currentUser still holds
                                                                            // the old one and the screen stays open.
                                                                            Log.e("FirebaseErrors", databaseError.getMessage());
                                                                        }
                                                                    });

                                                        }
                                                    }).addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(Exception e) {
                                                    // At this point Auth already has the new password
                                                    // while the database field keeps the old value; the
                                                    // user sees the error message.
                                                    Log.e("FirebaseErrors", e.getMessage());
                                                    Toast.makeText(ChangePassword.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        } else {
                                            // Shows the Auth failure message; neither Auth nor the
                                            // database has changed.
                                            Toast.makeText(ChangePassword.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Opens a fresh MyAccountScreen, since that screen finished itself when it launched this
        // one.
        startActivity(new Intent(ChangePassword.this, MyAccountScreen.class));
        finish();
    }
}
