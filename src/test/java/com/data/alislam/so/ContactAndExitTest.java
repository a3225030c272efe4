/*
 * Runs the same contact and Exit checks over all three screens, each paired in SCREENS with the id
 * of its contact text. Tapping contact must send the fixed tel: number and finish the screen;
 * whether it dials or calls depends only on the CALL_PHONE grant.
 */
package com.data.alislam.so;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contact number and Exit on each of the three screens. */
@RunWith(RobolectricTestRunner.class)
public class ContactAndExitTest {

    /**
     * Rows are {activity class, contact view id}; MainActivity's contact view has a different id
     * from the other two.
     */
    private static final Object[][] SCREENS = {
            {MainPage.class, R.id.txt_contact_two},
            {MainActivity.class, R.id.txt_contact},
            {SomtelMain.class, R.id.txt_contact_two},
    };

    @SuppressWarnings("unchecked")
    private static Activity open(Object[] screen) {
        // The cast is unchecked because the row holds a plain Object; a class that is not an
        // Activity would fail only at runtime.
        return Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
    }

    /** Taps the contact text and checks the intent that went out and that the screen closed. */
    private static void tapContact(String action) {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            activity.findViewById((int) screen[1]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(action, sent.getAction());
            assertEquals("tel:0610000000", sent.getData().toString());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void contactDialsWithoutPermission() {
        tapContact(Intent.ACTION_DIAL);
    }

    @Test
    public void contactCallsWithPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapContact(Intent.ACTION_CALL);
    }

    @Test
    public void exitClosesTheScreen() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            // Exit is clicked through the shadow menu rather than by tapping the toolbar, and it
            // must finish each screen.
            shadowOf(activity).clickMenuItem(R.id.exit_menu);
            assertTrue(activity.isFinishing());
        }
    }
}
