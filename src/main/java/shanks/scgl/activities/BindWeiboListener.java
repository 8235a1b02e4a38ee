package shanks.scgl.activities;

import android.content.DialogInterface;
import android.content.Intent;

import shanks.scgl.activities.user.UserActivity;

/**
 * "Bind now" of the WeChat reminder: opens account security (UserActivity type 1), where the
 * account's bindings are made.
 */
public final class BindWeiboListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public BindWeiboListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, UserActivity.class);
        intent.putExtra("ARGS_TYPE", 1);
        activity.startActivity(intent);
    }
}
