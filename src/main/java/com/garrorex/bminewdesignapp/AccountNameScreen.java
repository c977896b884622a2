/*
 * Lets the signed-in user edit the display name held in common.currentUser. onCreate fills the
 * text box from that shared user, and the done button writes the new text to the "name" child of
 * the user's record under common.user_table, keyed by the Firebase Auth uid. Only after that write
 * succeeds is the whole record read back once and stored in common.currentUser, and then the
 * screen returns to MyAccountScreen. The back key, the back button and a completed save all lead
 * to MyAccountScreen with this activity finished.
 */
package com.garrorex.bminewdesignapp;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garrorex.bminewdesignapp.Model.Users;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.paperdb.Paper;

public class AccountNameScreen extends AppCompatActivity {

    ImageView back_btn;
    RelativeLayout btn_done;
    EditText username;
    DatabaseReference ref;
    FirebaseDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_name_screen);
        getSupportActionBar().hide();
        Paper.init(this);
        database = FirebaseDatabase.getInstance();
        ref = database.getReference();

        back_btn = findViewById(R.id.back_btn);
        username = findViewById(R.id.ed_username);
        btn_done=findViewById(R.id.btn_done);

        // Reads the shared user set by earlier screens; common.currentUser must be non-null here
        // or onCreate throws.
        username.setText(common.currentUser.getName());
        // Puts the cursor after the last character, for example at index 3 after "Sam", so editing
        // starts at the end of the name.
        username.setSelection(username.length());

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact empty string is rejected; a name made of spaces passes and is
                // saved as typed.
                if (username.getText().toString().equals("")){
                    Toast.makeText(AccountNameScreen.this, R.string.pleasewrite_toast, Toast.LENGTH_SHORT).show();
                }else {


                    // Writes just the name field, so the other fields of the user record keep
                    // their stored values; getCurrentUser() must be non-null, so a Firebase Auth
                    // session has to exist.
                    ref.child(common.user_table).child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                            .child("name")
                            .setValue(username.getText().toString())
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    Toast.makeText(AccountNameScreen.this, R.string.userupdated_toast, Toast.LENGTH_SHORT).show();
                                    // Rereads the full record so common.currentUser matches the
                                    // database, including the new name, before MyAccountScreen
                                    // displays it.
                                    FirebaseDatabase.getInstance().getReference(common.user_table)
                                            .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(DataSnapshot dataSnapshot) {
                                                    common.currentUser = dataSnapshot.getValue(Users.class);
                                                    // Reuses the overridden back handler to open
                                                    // MyAccountScreen and finish this screen.
                                                    onBackPressed();
                                                }

                                                @Override
                                                public void onCancelled(DatabaseError databaseError) {
                                                    // By this point the name is already saved, but a
                                                    // failed reread leaves common.currentUser unchanged
                                                    // and the screen open.
                                                    Log.e("FirebaseErrors", databaseError.getMessage());
                                                }
                                            });

                                }
                            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // A failed write is only logged; the user sees no toast and stays on
                            // this screen.
                            Log.e("FirebaseErrors", e.getMessage());
                        }
                    });

                }
            }
        });


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AccountNameScreen.this, MyAccountScreen.class);
                startActivity(i);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Opens a new MyAccountScreen rather than returning to one, since MyAccountScreen finishes
        // itself when it opens this screen.
        startActivity(new Intent(AccountNameScreen.this, MyAccountScreen.class));
        finish();
    }
}
