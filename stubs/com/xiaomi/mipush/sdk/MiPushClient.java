// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), written from the app's calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Registration with the push service. No service is behind it: the device gets a push id of its
 * own (made once per app id and kept), and the "register" result goes to the app's receiver as
 * a broadcast, as the service's answer would.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences sp = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
        String regId = sp.getString(appId, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(appId, regId).apply();
        }
        Intent intent = PushMessageReceiver.commandIntent(PushMessageReceiver.COMMAND_REGISTER, 0, regId);
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
