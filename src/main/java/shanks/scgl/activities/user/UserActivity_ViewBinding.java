package shanks.scgl.activities.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

/**
 * Fills UserActivity.imgBackground from the view with id img_background, matching its BindView
 * annotation.
 */
public class UserActivity_ViewBinding implements Unbinder {
    public UserActivity_ViewBinding(UserActivity target, View source) {
        target.imgBackground = Utils.castView(Utils.findRequiredView(source, R.id.img_background, "field 'imgBackground'"), R.id.img_background, "field 'imgBackground'", ImageView.class);
    }
}
