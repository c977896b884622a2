/*
 * Lists notes from DatabaseHelperNotes in a RecyclerView and applies a save carried in its
 * launching intent. Creating and editing happen in Notes_input: the fab, and a tap while the label
 * reads "Select", start it and finish this activity. When onCreate finds a create_new extra, it
 * inserts heading and desc as a new top note or overwrites the note at the given position. The
 * edit label's text picks what each tap does, covering entering selection, leaving it, or
 * confirming deletion of the adapter's chosen notes. toggleEmptyNotes keeps the empty-state view
 * in step with the database row count.
 */
package org.telnerix.calculators_big_app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.telnerix.calculators_big_app.database.DatabaseHelperNotes;
import org.telnerix.calculators_big_app.database.model.Note;
import org.telnerix.calculators_big_app.utils.MyDividerItemDecoration;
import org.telnerix.calculators_big_app.utils.RecyclerTouchListener;

public class Main2Activity extends AppCompatActivity {

    private DatabaseHelperNotes db;
    private List<Note> notesList = new ArrayList<>();
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView recyclerView;
    public TextView noNotesView, delete, cancel;
    public TextView edit;
    /**
     * List index of the note to update, taken from the "position" extra; -1 when the extra is
     * absent.
     */
    int pos;
    /**
     * cncl is set by the cancel button; shouldUpdate mirrors the intent extra of the same name.
     */
    boolean shouldUpdate,cncl;
    String note_null;
    private NotesAdapter mAdapter;
    Boolean editnote = false;
    RelativeLayout deleteLayout;

    ImageView fab,back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        coordinatorLayout = findViewById(R.id.coordinator_layout2);
        recyclerView = findViewById(R.id.recycler_view);
        noNotesView = findViewById(R.id.empty_notes_view);
        edit = findViewById(R.id.edit);
        back_btn = findViewById(R.id.backBtn);
        deleteLayout = findViewById(R.id.deleteLauout);
        delete = findViewById(R.id.delete);
        cancel = findViewById(R.id.cancel);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        db = new DatabaseHelperNotes(this);
        // The list is filled once per creation; every trip to Notes_input finishes this activity,
        // so a fresh copy reloads it.
        notesList.addAll(db.getAllNotes());

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras for a new note: shouldUpdate false and position -1.
                Intent intent = new Intent(Main2Activity.this, Notes_input.class);
                intent.putExtra("shouldUpdate",false);
                intent.putExtra("note","null");
                intent.putExtra("position",-1);
                startActivity(intent);
                // Finishing leaves no stale list behind; the next launch builds one from the
                // database.
                finish();
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label text is the mode: "Delete" confirms deletion, "Cancel" leaves
                // selection, and any other text, such as "Select" or the "Edit" set by the cancel
                // button, enters selection.
                if(edit.getText().toString().equals("Delete")) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Main2Activity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.delete_dilogue_notes, null);
                    dialogBuilder.setView(dialogView);
                    dialogBuilder.setCancelable(false);
                    final AlertDialog finalAlertDialog = dialogBuilder.create();

                    // YES hands deletion to the adapter, re-checks the empty state, shows the fab
                    // and returns the label to "Select".
                    dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            mAdapter.delpositions();
                            toggleEmptyNotes();
                            fab.setVisibility(View.VISIBLE);
                            edit.setText("Select");
                            finalAlertDialog.dismiss();
                        }
                    });
                    // Cancel in the dialog clears the adapter's selection the same way as the
                    // "Cancel" label branch below.
                    dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Cancel Data

                            editnote = true;
                            edit.setText("Select");
                            mAdapter.resetCheckBox2();
                            mAdapter.notifyDataSetChanged();
                            fab.setVisibility(View.VISIBLE);
                            finalAlertDialog.dismiss();
                        }
                    });
                    AlertDialog b = dialogBuilder.create();
                    b.show();
                }
                else if(edit.getText().toString().equals("Cancel")) {

                    editnote = true;
                    edit.setText("Select");
                    mAdapter.resetCheckBox2();
                    fab.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();

                }
                else {
                    // Entering selection hides the fab and labels the button "Cancel", so the next
                    // tap leaves selection unless something sets the label to "Delete" first.
                    editnote = true;
                    mAdapter.resetCheckBox();
                    edit.setText("Cancel");
                    fab.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }

                // Runs after every branch, so the bottom delete bar is hidden whenever the edit
                // label is tapped.
                deleteLayout.setVisibility(View.GONE);
            }
        });
        // Clears check and visibility flags on every note before one redraw; the label becomes
        // "Edit", which the edit handler treats like "Select" and so re-enters selection on its
        // next tap.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cncl = true;
                fab.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
                edit.setText("Edit");
                for (int i = 0; i < notesList.size(); i++) {
                    notesList.get(i).setNoteCheck(false);
                }
                for (int i = 0; i < notesList.size(); i++) {
                    notesList.get(i).setVisible(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });



        // cncl is a primitive passed by value, so the adapter gets its value at this point, false,
        // and later changes by the cancel button do not reach it.
        mAdapter = new NotesAdapter(this, notesList,cncl);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 16));
        recyclerView.setAdapter(mAdapter);

        toggleEmptyNotes();
        deleteLayout.setVisibility(View.GONE);
        /**
         * A tap on a RecyclerView item in "Select" mode
         * opens the note for editing
         * */
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Taps open a note only when the label reads "Select"; in selection mode they are
                // ignored here.
                if(edit.getText().toString().equals("Select"))
                showActionsDialog(position);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        Intent intent = getIntent();
        boolean created_new = intent.hasExtra("create_new");
        // create_new marks a launch that carries a note to save. When shouldUpdate is false,
        // heading and desc are inserted as a new note; when it is true, they overwrite the note at
        // position. A screen re-created with its saved state, as after a rotation, has saved it
        // already.
        if (created_new && savedInstanceState == null) {
            // The same extra is read again in each branch below, giving the same value.
            shouldUpdate = intent.getBooleanExtra("shouldUpdate",false);
            if(shouldUpdate == false)
            {
                String heading = intent.getStringExtra("heading");
                String desc = intent.getStringExtra("desc");
                note_null = intent.getStringExtra("note");
                pos = intent.getIntExtra("position",-1);
                shouldUpdate = intent.getBooleanExtra("shouldUpdate",false);
                createNote2(heading,desc);
            }
            else
            {
                String heading = intent.getStringExtra("heading");
                String desc = intent.getStringExtra("desc");
                // position must index notesList in the order loaded at creation, since updateNote2
                // reads and replaces the note at that index.
                pos = intent.getIntExtra("position",-1);
                shouldUpdate = intent.getBooleanExtra("shouldUpdate",false);
                updateNote2(heading,desc,pos);
            }
        }
        // Deletes the adapter's chosen notes at once, without a confirm dialog, then hides the bar
        // with INVISIBLE so it keeps its space.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdapter.delpositions();
                toggleEmptyNotes();
                deleteLayout.setVisibility(View.INVISIBLE);
                fab.setVisibility(View.VISIBLE);

            }
        });
        // Checked after any save from the intent, so a list that just gained its first note shows
        // the edit label.
        if(mAdapter.getItemCount()==0)
            edit.setVisibility(View.GONE);
        else
            edit.setVisibility(View.VISIBLE);
    }

    /**
     * Inserting new note in db
     * and refreshing the list
     */
    private void createNote(String note) {
        // inserting note in db and getting
        // newly inserted note id
        long id = db.insertNote2(note, "DESC");


        // get the newly inserted note from db
        Note n = db.getNote(id);

        // createNote stores the fixed text "DESC" as description; a null from getNote leaves the
        // list and screen unchanged.
        if (n != null) {
            // adding new note to array list at 0 position
            notesList.add(0, n);


            // refreshing the list
            mAdapter.notifyDataSetChanged();

            toggleEmptyNotes();
        }
    }


    /**
     * Same as createNote but with the caller's description; the new note goes to index 0, so it
     * appears on top until the list is reloaded.
     */
    private void createNote2(String note, String desc) {
        // inserting note in db and getting
        // newly inserted note id
        long id = db.insertNote2(note, desc);

        // get the newly inserted note from db
        Note n = db.getNote(id);

        if (n != null) {
            // adding new note to array list at 0 position
            notesList.add(0, n);


            // refreshing the list
            mAdapter.notifyDataSetChanged();

            toggleEmptyNotes();
        }
    }

    /**
     * Updating note in db and updating
     * item in the list by its position
     */
    private void updateNote(String note, int position) {
        // The Note already in the list is changed in place and then written, so it keeps the id
        // that db.updateNote works from.
        Note n = notesList.get(position);
        // updating note text
        n.setNote(note);

        // updating note in db
        db.updateNote(n);

        // refreshing the list
        notesList.set(position, n);
        // Only the row at position is redrawn; the rest of the list is not rebound.
        mAdapter.notifyItemChanged(position);

        toggleEmptyNotes();
    }

    /**
     * Sets both heading and description before the write, so one db.updateNote call saves both.
     */
    private void updateNote2(String note, String desc, int position) {
        Note n = notesList.get(position);
        // updating note text
        n.setNote(note);
        n.setDesc(desc);
        // updating note in db
        db.updateNote(n);

        //refreshing the list
        notesList.set(position, n);
        mAdapter.notifyItemChanged(position);

        toggleEmptyNotes();
    }

    /**
     * Deleting note from SQLite
     */
    public void deleteNoteFromDB(int id) {
        // Removes the row from the database only; notesList and the adapter are left as they are,
        // so the caller has to refresh them.
        db.deleteNote(id);
    }

    /**
     * Opens the note at the given position
     * in Notes_input for editing
     */
    private void showActionsDialog(final int position) {
        CharSequence colors[] = new CharSequence[]{"Edit", "Delete"};

        // Opens Notes_input in update mode with the note's heading, description and list index;
        // the index is what lets onCreate's update branch find the note again.
        Intent intent = new Intent(this, Notes_input.class);
        intent.putExtra("shouldUpdate", true);
        intent.putExtra("heading", notesList.get(position).getNote());
        intent.putExtra("desc", notesList.get(position).getDesc());
        intent.putExtra("position", position);
        startActivity(intent);
        finish();
    }


    /**
     * Opens the detail screen of the note
     * at the given position
     */
    private void viewNote(int position) {
        // Sends only heading and description, with no position, so nothing in the returned launch
        // can point back at this note.
        Intent intent = new Intent(this, viewNotesDetail.class);
        intent.putExtra("heading", notesList.get(position).getNote());
        intent.putExtra("desc", notesList.get(position).getDesc());
        startActivity(intent);
    }

    /**
     * Shows alert dialog with EditText options to enter / edit
     * a note.
     * when shouldUpdate=true, it automatically displays old note and changes the
     * button text to UPDATE
     */
    private void showNoteDialog(final boolean shouldUpdate, final Note note, final int position) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getApplicationContext());
        View view = layoutInflaterAndroid.inflate(R.layout.note_dialog, null);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
        alertDialogBuilderUserInput.setView(view);

        final EditText inputNote = view.findViewById(R.id.note);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        // The dialog title and the positive button label both follow shouldUpdate.
        dialogTitle.setText(!shouldUpdate ? getString(R.string.lbl_new_note_title) : getString(R.string.lbl_edit_note_title));

        if (shouldUpdate && note != null) {
            inputNote.setText(note.getNote());
        }
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton(shouldUpdate ? "update" : "save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogBox, int id) {


                    }
                })
                .setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                            }
                        });

        final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.show();

        // Set after show(), once the button exists; replacing its click listener bypasses the
        // dialog's automatic dismiss. That way an empty note keeps the dialog open and shows a
        // toast.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show toast message when no text is entered
                if (TextUtils.isEmpty(inputNote.getText().toString())) {
                    Toast.makeText(Main2Activity.this, "Enter note!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The dialog closes only once the text is non-empty; the save below then runs.
                    alertDialog.dismiss();
                }

                // check if user updating note
                if (shouldUpdate && note != null) {
                    // update note by it's id
                    updateNote(inputNote.getText().toString(), position);
                } else {
                    // create new note
                    createNote(inputNote.getText().toString());
                }
            }
        });
    }

    /**
     * Toggling list and empty notes view
     */
    private void toggleEmptyNotes() {
        // you can check notesList.size() > 0

        if (db.getNotesCount() > 0) {
            // Counts rows in the database, not notesList. With 0 notes the empty message and the
            // fab are shown, and the edit label keeps whatever visibility it had.
            noNotesView.setVisibility(View.GONE);
            edit.setVisibility(View.VISIBLE);
        } else {
            noNotesView.setVisibility(View.VISIBLE);
            fab.setVisibility(View.VISIBLE);
        }
    }



}
