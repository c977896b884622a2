/*
 * Lets the user edit the stored height either in whole centimetres or in feet and inches,
 * converting the picker values when the unit radio button changes. On creation it starts the
 * billing connection and shows a banner ad unless the purchase key is reported as bought.
 * HEIGHT_TYPE then picks the unit and HEIGHT fills the pickers. Done saves HEIGHT as whole
 * centimetres or as "feet,inches" along with HEIGHT_TYPE, sets updateProfile and returns to
 * ProfileScreen. The back paths save nothing.
 */
package com.garrorex.bminewdesignapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.garrorex.bminewdesignapp.billing.GoogleBillingFs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.shawnlin.numberpicker.NumberPicker;

import io.paperdb.Paper;

public class EditHeightScreen extends AppCompatActivity implements GoogleBillingFs.GoogleBillingHandler {

    RelativeLayout btn_done, relative_spinnerHeightCM;
    NumberPicker numberpicker_heightIn, numberpicker_heightFt, numberpicker_heightCm;
    RadioButton radio_heightCM, radio_heightINC;
    LinearLayout relative_spinnerHeightFtIn;
    ImageView btnback;

    /**
     * The billing helper's purchase check decides once, in onCreate, whether the ad area is shown.
     */
    GoogleBillingFs bp;
    FrameLayout adLayout;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_height_screen);
        getSupportActionBar().hide();
        Paper.init(this);

        bp = new GoogleBillingFs(this, this, this);
        bp.startConnection();


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adLayout = findViewById(R.id.adLayout);

        // The banner is loaded only when the purchase key is not reported as purchased; otherwise
        // the ad area is removed from layout.
        if (!bp.isPurchased(getResources().getString(R.string.purchaseKey))) {
            adLayout.setVisibility(View.VISIBLE);
            loadBanner();
        } else if (bp.isPurchased(getResources().getString(R.string.purchaseKey))) {
            adLayout.setVisibility(View.GONE);
        }

        radio_heightCM = findViewById(R.id.radio_heightCM);
        radio_heightINC = findViewById(R.id.radio_heightINC);
        relative_spinnerHeightCM = findViewById(R.id.relative_spinnerHeightCM);
        relative_spinnerHeightFtIn = findViewById(R.id.relative_spinnerHeightFtIn);
        numberpicker_heightIn = findViewById(R.id.numberpicker_heightIn);
        numberpicker_heightFt = findViewById(R.id.numberpicker_heightFt);
        numberpicker_heightCm = findViewById(R.id.numberpicker_heightCm);
        btn_done = findViewById(R.id.btn_done);

        radio_heightCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Example: 5 ft 9 in is 69 inches, and 69 × 2.54 = 175.26, which rounds to 175 cm.
                int height = (int) Math.round(((numberpicker_heightFt.getValue() * 12) + numberpicker_heightIn.getValue()) * 2.54);
                numberpicker_heightCm.setValue(height);
                relative_spinnerHeightCM.setVisibility(View.VISIBLE);
                relative_spinnerHeightFtIn.setVisibility(View.GONE);
            }
        });

        radio_heightINC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Example: 175 cm / 2.54 = 68.9, which rounds to 69 inches. Dividing by 12 gives 5
                // ft, and the remainder by 12 gives 9 in.
                int height = (int)Math.round(numberpicker_heightCm.getValue() / 2.54);
                numberpicker_heightFt.setValue(height /12);
                numberpicker_heightIn.setValue(height % 12);
                relative_spinnerHeightCM.setVisibility(View.GONE);
                relative_spinnerHeightFtIn.setVisibility(View.VISIBLE);
            }
        });

        // performClick first converts whatever the pickers hold and shows the right panel, then
        // the stored value overwrites the target picker. Any HEIGHT_TYPE other than the cm string
        // is treated as feet and inches.
        if (Paper.book().read("HEIGHT_TYPE").equals(getResources().getString(R.string.cm))) {
            radio_heightCM.performClick();
            String heightCm = Paper.book().read("HEIGHT");
            // In centimetres, HEIGHT is whole-number text such as "175".
            numberpicker_heightCm.setValue(Integer.parseInt(heightCm));
        } else
        {
            try
            {
                radio_heightINC.performClick();
                String Height = Paper.book().read("HEIGHT");
                // HEIGHT in feet must contain a comma. Without one, feetAndInches[1] throws, and
                // the catch leaves the pickers at the values from the click's conversion.
                String[] feetAndInches = Height.split("\\,");
                String heightFT=feetAndInches[0];
                String heightIN=feetAndInches[1];
                if(heightIN!=null && heightFT!=null)
                {
                    numberpicker_heightFt.setValue(Integer.parseInt(heightFT));
                    numberpicker_heightIn.setValue(Integer.parseInt(heightIN));
                }
            }
            catch (Exception ex)
            {
                ex.getMessage();
            }

        }

        btnback = findViewById(R.id.btn_backHeight);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(EditHeightScreen.this,ProfileScreen.class);
                startActivity(intent);
                finish();
            }
        });

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common.guestuser = false;
                Paper.book().write("updateProfile", "true");
                // The checked radio button decides which pickers are saved. The saved formats are
                // the ones onCreate parses back.
                if (radio_heightCM.isChecked()) {
                    int value = numberpicker_heightCm.getValue();
                    String heightValue = String.valueOf(value);
                    Paper.book().write("HEIGHT", heightValue);
                    Paper.book().write("HEIGHT_TYPE", getString(R.string.cm));
                }
                else {
                    int ftValue = numberpicker_heightFt.getValue();
                    int inchValue = numberpicker_heightIn.getValue();
                    // Example: 5 ft 9 in is saved as "5,9".
                    String value = ftValue + "," + inchValue;

                    Paper.book().write("HEIGHT", value);
                    Paper.book().write("HEIGHT_TYPE", getString(R.string.ft));
                }
                finish();
                Intent intent = new Intent(EditHeightScreen.this, ProfileScreen.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onBackPressed()
    {
        Intent intent=new Intent(EditHeightScreen.this,ProfileScreen.class);
        startActivity(intent);
        finish();
    }

    private void loadBanner() {
        // The banner is attached to adLayout first, so getAdSize can read the container's width.
        // The size and unit are set before loadAd.
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adLayout.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);
    }

    /**
     * Adaptive banners take their width in dp: pixels divided by the screen density. Example: a
     * width of 1080 px at density 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adLayout.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        // Returns the adaptive banner size for this width in the current orientation.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * No billing event changes this screen after creation; ad visibility was settled in onCreate.
     */
    @Override
    public void onBillingError(int errorCode) {

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onPurchased(Purchase purchases) {

    }

    @Override
    public void onBillingServiceDisconnected() {

    }
}
