package com.garrorex.bminewdesignapp;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceClass extends FirebaseInstanceIdService{

    private static final String TAG = "reg_token";

    @Override
    public void onTokenRefresh() {

        //for retrieving new token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //noting the refresh on logcat without the token itself
        Log.d(TAG,"Refreshed token");

        //calling function to send registration to Server side
        sendRegistrationToServer(refreshedToken);

    }

    private void sendRegistrationToServer(String refreshedToken) {
    }
}
