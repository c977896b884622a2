/*
 * Checks ProScreen when billing is unavailable under Robolectric. Opening the screen logs that
 * billing is unavailable. A buy tap adds one more error, starts no screen, shows no toast and
 * leaves the screen open. The back button leads to HomeScreen.
 */
package com.garrorex.bminewdesignapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ProScreenTest extends ScreenTestBase {

    private static int errorsLogged() {
        return ShadowLog.getLogsForTag("error").size();
    }

    @Test
    public void withoutAStoreTheBuyButtonReportsTheErrorAndStaysUnpaid() {
        ProScreen screen = start(ProScreen.class);
        // The count is taken after start, so the comparison below measures only what the buy tap
        // logs and not what setup already logged.
        int atStart = errorsLogged();
        assertTrue(ShadowLog.getLogsForTag("error").stream().anyMatch(log -> log.msg.equals("Billing is unavailable on this device")));

        click(screen, R.id.btn_buy);
        // One error for the one try: no purchase flow, and no retry loop.
        assertTrue(errorsLogged() == atStart + 1);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(toast());
        assertFalse(screen.isFinishing());

        click(screen, R.id.btn_back);
        follow(screen, HomeScreen.class);
    }
}
