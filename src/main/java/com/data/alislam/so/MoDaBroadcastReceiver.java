/*
 * Each broadcast this receiver gets is logged and answered by starting MoDaService; the intent's
 * contents are ignored.
 */
package com.data.alislam.so;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MoDaBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(MoDaBroadcastReceiver.class.getSimpleName(), "Service Stops! Oooooooooooooppppssssss!!!!");
        context.startService(new Intent(context, MoDaService.class));
    }
}
