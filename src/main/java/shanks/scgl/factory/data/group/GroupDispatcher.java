/*
 * Accepts group cards and group member cards and only logs them, synchronously on the caller's
 * thread, with no executor and nothing stored.
 */
package shanks.scgl.factory.data.group;

import android.util.Log;

import shanks.scgl.factory.model.card.GroupCard;
import shanks.scgl.factory.model.card.GroupMemberCard;

/**
 * 群中心的实现类。群没有本地表，也没有界面展示群：收到的群与群成员推送只记录日志。
 */
public class GroupDispatcher implements GroupCenter {
    private static final String TAG = "GroupDispatcher";
    private static GroupDispatcher instance;

    public static GroupDispatcher instance() {
        if (instance == null) {
            synchronized (GroupDispatcher.class) {
                if (instance == null)
                    instance = new GroupDispatcher();
            }
        }
        return instance;
    }

    @Override
    public void dispatch(GroupCard... cards) {
        // A null array returns at once; null entries are skipped, and every other card logs its
        // id.
        if (cards == null)
            return;
        for (GroupCard card : cards) {
            if (card != null)
                Log.i(TAG, "group " + card.getId() + " not stored: the app shows no groups");
        }
    }

    @Override
    public void dispatch(GroupMemberCard... cards) {
        if (cards == null)
            return;
        // Logs only the array length, which counts null entries too.
        Log.i(TAG, cards.length + " group members not stored: the app shows no groups");
    }
}
