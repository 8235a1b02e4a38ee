// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), written from the app's calls.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Receives pushes as broadcasts and hands them to the callbacks a subclass overrides. No push
 * service sends them: an Intent made by messageIntent or commandIntent (sent as a broadcast to a
 * registered receiver, or passed to onReceive directly) delivers a message or a command result.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    public static final String COMMAND_REGISTER = "register";

    /** Message kinds for messageIntent. */
    public static final int TYPE_PASS_THROUGH = 0;
    public static final int TYPE_ARRIVED = 1;
    public static final int TYPE_CLICKED = 2;

    private static final String EXTRA_TYPE = "com.xiaomi.mipush.type";
    private static final String EXTRA_MESSAGE = "com.xiaomi.mipush.message";
    private static final String EXTRA_COMMAND = "com.xiaomi.mipush.command";

    /** A pushed message of the given kind (TYPE_*) carrying content. */
    public static Intent messageIntent(int type, String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        return new Intent(ACTION_RECEIVE_MESSAGE)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_MESSAGE, message);
    }

    /**
     * The result of a command (result code 0 is success); the result of "register", whose first
     * argument is the push id, also goes to onReceiveRegisterResult.
     */
    public static Intent commandIntent(String command, long resultCode, String... arguments) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand(command);
        message.setResultCode(resultCode);
        message.setCommandArguments(new ArrayList<>(Arrays.asList(arguments)));
        return new Intent(ACTION_RECEIVE_MESSAGE)
                .putExtra(EXTRA_COMMAND, message);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
        if (command != null) {
            if (COMMAND_REGISTER.equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
            return;
        }
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message == null) return;
        switch (intent.getIntExtra(EXTRA_TYPE, TYPE_PASS_THROUGH)) {
            case TYPE_ARRIVED:
                onNotificationMessageArrived(context, message);
                break;
            case TYPE_CLICKED:
                onNotificationMessageClicked(context, message);
                break;
            default:
                onReceivePassThroughMessage(context, message);
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
