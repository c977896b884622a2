/*
 * Drives the notes feature from screen to screen. Main2Activity lists the notes from
 * DatabaseHelperNotes in a RecyclerView, and its fab opens Notes_input. Notes_input's done button
 * hands the note back in an intent, which the list stores when started with it. Tapping a row
 * opens that note for editing. The edit button toggles a selection mode whose checkboxes mark
 * notes for deletion behind a confirm dialog.
 */
package org.telnerix.calculators_big_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorex.bminewdesignapp.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.telnerix.calculators_big_app.database.DatabaseHelperNotes;
import org.telnerix.calculators_big_app.database.model.Note;

import java.util.List;

public class NotesTest extends ScreenTestBase {

    /** Writes a note through Notes_input and returns the intent that hands it back to the list. */
    private Intent handBack(Main2Activity list, String heading, String desc) {
        click(list, R.id.fab);
        Notes_input input = follow(list, Notes_input.class);
        ((EditText) input.findViewById(R.id.heading_edit)).setText(heading);
        ((EditText) input.findViewById(R.id.desc_edit)).setText(desc);
        click(input, R.id.done_btn);
        // Returns the intent without starting the list, so a caller can choose how to start it, as
        // aRecreatedListSavesTheHandedBackNoteOnce does.
        return assertOpens(input, Main2Activity.class);
    }

    private Main2Activity write(Main2Activity list, String heading, String desc) {
        // Callers switch to the returned list, the one started with the note.
        return start(Main2Activity.class, handBack(list, heading, desc));
    }

    private static View row(Main2Activity list, int position) {
        // getChildAt counts attached child views, so a position matches the adapter position only
        // while the list is unscrolled and all its rows are on screen.
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    private static void tap(Main2Activity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        View row = row(list, position);
        // Touch events go to the RecyclerView rather than to performClick on the row, so the tap
        // passes through the list's touch handling. getLeft and getTop are relative to the
        // RecyclerView, which matches the coordinates the events need.
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well short of a long press, so it counts as a
        // tap.
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private List<Note> stored() {
        // Reads the notes database directly, independent of what any screen shows.
        return new DatabaseHelperNotes(app).getAllNotes();
    }

    @Test
    public void notesAreWrittenListedEditedAndDeleted() {
        Main2Activity list = start(Main2Activity.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_notes_view).getVisibility());
        list = write(list, "Gym", "Leg day");
        list = write(list, "Food", "Less sugar");
        assertEquals(View.GONE, list.findViewById(R.id.empty_notes_view).getVisibility());
        // The newest note comes first: "Food", written second, is row 0, and "Gym" is row 1.
        assertEquals("Food", text(row(list, 0), R.id.note));
        assertEquals("Leg day", text(row(list, 1), R.id.desc));

        // Outside selection mode, a tap on the Gym row opens it in Notes_input for editing.
        tap(list, 1);
        Notes_input edit = follow(list, Notes_input.class);
        assertEquals("Gym", text(edit, R.id.heading_edit));
        ((EditText) edit.findViewById(R.id.desc_edit)).setText("Arm day");
        click(edit, R.id.done_btn);
        list = follow(edit, Main2Activity.class);
        assertEquals("Arm day", text(row(list, 1), R.id.desc));
        // The stored list is in the same order as the rows, so index 1 is the edited Gym note.
        assertEquals("Arm day", stored().get(1).getDesc());

        // The edit button reads Select normally, Cancel in selection mode with nothing checked,
        // and Delete once a box is checked; clicking Delete asks for confirmation.
        click(list, R.id.edit);
        assertEquals("Cancel", text(list, R.id.edit));
        CheckBox box = row(list, 0).findViewById(R.id.delCheck);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        assertEquals("Delete", text(list, R.id.edit));
        click(list, R.id.edit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle lets the delete and the list refresh finish before the checks.
        idle();
        assertEquals(1, stored().size());
        assertEquals("Gym", stored().get(0).getNote());
        assertEquals("Gym", text(row(list, 0), R.id.note));
        // After the delete the list leaves selection mode, and the button reads Select again.
        assertEquals("Select", text(list, R.id.edit));
    }

    @Test
    public void aRecreatedListSavesTheHandedBackNoteOnce() {
        Intent back = handBack(start(Main2Activity.class), "Gym", "Leg day");
        // recreate rebuilds the activity as on a configuration change, so the handed-back intent
        // reaches it twice; a count of one means the note is stored only once.
        Robolectric.buildActivity(Main2Activity.class, back).setup().recreate();
        assertEquals(1, stored().size());
    }

    @Test
    public void selectionModeCancelsBackToSelect() {
        Main2Activity list = write(start(Main2Activity.class), "Gym", "Leg day");
        click(list, R.id.edit);
        CheckBox box = row(list, 0).findViewById(R.id.delCheck);
        box.performClick();
        // Checking and then unchecking the only box turns the label back to Cancel, not Select.
        box.performClick();
        assertEquals("Cancel", text(list, R.id.edit));

        // With nothing checked, the button leaves selection mode: the checkboxes are hidden and
        // the fab is visible.
        click(list, R.id.edit);
        assertEquals("Select", text(list, R.id.edit));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.delCheck).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.fab).getVisibility());

        // Tapping outside "Select" mode opens nothing.
        click(list, R.id.edit);
        tap(list, 0);
        assertEquals(null, org.robolectric.Shadows.shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void emptyHeadingOrTextIsRefused() {
        Main2Activity list = start(Main2Activity.class);
        click(list, R.id.fab);
        Notes_input input = follow(list, Notes_input.class);
        // Both fields are empty here, and the heading check comes first.
        click(input, R.id.done_btn);
        assertEquals("Add heading to save notes.", toast());
        ((EditText) input.findViewById(R.id.heading_edit)).setText("Gym");
        // With a heading but no text the save is refused with a second message, and the input
        // screen stays open.
        click(input, R.id.done_btn);
        assertEquals("Not allowed to save blank notes.", toast());
        assertFalse(input.isFinishing());

        list = write(start(Main2Activity.class), "Gym", "Leg day");
        tap(list, 0);
        Notes_input edit = follow(list, Notes_input.class);
        ((EditText) edit.findViewById(R.id.heading_edit)).setText("");
        click(edit, R.id.done_btn);
        // Editing an existing note has its own refusal wording, and the stored heading stays
        // "Gym".
        assertEquals("Not allow to save blank notes", toast());
        assertTrue(stored().get(0).getNote().equals("Gym"));
    }
}
