/*
 * Checks Splash's routing. Right after start it has opened nothing. Two seconds later it opens
 * WelcomeScreen and finishes on a first launch, or opens HomeScreen when "firstInteract" is
 * stored.
 */
package com.garrorex.bminewdesignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import io.paperdb.Paper;

public class SplashTest extends ScreenTestBase {

    @Test
    public void firstLaunchWaitsTwoSecondsThenWelcomes() {
        Splash splash = start(Splash.class);
        // start only runs tasks that are already due, so the delayed switch is still pending here.
        assertNull(shadowOf(splash).getNextStartedActivity());

        waitSeconds(2);
        follow(splash, WelcomeScreen.class);
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void returningUserGoesHome() {
        Paper.book().write("firstInteract", "true");
        Splash splash = start(Splash.class);
        waitSeconds(2);
        follow(splash, HomeScreen.class);
    }
}
