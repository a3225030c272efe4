/*
 * Checks both halves of the restart loop: a broadcast to MoDaBroadcastReceiver starts MoDaService,
 * and destroying MoDaService sends that broadcast.
 */
package com.data.alislam.so;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The receiver starts MoDaService, which asks for it again when it stops. */
@RunWith(RobolectricTestRunner.class)
public class MoDaServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String nextStartedService() {
        // Broadcasts are delivered on the main looper, so it must run its pending work before any
        // service start from the receiver is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService().getComponent().getClassName();
    }

    @Test
    public void broadcastStartsTheService() {
        app.sendBroadcast(new Intent(app, MoDaBroadcastReceiver.class));
        assertEquals(MoDaService.class.getName(), nextStartedService());
    }

    @Test
    public void destroyedServiceIsStartedAgain() {
        // Runs the full lifecycle with start id 1, so onDestroy fires the way it would after a
        // real start.
        Robolectric.buildService(MoDaService.class).create().startCommand(0, 1).destroy();
        // Index 0 holds because this test sends no other broadcast.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(MoDaBroadcastReceiver.class.getName(), sent.getComponent().getClassName());
        assertEquals(MoDaService.class.getName(), nextStartedService());
    }
}
