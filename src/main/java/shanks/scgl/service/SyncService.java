/*
 * Runs a background service whose only work is a repeating timer: onCreate schedules a SyncTask to
 * run first after five seconds and then every five minutes, and onDestroy cancels that timer.
 */
package shanks.scgl.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

public class SyncService extends Service {

    private Timer timer;

    @Override
    public final void onCreate() {
        super.onCreate();
        //启动同步任务
        timer = new Timer();
        timer.schedule(new SyncTask(this),
                5000,
                5 * 60 * 1000); // 每5分钟同步一次
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return Service.START_STICKY; // 被系统杀死后自动重启
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            // Cancelling stops the timer thread, so no further SyncTask runs begin after the
            // service is gone; a run already in progress is not interrupted.
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
