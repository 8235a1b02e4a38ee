/*
 * Periodic sync job that runs on the service's timer thread. When an account is logged in, it
 * hands locally updated poems to the poem center and fetches push cards that have not yet arrived,
 * passing them to the push dispatcher. On every run, logged in or not, it then compares today's
 * date with the stored heartbeat date. If they differ, it queues an asynchronous report of device
 * and app information. The heartbeat date is written only at the end of that report, so runs that
 * start before then can queue another report.
 */
package shanks.scgl.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.utils.CollectionUtil;
import shanks.scgl.utils.DateTimeUtil;

import java.util.Date;
import java.util.List;
import java.util.TimerTask;

import shanks.scgl.factory.model.api.PushCard;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.persistence.AppPref;

// 同步任务
public final class SyncTask extends TimerTask {

    public final SyncService service;

    public SyncTask(SyncService service) {
        this.service = service;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void run() {
        // 已登录才同步诗和卡片
        if (Account.getInstance().isLogin()) {
            // 查询诗并交给线程池异步同步
            List<Poem> blogPoems = PoemHelper.getUpdated();
            Poem[] poems = CollectionUtil.toArray(blogPoems, Poem.class);
            // A null result and an empty array both skip dispatch, so no poem work is queued when
            // nothing has changed.
            if (poems != null && poems.length != 0) {
                Factory.getPoemCenter().dispatch(poems);
            }

            // 同步push推送的卡片
            // Any failure of the push-card call is caught here. An exception escaping a TimerTask
            // would end the Timer thread and stop all later syncs.
            try {
                // execute() performs the request synchronously on the timer thread, so this run
                // waits for the response before it reaches the heartbeat check.
                RspModel<List<PushCard>> rspModel = NetWork.remote().unArrivePushes().execute().body();
                if (rspModel != null && rspModel.success()) {
                    Factory.dispatchPush(rspModel.getResult());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 每隔一天上传一次状态
        Date now = new Date();
        String today = DateTimeUtil.getDate(now);
        // Dates are compared as strings from DateTimeUtil, so a report is queued at most once per
        // distinct day string after the stored date has been updated.
        if (!today.equals(AppPref.beatDate)) {
            Factory.runOnAsync(new AppInfoReporter());
        }
    }

    /**
     * Collects the stored install identifier, OS release, device model and this package's version
     * name, and sends them through AccountHelper.launch. It then records today's date as beatDate
     * and persists the preferences.
     */
    public final class AppInfoReporter implements Runnable {
        @Override
        public void run() {
            String uuid = AppPref.uuid;
            // appVersion stays null if the package lookup fails, and launch is still called with
            // it.
            String appVersion = null;
            String sysVersion = Build.VERSION.RELEASE;
            String phoneModel = Build.MODEL;
            Context context = service.getApplicationContext();
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            AccountHelper.launch(phoneModel, uuid, sysVersion, appVersion);

            context = service.getApplicationContext();
            Date date = new Date();
            // Saving the date here makes every later run on the same day skip the report.
            AppPref.beatDate = DateTimeUtil.getDate(date);
            AppPref.save(context);
        }
    }
}
