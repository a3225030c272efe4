/*
 * Checks that MainPage routes each operator button to its screen, using the component class name
 * of the intent started after each tap.
 */
package com.data.alislam.so;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MainPage's buttons open the two operators' screens. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    @Test
    public void buttonsOpenTheOperatorScreens() {
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();

        page.findViewById(R.id.btnSomnet).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The first intent was already taken from the queue, so this read sees only the Somtel
        // tap.
        page.findViewById(R.id.btnSomtel).performClick();
        assertEquals(SomtelMain.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
