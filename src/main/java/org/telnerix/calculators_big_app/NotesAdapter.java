package org.telnerix.calculators_big_app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telnerix.calculators_big_app.database.model.Note;

import java.util.Iterator;
import java.util.List;

/**
 * Binds notes to list rows. In selection mode each row shows a checkbox; ticking one sets the
 * activity's edit text to "Delete", and clearing the last one sets it back to "Cancel".
 */
public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.MyViewHolder> {

    private final List<Note> notesList;
    private final Main2Activity notesActivity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView note, desc;
        CheckBox delCheck;

        MyViewHolder(View view) {
            super(view);
            note = view.findViewById(R.id.note);
            desc = view.findViewById(R.id.desc);
            delCheck = view.findViewById(R.id.delCheck);
        }
    }

    /**
     * checkBoxesShown is the selection mode the list starts in.
     */
    public NotesAdapter(Context context, List<Note> notesList, boolean checkBoxesShown) {
        this.notesList = notesList;
        // The context must be a Main2Activity, whose edit text the checkboxes change.
        this.notesActivity = (Main2Activity) context;
        for (Note note : notesList) {
            note.setVisible(checkBoxesShown);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Note note = notesList.get(position);
        holder.note.setText(note.getNote());
        holder.desc.setText(note.getDesc());
        // The old row's listener goes first, so setting the box below reports nothing.
        holder.delCheck.setOnCheckedChangeListener(null);
        holder.delCheck.setVisibility(note.isVisible() ? View.VISIBLE : View.GONE);
        holder.delCheck.setChecked(note.isNoteCheck());
        holder.delCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                note.setNoteCheck(isChecked);
                if (isChecked) {
                    notesActivity.edit.setText("Delete");
                } else if (!anyChecked()) {
                    notesActivity.edit.setText("Cancel");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notesList.size();
    }

    /**
     * Shows every row's checkbox.
     */
    public void resetCheckBox() {
        for (Note note : notesList) {
            note.setVisible(true);
        }
    }

    /**
     * Hides every row's checkbox and clears it.
     */
    public void resetCheckBox2() {
        for (Note note : notesList) {
            note.setVisible(false);
            note.setNoteCheck(false);
        }
    }

    /**
     * Deletes the ticked notes from the database and from the list.
     */
    public void delpositions() {
        Iterator<Note> iterator = notesList.iterator();
        while (iterator.hasNext()) {
            Note note = iterator.next();
            if (note.isNoteCheck()) {
                notesActivity.deleteNoteFromDB(note.getId());
                iterator.remove();
            }
        }
        resetCheckBox2();
        notifyDataSetChanged();
    }

    private boolean anyChecked() {
        for (Note note : notesList) {
            if (note.isNoteCheck()) {
                return true;
            }
        }
        return false;
    }
}
