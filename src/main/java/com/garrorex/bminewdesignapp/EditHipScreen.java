/*
 * Lets the user edit the stored hip measurement in whole centimetres, or in inches with one
 * decimal shown by two pickers (whole inches and tenths). It uses the same billing check and
 * banner ad as the other edit screens. On creation HIP_TYPE picks the unit and HIP fills the
 * pickers; switching units converts the current values. Done saves HIP as whole centimetres or as
 * "whole.tenths" along with HIP_TYPE, sets updateProfile and returns to ProfileScreen.
 */
package com.garrorex.bminewdesignapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class EditHipScreen extends AppCompatActivity implements GoogleBillingFs.GoogleBillingHandler {
    /**
     * numberpicker_hipIn1 holds whole inches and numberpicker_hipIn2 the tenths digit.
     */
    NumberPicker numberpicker_hipCm, numberpicker_hipIn1, numberpicker_hipIn2;
    RadioButton radio_hipCM, radio_hipINC;
    RelativeLayout btn_done,relative_spinnerhipCM,relative_spinnerHipINCH;
    ImageView btnback;
    GoogleBillingFs bp;
    FrameLayout adLayout;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hip_screen);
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

        // The banner is shown only when the purchase key is not reported as purchased.
        if (!bp.isPurchased(getResources().getString(R.string.purchaseKey))) {
            adLayout.setVisibility(View.VISIBLE);
            loadBanner();
        } else if (bp.isPurchased(getResources().getString(R.string.purchaseKey))) {
            adLayout.setVisibility(View.GONE);
        }

        numberpicker_hipCm = findViewById(R.id.numberpicker_hipCm);
        numberpicker_hipIn1 = findViewById(R.id.numberpicker_hipIn1);
        numberpicker_hipIn2 = findViewById(R.id.numberpicker_hipIn2);
        relative_spinnerhipCM = findViewById(R.id.relative_spinnerhipCM);
        relative_spinnerHipINCH = findViewById(R.id.relative_spinnerHipINCH);
        radio_hipCM = findViewById(R.id.radio_hipCM);
        radio_hipINC = findViewById(R.id.radio_hipINC);
        btn_done = findViewById(R.id.btn_done);
        radio_hipCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: pickers at 38 and 6 give the text "38.6"; 38.6 × 2.54 = 98.04, which
                // rounds to 98 cm.
                String value = numberpicker_hipIn1.getValue() + "." + numberpicker_hipIn2.getValue();
                Double resultValue = (Double.parseDouble(value) * 2.54);
                int roundedValue = (int) Math.round(resultValue);
                numberpicker_hipCm.setValue(roundedValue);
                relative_spinnerHipINCH.setVisibility(View.GONE);
                relative_spinnerhipCM.setVisibility(View.VISIBLE);
            }
        });

        radio_hipINC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: 98 / 2.54 = 38.58, rounded to tenths first: 38.6. The whole part "38"
                // comes from the text before the point and the 6 tenths from the rest, so the
                // pickers show 38 and 6; 99 cm gives 38.98, rounded 39.0, so 39 and 0.
                double entredValue = numberpicker_hipCm.getValue();
                Double resultValue = Math.round(entredValue / 2.54 * 10) / 10.0;
                String result = String.valueOf(resultValue);
                // String.valueOf on a Double of this size always contains a point, for example
                // "39.0", so inchParts[0] is the whole-inch text.
                String inchParts[] = result.split("\\.");

                String hipIn1Value = inchParts[0];
                // tenths of an inch: fractional part of the whole inches shown in the first picker
                int hipIn2Value = (int) Math.round((resultValue - (int) Math.floor(resultValue)) * 10);
                numberpicker_hipIn1.setValue(Integer.parseInt(hipIn1Value));
                numberpicker_hipIn2.setValue(hipIn2Value);
                relative_spinnerHipINCH.setVisibility(View.VISIBLE);
                relative_spinnerhipCM.setVisibility(View.GONE);
            }
        });

        // As with height, the click converts and switches panels first, then the stored value
        // overwrites the picker. Any HIP_TYPE other than the cm string is read as inches.
        if (Paper.book().read("HIP_TYPE").equals(getResources().getString(R.string.cm))) {
            radio_hipCM.performClick();
            String hipCm = Paper.book().read("HIP");
            // In centimetres, HIP is whole-number text such as "98".
            numberpicker_hipCm.setValue(Integer.parseInt(hipCm));
        } else
        {
            radio_hipINC.performClick();
            String Hip = Paper.book().read("HIP");
            // HIP in inches must contain a point. A value without one, such as "38", makes
            // inchParts[1] throw, and nothing here catches it.
            String[] inchParts = Hip.split("\\.");
            String hipIn1Value=inchParts[0];
            String hipIn2Value=inchParts[1];
            numberpicker_hipIn1.setValue(Integer.parseInt(hipIn1Value));
            numberpicker_hipIn2.setValue(Integer.parseInt(hipIn2Value));
        }

        btnback=findViewById(R.id.btn_backHip);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(EditHipScreen.this,ProfileScreen.class);
                startActivity(intent);
                finish();
            }
        });



        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common.guestuser=false;
                Paper.book().write("updateProfile","true");

                // The checked radio button decides which pickers are saved, in the same formats
                // onCreate parses.
                if (radio_hipCM.isChecked()) {
                    int value = numberpicker_hipCm.getValue();
                    String hipValue =  String.valueOf(value);
                    Paper.book().write("HIP", hipValue);
                    Paper.book().write("HIP_TYPE", getString(R.string.cm));
                }
                else
                    {
                        int value1 = numberpicker_hipIn1.getValue();
                        int value2 = numberpicker_hipIn2.getValue();
                        // Example: 38 and 6 are saved as "38.6", with HIP_TYPE set to the in
                        // string.
                        String value = value1 + "." + value2;

                        Paper.book().write("HIP", value);
                        Paper.book().write("HIP_TYPE", getString(R.string.in));
                    }

                // The activity finishes before ProfileScreen starts, so this screen is not left on
                // the back stack.
                finish();
                Intent intent = new Intent(EditHipScreen.this, ProfileScreen.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed()
    {
        // Returns without writing anything, like the back arrow.
        Intent intent=new Intent(EditHipScreen.this,ProfileScreen.class);
        startActivity(intent);
        finish();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        // Attaching first lets getAdSize measure adLayout. The size must be set before loadAd.
        adLayout.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);
    }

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
        // Example: 1080 px at density 3.0 gives a 360 dp banner width; the cast drops any
        // fraction.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * The billing callbacks do nothing here; only the isPurchased check in onCreate affects this
     * screen.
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
