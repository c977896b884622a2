/*
 * Binds reminder_model items into list_item_reminder rows for a list inside reminderActivity, and
 * drives that activity's delete selection. Each row shows the date-time and title and has a
 * checkbox. The checkbox appears only while the isDelSelected flag, set through resetCheckBox, is
 * on. Checking or unchecking it adds or removes that reminder on the activity's DeleteList and
 * switches the activity's select label between "Delete" and "Cancel". The activity must redraw the
 * list after changing the flag.
 */
package org.telnerix.calculators_big_app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<reminder_model> {

    private ArrayList<reminder_model> dataSet;
    Context mContext;
    private int lastPosition = -1;
    public boolean isDelSelected;
    reminderActivity remindActivity;


    // View lookup cache
    private static class ViewHolder {
        TextView id;
        TextView title;
        TextView time;
        CheckBox delCheck;
    }

    public CustomAdapter(ArrayList<reminder_model> data, Context context) {
        super(context, R.layout.list_item_reminder, data);
        this.dataSet = data;
        this.mContext=context;
        // The cast throws ClassCastException for any other context, so the adapter can only be
        // built from a reminderActivity, whose DeleteList and select it writes to.
        remindActivity = (reminderActivity) context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final reminder_model reminder_model = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_item_reminder, parent, false);
            viewHolder.title = convertView.findViewById(R.id.reminder_title);
            viewHolder.delCheck = convertView.findViewById(R.id.delCheck);
            result=convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        // Date-time goes on the first line and the title on the second, inside a single TextView.
        viewHolder.title.setText(reminder_model.getDate_time()+"\n"+reminder_model.getTitle());
        // Entering delete mode clears every bound box. The listener of the row this view showed
        // last goes first, so clearing the box takes no reminder off the DeleteList.
        viewHolder.delCheck.setOnCheckedChangeListener(null);
        if (isDelSelected) {
            viewHolder.delCheck.setVisibility(View.VISIBLE);
            viewHolder.delCheck.setChecked(false);
        } else {
            viewHolder.delCheck.setVisibility(View.GONE);
        }
        viewHolder.delCheck.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {@Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // The listener fires only on an actual change, so a reminder is added once per check
            // and removed once per uncheck.
            if (isChecked) {
                remindActivity.DeleteList.add(reminder_model);
                remindActivity.select.setText("Delete");
            }
            else {
                remindActivity.DeleteList.remove(reminder_model);
                // Clearing the last checked box sets the label back to "Cancel", so "Delete" shows
                // only while at least one reminder is chosen; for example, check A, check B,
                // uncheck A leaves "Delete", and then unchecking B gives "Cancel".
                if(remindActivity.DeleteList.size() == 0)
                    remindActivity.select.setText("Cancel");
            }

        }
        });

        return result;
    }
    /**
     * Counts the same list that was handed to the ArrayAdapter constructor, so it matches getCount
     * while both share that list.
     */
    public int getItemCount() {
        return dataSet.size();
    }
    /**
     * Only stores the flag; rows pick it up on their next getView, so the caller has to trigger a
     * redraw.
     */
    public void resetCheckBox(boolean y) {
        isDelSelected = y;
    }

}
