/*
 * Robolectric tests of the bundle buttons: each taps a button, pops the intent it started and
 * checks the dialed USSD code and the label. Prices come from fixed fees or from the "MyPref"
 * store, which storePrices fills before the activity is built so the screen reads it during setup.
 */
package com.data.alislam.so;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The bundle buttons send the USSD code with their fee. */
@RunWith(RobolectricTestRunner.class)
public class BundleTest {

    private static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the button and returns the number that the dialer opened with. */
    private static String dialed(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each tap must be
        // read exactly once.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The scheme-specific part is decoded, so the trailing # comes back plain rather than as
        // %23.
        return dial.getData().getSchemeSpecificPart();
    }

    /** Stores price0..price8 = 7, 14, ... 63 and value0..value8 = 100, ... 900; returns the editor. */
    private static SharedPreferences.Editor storePrices() {
        SharedPreferences.Editor pref = RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < 9; i++) {
            // For i = 2 this stores price2 = "21" and value2 = "300", the pair that text_3 shows.
            pref.putString("price" + i, String.valueOf(7 * (i + 1)));
            pref.putString("value" + i, String.valueOf(100 * (i + 1)));
        }
        pref.commit();
        return pref;
    }

    @Test
    public void fixedFeesWithoutStoredPrices() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("$10", label(screen, R.id.text_6));
        assertEquals("*799*12345678*10#", dialed(screen, R.id.text_6));
        // MainActivity closes itself after dialing, unlike SomtelMain below.
        assertTrue(screen.isFinishing());

        // Granting CALL_PHONE turns the tap into an ACTION_CALL started for a result with request
        // code 1; a fresh activity is built since the first one has finished.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.findViewById(R.id.text_6).performClick();
        ShadowActivity.IntentForResult call = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CALL, call.intent.getAction());
        assertEquals("tel:*799*12345678*10%23", call.intent.getData().toString());
        assertEquals(1, call.requestCode);
    }

    @Test
    public void storedPricesLabelAndChargeTheButtons() {
        storePrices();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The label is "$" + price, a newline, then value + " MB": price2 21 and value2 300 give
        // "$21\n300 MB".
        assertEquals("$21\n300 MB", label(screen, R.id.text_3));
        assertEquals("$63\n900 MB", label(screen, R.id.text_9));
        assertEquals("*799*12345678*21#", dialed(screen, R.id.text_3));
    }

    @Test
    public void emptyPrice7FallsBackToFixedFees() {
        // Only price7 is blanked, yet text_3, which otherwise shows price2, drops to its fixed $3,
        // so one empty price makes the whole screen use fixed fees.
        storePrices().putString("price7", "").commit();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("$3", label(screen, R.id.text_3));
        assertEquals("*799*12345678*3#", dialed(screen, R.id.text_3));
    }

    @Test
    public void missingPrice6FallsBackToFixedFees() {
        // Removing price6 has the same effect as blanking one: text_7 shows $20 rather than the
        // stored 42.
        storePrices().remove("price6").commit();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("$20", label(screen, R.id.text_7));
        assertEquals("*799*12345678*20#", dialed(screen, R.id.text_7));
    }

    @Test
    public void somtelSendsFixedFeeAndStaysOpen() {
        SomtelMain screen = Robolectric.buildActivity(SomtelMain.class).setup().get();
        assertEquals("$40", label(screen, R.id.text_9));
        assertEquals("*799*12345678*40#", dialed(screen, R.id.text_9));
        // SomtelMain shows its fixed $40 even though it is built with no stored prices, and it
        // stays open after dialing.
        assertFalse(screen.isFinishing());
    }
}
