/*
 * Fills UserActivity's background ImageView from an inflated view tree and releases it on unbind.
 * A missing img_background view, or one that is not an ImageView, makes the constructor fail. A
 * second unbind throws IllegalStateException because target has already been nulled.
 */
package shanks.scgl.activities.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class UserActivity_ViewBinding implements Unbinder {
    private UserActivity target;

    public UserActivity_ViewBinding(UserActivity target, View source) {
        this.target = target;
        target.imgBackground = Utils.castView(Utils.findRequiredView(source, R.id.img_background, "field 'imgBackground'"), R.id.img_background, "field 'imgBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBackground = null;
    }
}
