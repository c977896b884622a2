/*
 * Collects age, weight, height and gender for a single profile row with id "1" and keeps that row
 * in step with every edit. On first launch, tracked by the "firstrun" flag in the "first"
 * preferences, it inserts the defaults of 25, "50 kg", "175 cm" and male. After that, each picker
 * change, gender tap and unit choice writes the raw value to Paper and passes all five current
 * strings to updateRead. Weight and height are stored as a number plus a unit suffix, and the
 * spinners swap the pickers for stone/pound or feet/inch boxes. The next button folds those boxes
 * into text, then saveDetails writes the row, reads it back and opens profile_view_activity.
 */
package org.telnerix.calculators_big_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.shawnlin.numberpicker.NumberPicker;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Profile extends AppCompatActivity {

    DatabaseHelper db;
    profile_model md;
    SharedPreferences prf;
    SharedPreferences.Editor ed;
    /**
     * The _s strings hold the values being edited, the unit strings hold the suffix appended to
     * weight and height, and the _g strings receive what saveDetails reads back.
     */
    String age_s,weight_s,height_s,gender_s,current_weight_unit,current_height_unit,age_g,weight_g,height_g,gender_g;
    Button nextButton;
    EditText feet_h,ins_h,stone,lbs;
    LinearLayout feet_ins,stone_lbs;
    /**
     * Holds the result of the latest insertData or updateRead call and is overwritten on every
     * write.
     */
    boolean insertion = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Paper must be initialised before any Paper.book() call made by the handlers below.
        Paper.init(this);
        final NumberPicker age = findViewById(R.id.age);
        final NumberPicker weight = findViewById(R.id.weight);
        final NumberPicker height = findViewById(R.id.height);
        nextButton = findViewById(R.id.nextButton);
        feet_h = findViewById(R.id.feets);
        ins_h = findViewById(R.id.ins);
        stone_lbs = findViewById(R.id.stone_lbs);
        stone = findViewById(R.id.stone);
        lbs = findViewById(R.id.lbs);
        // Defaults shown until the user changes something; they also seed the first-run insert, so
        // a fresh row reads "25", "50 kg", "175 cm", "male".
        age_s = "25";
        weight_s = "50";
        height_s = "175";
        gender_s = "male";
        current_weight_unit = "kg";
        current_height_unit = "cm";

        db = new DatabaseHelper(this);
        // The firstrun flag reads true when it has never been written, which is what triggers the
        // insert.
        prf = getSharedPreferences("first",MODE_PRIVATE);
        ed = prf.edit();
        if (prf.getBoolean("firstrun",true)){
            // The later handlers call updateRead with id "1" and depend on this row existing.
            insertion = db.insertData(age_s,weight_s + " " + current_weight_unit,height_s + " " + current_height_unit,gender_s);
            // commit() writes synchronously, so the flag is already false if the activity is
            // recreated right away.
            prf.edit().putBoolean("firstrun",false).commit();
        }
        // Mirrors the first-run values; every handler below refreshes these same five fields
        // before its write.
        md = new profile_model();
        md.setId(1);
        md.setAge(age_s);
        md.setWeight(weight_s + " " + current_weight_unit);
        md.setHeight(height_s + " " + current_height_unit);
        md.setGender(gender_s);

        age.setFadingEdgeEnabled(true);
        age.setScrollerEnabled(true);
        // With wrapping on, scrolling past the picker's last value returns to its first.
        age.setWrapSelectorWheel(true);

        // Each picker listener changes one value but sends every current value, so each write
        // carries the full profile. Example: age moved to 30 with other defaults sends "30", "50
        // kg", "175 cm", "male" for id "1" and stores "30" under SavedAge.
        age.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                {
                    age_s = String.valueOf(newVal);
                    Paper.book().write("SavedAge",""+newVal);
                    md.setId(1);
                    md.setAge(age_s);
                    md.setWeight(weight_s + " " + current_weight_unit);
                    md.setHeight(height_s + " " + current_height_unit);
                    md.setGender(gender_s);
                    insertion = db.updateRead("1",age_s,weight_s + " " + current_weight_unit,height_s + " " + current_height_unit,gender_s);
                }
            }
        });

        weight.setFadingEdgeEnabled(true);
        weight.setScrollerEnabled(true);
        weight.setWrapSelectorWheel(true);

        weight.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                {
                    // The suffix comes from current_weight_unit, so with the stone/pound option
                    // chosen the saved weight is the bare number plus a trailing space, e.g. "60
                    // ".
                    weight_s = String.valueOf(newVal);
                    Paper.book().write("SavedWeight",""+newVal);
                    md.setId(1);
                    md.setAge(age_s);
                    md.setWeight(weight_s + " " + current_weight_unit);
                    md.setHeight(height_s + " " + current_height_unit);
                    md.setGender(gender_s);
                    insertion = db.updateRead("1",age_s,weight_s + " " + current_weight_unit,height_s + " " + current_height_unit,gender_s);
                }
            }
        });

        height.setFadingEdgeEnabled(true);
        height.setScrollerEnabled(true);
        height.setWrapSelectorWheel(true);

        height.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                {
                    // Height follows the same pattern: value 180 becomes "180 cm" while cm is
                    // chosen.
                    height_s = String.valueOf(newVal);
                    Paper.book().write("SavedHeight",""+newVal);
                    md.setId(1);
                    md.setAge(age_s);
                    md.setWeight(weight_s + " " + current_weight_unit);
                    md.setHeight(height_s + " " + current_height_unit);
                    md.setGender(gender_s);
                    insertion = db.updateRead("1",age_s,weight_s + " " + current_weight_unit,height_s + " " + current_height_unit,gender_s);
                }
            }
        });
        final EditText feets = findViewById(R.id.feets);
        final EditText ins = findViewById(R.id.ins);
        final ImageView male = findViewById(R.id.male);
        final ImageView female = findViewById(R.id.female);
        // Male is the default gender, so it starts fully opaque and female dimmed to a quarter
        // alpha.
        female.setAlpha(0.25f);
        male.setAlpha(1.0f);
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                female.setAlpha(0.25f);
                male.setAlpha(1.0f);
                // Gender is saved as the lowercase words "male" or "female" both in Paper and in
                // the row.
                gender_s = "male";
                Paper.book().write("SavedGender","male");
                md.setId(1);
                md.setAge(age_s);
                md.setWeight(weight_s + " " + current_weight_unit);
                md.setHeight(height_s + " " + current_height_unit);
                md.setGender(gender_s);
                insertion = db.updateRead("1",age_s,weight_s + " " + current_weight_unit,height_s + " " + current_height_unit,gender_s);
            }
        });
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                male.setAlpha(0.25f);
                female.setAlpha(1.0f);
                gender_s = "female";
                Paper.book().write("SavedGender","female");
                md.setId(1);
                md.setAge(age_s);
                md.setWeight(weight_s + " " + current_weight_unit);
                md.setHeight(height_s + " " + current_height_unit);
                md.setGender(gender_s);
                insertion = db.updateRead("1",age_s,weight_s + " " + current_weight_unit,height_s + " " + current_height_unit,gender_s);
            }
        });
        feet_ins  = findViewById(R.id.feet_ins);
        final Spinner weight_spinner = findViewById(R.id.weight_spinner);
        // Position 0 is kilograms and position 1 stone plus pounds; the branch below and the next
        // button depend on this order.
        String[] weight_items = new String[] {"kg","st+lbs"};
        List<String> weight_list = new ArrayList<>(Arrays.asList(weight_items));
        // The anonymous subclass returns the default drop-down view unchanged and leaves every
        // entry selectable.
        ArrayAdapter w_Adapter = new ArrayAdapter<String>(this, R.layout.spinner_item,weight_list) {

            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View mView = super.getDropDownView(position, convertView, parent);

                return mView;
            }

            public boolean isEnabled(int position) {
                return true;
            }
        };
        w_Adapter.setDropDownViewResource(R.layout.spinner_item);
        weight_spinner.setAdapter(w_Adapter);
        weight_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);

                // The cast above colours the shown selection white and needs the spinner_item
                // layout's root to be a TextView.
                if (position == 0) {
                    current_weight_unit = "kg";
                    Paper.book().write("SavedWeightType","kg");
                    stone_lbs.setVisibility(View.GONE);
                    weight.setVisibility(View.VISIBLE);
                    md.setId(1);
                    md.setAge(age_s);
                    md.setWeight(weight_s + " " + current_weight_unit);
                    md.setHeight(height_s + " " + current_height_unit);
                    md.setGender(gender_s);
                    insertion = db.updateRead("1",age_s,weight_s + " " + current_weight_unit,height_s + " " + current_height_unit,gender_s);
                } else {
                    current_weight_unit = "st+lbs";
                    stone_lbs.setVisibility(View.VISIBLE);
                    weight.setVisibility(View.GONE);
                    // Paper records "st" rather than the spinner label, and the unit is blanked
                    // because the text built by the next button already includes "st" and "lbs".
                    Paper.book().write("SavedWeightType","st");
                    current_weight_unit = "";
                    md.setId(1);
                    md.setAge(age_s);
                    md.setWeight(weight_s + " " + current_weight_unit);
                    md.setHeight(height_s + " " + current_height_unit);
                    md.setGender(gender_s);
                    insertion = db.updateRead("1",age_s,weight_s + " " + current_weight_unit,height_s + " " + current_height_unit,gender_s);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        final Spinner height_spinner = findViewById(R.id.height_spinner);
        // Position 0 is centimetres and 1 feet plus inches, matching the id check in the next
        // button.
        String[] height_items = new String[] {"cm","ft+in"};
        List<String> height_list = new ArrayList<>(Arrays.asList(height_items));
        ArrayAdapter h_Adapter = new ArrayAdapter<String>(this, R.layout.spinner_item,height_list) {

            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View mView = super.getDropDownView(position, convertView, parent);

                return mView;
            }

            public boolean isEnabled(int position) {
                return true;
            }
        };
        h_Adapter.setDropDownViewResource(R.layout.spinner_item);
        height_spinner.setAdapter(h_Adapter);
        height_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);

                if (position == 1) {
                    // The unit is blanked because the feet-and-inch text built by the next button
                    // carries its own "ft" and "in" labels.
                    current_height_unit = "";
                    height.setVisibility(View.GONE);
                    feet_ins.setVisibility(View.VISIBLE);
                    Paper.book().write("SavedHeightType","ft");
                    md.setId(1);
                    md.setAge(age_s);
                    md.setWeight(weight_s + " " + current_weight_unit);
                    md.setHeight(height_s + " " + current_height_unit);
                    md.setGender(gender_s);
                    insertion = db.updateRead("1",age_s,weight_s + " " + current_weight_unit,height_s + " " + current_height_unit,gender_s);
                } else if (position == 0) {
                    current_height_unit = "cm";
                    height.setVisibility(View.VISIBLE);
                    feet_ins.setVisibility(View.GONE);
                    // Switching back to cm resets both the picker and height_s to 175, dropping
                    // any earlier picker choice.
                    height.setValue(175);
                    height_s = "175";
                    Paper.book().write("SavedHeightType","cm");
                    md.setId(1);
                    md.setAge(age_s);
                    md.setWeight(weight_s + " " + current_weight_unit);
                    md.setHeight(height_s + " " + current_height_unit);
                    md.setGender(gender_s);
                    insertion = db.updateRead("1",age_s,weight_s + " " + current_weight_unit,height_s + " " + current_height_unit,gender_s);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ArrayAdapter uses the position as the item id, so 1 means stone plus pounds is
                // selected.
                if (weight_spinner.getSelectedItemId() == 1) {
                    // If either box is empty, weight_s keeps the last picker value, which is in kg.
                    if (stone.getText().length() < 1 || lbs.getText().length() < 1) {
                        Toast.makeText(Profile.this,"Incorrect Weight Entered, using default",Toast.LENGTH_SHORT).show();
                        current_weight_unit = "kg";
                        Paper.book().write("SavedWeightType","kg");
                    }else {
                        // Example: stone "10" and lbs "5" give weight_s "10 st, 5 lbs" and Paper
                        // "10,5"; parseInt throws NumberFormatException if a box holds non-digit
                        // text.
                        weight_s = stone.getText().toString() + " st, " + lbs.getText().toString() + " lbs";
                        Paper.book().write("SavedWeightStone",Integer.parseInt(stone.getText().toString()) + "," + Integer.parseInt(lbs.getText().toString()));
                    }
                }
                if (height_spinner.getSelectedItemId() == 1) {
                    if (feet_h.getText().toString().isEmpty() || ins_h.getText().toString().isEmpty()) {
                        Toast.makeText(Profile.this,"Incorrect height Entered, using default",Toast.LENGTH_LONG).show();
                        // height_s keeps the last picker value, which is in cm.
                        current_height_unit = "cm";
                        Paper.book().write("SavedHeightType","cm");
                    }
                    else {height_s = feet_h.getText().toString() + " ft " + ins_h.getText().toString() + " in";
                        Paper.book().write("SavedHeightfeet",Integer.parseInt(feet_h.getText().toString()) + "," + Integer.parseInt(ins_h.getText().toString()));}
                }
                // Runs even after a fallback toast, so the row then holds the last picker value
                // with the kg or cm suffix.
                saveDetails();
            }
        });
    }

    private void saveDetails() {
        // Writes again because the next button may have replaced weight_s or height_s after the
        // last handler write.
        insertion = db.updateRead("1",age_s,weight_s + " " + current_weight_unit,height_s + " " + current_height_unit,gender_s);
        Cursor c = db.getOneQuery("1");
        // If row "1" is absent the cursor is empty and the _g fields keep their previous values.
        if (c.moveToFirst()){
            age_g = c.getString(c.getColumnIndex("age"));
            weight_g = c.getString(c.getColumnIndex("weight"));
            height_g = c.getString(c.getColumnIndex("height"));
            gender_g = c.getString(c.getColumnIndex("gender"));
        }
        c.close();
        Intent toProfileView = new Intent(Profile.this,profile_view_activity.class);
        startActivity(toProfileView);
        // finish() keeps this form off the back stack once the profile view opens.
        finish();
    }
    public void onBackPressed() {
        // Back always leads to MainActivity rather than to whatever screen opened this one.
        Intent intent = new Intent(Profile.this,MainActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
