/*
 * Receives MiPush SDK callbacks and hands every message payload to the app's push dispatcher. The
 * pass-through, notification-arrived and notification-clicked callbacks all pass the content
 * string to onMessageArrived, which runs Factory.dispatchPush on a background task through
 * Factory.runOnAsync. A successful register result stores the push id in Account and, if a user is
 * logged in, binds it through AccountHelper. Command results are only logged.
 */
package shanks.scgl;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import shanks.scgl.activities.MainActivity;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.persistence.Account;

public class MessageReceiver extends PushMessageReceiver {
    private static final String TAG = "MessageReceiver";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.e(TAG, "ThroughMessage: " + message.toString());
        onMessageArrived(message.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.e(TAG, "MessageClicked: " + message.toString());
        onMessageArrived(message.getContent());
        // Clicking a notification also opens the main screen, after the payload has been queued
        // for dispatch.
        MainActivity.show(context);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.e(TAG, "MessageArrived: " + message.toString());
        onMessageArrived(message.getContent());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {


        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The push id is the first command argument; it is null when the argument list is missing
        // or empty.
        String pushId = arguments != null && arguments.size() > 0
                ? arguments.get(0) : null;
        if ("register".equals(command)) {
            // A result code of 0 means success, and only then is the id stored.
            if (message.getResultCode() == 0) {
                Log.e(TAG, "onReceiveRegisterResult: " + pushId);
                Account.setPushId(pushId);
                // Binding needs a logged-in account; without one, only the id is stored here.
                if (Account.getInstance().isLogin()) {
                    AccountHelper.bindPush(null);
                }
            } else {
                Log.e(TAG, "onReceiveRegisterResult: register failed.");
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {


        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String pushId = arguments != null && arguments.size() > 0
                ? arguments.get(0) : null;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                Log.e(TAG, "onCommandResult: " + pushId);
            } else {
                Log.e(TAG, "onCommandResult: register failed.");
            }
        }
    }

    /**
     * Dispatch is queued on a background task so the SDK callback returns without waiting for it.
     */
    private void onMessageArrived(final String msg) {
        // 异步线程处理
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                Factory.dispatchPush(msg);
            }
        });
    }
}
