/*
 * Starts pushMessageServicePM whenever a broadcast this receiver is registered for arrives; the
 * intent's contents are ignored.
 */
package com.lanrodex.candy.jwnewuc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent mServiceIntent = new Intent(context, pushMessageServicePM.class);
        context.startService(mServiceIntent);
    }
}
