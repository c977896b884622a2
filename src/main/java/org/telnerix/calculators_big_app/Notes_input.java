/*
 * Lets the user type a heading and description for a note and sends them back to Main2Activity as
 * intent extras, without saving them here. The incoming "shouldUpdate" extra picks one of two
 * done-button handlers: one for a new note that passes on the received "note" string, and one for
 * an existing note that prefills both fields from the intent. Each handler checks the text, starts
 * Main2Activity with heading, desc, create_new, shouldUpdate, position and note, and then finishes
 * this activity.
 */
package org.telnerix.calculators_big_app;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.Serializable;

import org.telnerix.calculators_big_app.database.DatabaseHelperNotes;
import org.telnerix.calculators_big_app.database.model.Note;

public class Notes_input extends AppCompatActivity {

    ImageView done_btn;
    DatabaseHelperNotes db;
    EditText heading,desc;
    String heading_s,desc_s,note_null;
    boolean shouldUpdate;
    int pos;
    Note note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_input);
        db = new DatabaseHelperNotes(this);
        done_btn = findViewById(R.id.done_btn);
        heading = findViewById(R.id.heading_edit);
        desc = findViewById(R.id.desc_edit);
        Intent is_clicked_intent = getIntent();
        // When the launching intent has no "shouldUpdate" extra, no click listener is attached and
        // the done button does nothing.
        if (is_clicked_intent.hasExtra("shouldUpdate")) {
            if (!is_clicked_intent.getBooleanExtra("shouldUpdate", false)) {
                /* New note: saved with create_new set */
                note_null = is_clicked_intent.getStringExtra("note");
                // A missing "position" extra yields -1, which is passed on unchanged in the result
                // intent.
                pos = is_clicked_intent.getIntExtra("position",-1);
                // Always false here, since this branch runs only when the extra reads false.
                shouldUpdate = is_clicked_intent.getBooleanExtra("shouldUpdate", false);
                done_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        heading_s = heading.getText().toString();
                        desc_s = desc.getText().toString();
                        // matches("") is true only for an empty string, so a heading of spaces
                        // passes; the heading is checked first, so at most one toast shows per
                        // tap.
                        if (heading_s.matches("")) {
                            Toast.makeText(Notes_input.this,"Add heading to save notes.",Toast.LENGTH_SHORT).show();
                        } else if (desc_s.matches("")) {
                            Toast.makeText(Notes_input.this,"Not allowed to save blank notes.",Toast.LENGTH_SHORT).show();
                        }else {
                            Intent goback_to_main = new Intent(Notes_input.this,Main2Activity.class);
                            goback_to_main.putExtra("heading",heading_s);
                            goback_to_main.putExtra("desc",desc_s);
                            goback_to_main.putExtra("create_new",true);
                            goback_to_main.putExtra("shouldUpdate",shouldUpdate);
                            goback_to_main.putExtra("position",pos);
                            goback_to_main.putExtra("note",note_null);
                            // finish() after startActivity keeps the editor off the back stack
                            // behind the new Main2Activity.
                            startActivity(goback_to_main);
                            finish();
                        }
                    }
                });
            } else {
                /* Existing note: fields prefilled from the intent */
                pos = is_clicked_intent.getIntExtra("position",-1);
                shouldUpdate = is_clicked_intent.getBooleanExtra("shouldUpdate", false);
                heading.setText(is_clicked_intent.getStringExtra("heading"));
                desc.setText(is_clicked_intent.getStringExtra("desc"));
                done_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        heading_s = heading.getText().toString();
                        desc_s = desc.getText().toString();
                        // Unlike the new-note path, one combined check and one message cover an
                        // empty heading or an empty description.
                        if (heading_s.matches("") || desc_s.matches("")) {
                            Toast.makeText(Notes_input.this,"Not allow to save blank notes",Toast.LENGTH_SHORT).show();
                        } else {
                            Intent goback_to_main = new Intent(Notes_input.this,Main2Activity.class);
                            goback_to_main.putExtra("heading",heading_s);
                            goback_to_main.putExtra("desc",desc_s);
                            goback_to_main.putExtra("create_new",false);
                            goback_to_main.putExtra("shouldUpdate",shouldUpdate);
                            goback_to_main.putExtra("position",pos);
                            goback_to_main.putExtra("note",(Serializable) note);
                            startActivity(goback_to_main);
                            finish();
                        }
                    }
                });

            }
        }
    }

        @Override
        public void onBackPressed() {
            // Back opens Main2Activity with no extras, so it receives no heading, desc or
            // create_new values.
            Intent back_to_previous = new Intent(Notes_input.this,Main2Activity.class);
            startActivity(back_to_previous);
            finish();
        super.onBackPressed();
    }
}
