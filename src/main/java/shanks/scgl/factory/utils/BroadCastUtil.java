/*
 * Sends a broadcast with action "shanks.scgl.notify" that carries the int type under the extra key
 * TYPE, about two seconds after the call. A null context makes the call do nothing.
 */
package shanks.scgl.factory.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

public class BroadCastUtil {
    public static final String TYPE="TYPE";
    public static void sendNotifyBroadCast(final Context context,final int type){
        if (context==null)
            return;
        final Intent intent=new Intent();
        intent.setAction("shanks.scgl.notify");
        intent.putExtra(TYPE,type);
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                // new Handler() binds to the looper of the thread running call(), which
                // Run.onUiAsync is used to place on the UI thread. The broadcast is then posted
                // 2000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        context.sendBroadcast(intent);
                    }
                },2000);
            }
        });
    }
}
