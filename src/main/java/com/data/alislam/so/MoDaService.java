/*
 * A start-only service: binding is refused, and its destruction is reported to
 * MoDaBroadcastReceiver.
 */
package com.data.alislam.so;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started service that asks MoDaBroadcastReceiver to start it again when it is destroyed.
 */
public class MoDaService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An explicit intent reaches only that receiver, which then starts this service again.
        sendBroadcast(new Intent(this, MoDaBroadcastReceiver.class));
    }
}
