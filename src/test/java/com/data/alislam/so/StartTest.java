/*
 * Starts the app the way a launcher does and checks the first screen's toolbar, menu and buttons,
 * then prints a one-line summary of what appeared.
 */
package com.data.alislam.so;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The README's start command: the launcher opens MainPage. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so this fails if none is
        // declared.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast to MainPage is the real check that the launcher entry names MainPage; any other
        // activity throws ClassCastException.
        MainPage page = (MainPage) Robolectric.buildActivity(screen, launch).setup().get();
        // Idling runs the work that setup posted to the main thread before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertNotNull(page.getSupportActionBar());
        assertEquals("Data Bundles", toolbar.getTitle().toString());
        assertEquals("Exit", toolbar.getMenu().findItem(R.id.exit_menu).getTitle().toString());
        TextView somnet = page.findViewById(R.id.btnSomnet);
        TextView somtel = page.findViewById(R.id.btnSomtel);
        TextView contact = page.findViewById(R.id.txt_contact_two);
        // All three views must be visible, not merely present.
        for (TextView v : new TextView[] {somnet, somtel, contact}) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
        assertEquals("Somnet", somnet.getText().toString());
        assertEquals("Somtel", somtel.getText().toString());
        // getItem(0) names the first menu item, which the summary takes to be Exit.
        System.out.println("Started " + screen.getSimpleName() + " (" + toolbar.getTitle() + "): ["
                + somnet.getText() + "] [" + somtel.getText() + "] " + contact.getText()
                + ", menu: " + toolbar.getMenu().getItem(0).getTitle());
    }
}
