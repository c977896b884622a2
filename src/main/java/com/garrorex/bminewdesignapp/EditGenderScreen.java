/*
 * Lets the user edit the gender and age kept in the Paper key-value store. On creation it reads
 * GENDER and AGE to preselect a tile and set the age picker. Tapping a tile records the choice in
 * gendervalue. Done writes GENDER, AGE and the updateProfile flag, clears common.guestuser and
 * returns to ProfileScreen. The back arrow and the system back button return without saving.
 */
package com.garrorex.bminewdesignapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.shawnlin.numberpicker.NumberPicker;

import io.paperdb.Paper;

public class EditGenderScreen extends AppCompatActivity
{
    RelativeLayout btn_done;
    String gendervalue;
    ImageView btnback,checkbox_girl,checkbox_boy;
    RelativeLayout maleImage;
    RelativeLayout femaleImage;
    NumberPicker number_pickerAge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gender_screen);
        // Paper must be initialised before the book() reads further down.
        Paper.init(this);

        getSupportActionBar().hide();

        btn_done=findViewById(R.id.btn_done);
        btnback=findViewById(R.id.btn_backGend);
        femaleImage=findViewById(R.id.femaleImage);
        checkbox_boy=findViewById(R.id.check_boy);
        checkbox_girl=findViewById(R.id.check_girl);
        maleImage=findViewById(R.id.maleImage);
        number_pickerAge=findViewById(R.id.number_pickerAge);

        femaleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile highlights itself, shows its check mark and resets the other tile, so
                // only one looks chosen and gendervalue matches it.
                femaleImage.setBackgroundColor(getResources().getColor(R.color.lightgrey));
                checkbox_girl.setVisibility(View.VISIBLE);
                maleImage.setBackground(getResources().getDrawable(R.drawable.genderback_rectangle));
                checkbox_boy.setVisibility(View.INVISIBLE);
                gendervalue = "Female";
            }
        });


        maleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleImage.setBackgroundColor(getResources().getColor(R.color.lightgrey));
                checkbox_boy.setVisibility(View.VISIBLE);
                femaleImage.setBackground(getResources().getDrawable(R.drawable.genderback_rectangle));
                checkbox_girl.setVisibility(View.INVISIBLE);
                gendervalue = "Male";

            }
        });

        // Expects GENDER to be stored already. Any value other than "Male" selects Female.
        // performClick runs the listener, so gendervalue is set even if the user never taps.
        if (Paper.book().read("GENDER").equals("Male"))
        {
            maleImage.performClick();
        }
        else
        {
            femaleImage.performClick();
        }

        String ageValue = Paper.book().read("AGE");
        // AGE is kept as decimal text, for example "30", and must parse as an integer.
        number_pickerAge.setValue(Integer.parseInt(ageValue));

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(EditGenderScreen.this,ProfileScreen.class);
                startActivity(intent);
                finish();
            }
        });


        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any save marks the user as no longer a guest and records updateProfile as the
                // text "true".
                common.guestuser=false;
                Paper.book().write("updateProfile","true");

                int value = number_pickerAge.getValue();
                String age = String.valueOf(value);
                // gendervalue was set by the performClick in onCreate, so it holds "Male" or
                // "Female" here.
                Paper.book().write("GENDER", gendervalue);
                Paper.book().write("AGE",age);
                finish();
                Intent intent=new Intent(EditGenderScreen.this,ProfileScreen.class);
                startActivity(intent);
            }
        });



    }

    @Override
    public void onBackPressed()
    {
        // Behaves like the back arrow: the picker and tile choices are dropped.
        Intent intent=new Intent(EditGenderScreen.this,ProfileScreen.class);
        startActivity(intent);
        finish();
    }
}
