/*
 * Holds process-wide static state shared between screens: flags, table names, latest computed
 * results, the chosen goal type and the current user.
 */
package com.garrorex.bminewdesignapp;

import com.garrorex.bminewdesignapp.Model.Users;

public class common {

    public static boolean doneStats, doneGoalsetting, signinAgain, guestuser, update, editmeasuremnt_weight;
    public static final String user_table = "UserInformation";
    public static final String history_table = "History";
    /**
     * String fields start empty, so readers such as the WHtR screen see "" until a result is
     * stored.
     */
    public static String bmivalue = "", bmrvalue = "", bfpvalue = "", whtrvalue = "", letstartValue = "", latestvalue = "", previousvalue = "", requiredbmr = "", goaltype = "";
    public static int calories;
    public static boolean review;
    public static Users currentUser;

}
