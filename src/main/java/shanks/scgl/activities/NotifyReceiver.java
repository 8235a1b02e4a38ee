package shanks.scgl.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import shanks.scgl.common.widget.BadgeView;
import shanks.scgl.factory.utils.BroadCastUtil;
import shanks.scgl.frags.main.MineFragment;

/**
 * Counts the notifications that Factory.dispatchPush broadcasts on the badges: on the main
 * screen a message (24592) on the message tab and the others on the me tab; in Me, fans (24588),
 * comments (24587), replies to me (24589) and likes (24590) on their entries.
 */
public final class NotifyReceiver extends BroadcastReceiver {
    public final MainActivity activity;
    public final MineFragment fragment;

    public NotifyReceiver(MainActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public NotifyReceiver(MineFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra(BroadCastUtil.TYPE, 0);
        if (activity != null) {
            increase(type == 24592 ? activity.messageBadge : activity.meBadge);
        } else if (type == 24588) {
            increase(fragment.fansBadge);
        } else if (type == 24587) {
            increase(fragment.commentBadge);
        } else if (type == 24589) {
            increase(fragment.atmeBadge);
        } else if (type == 24590) {
            increase(fragment.zanBadge);
        }
    }

    private static void increase(BadgeView badge) {
        if (badge != null) badge.setBadgeNumber(badge.getBadgeNumber() + 1);
    }
}
