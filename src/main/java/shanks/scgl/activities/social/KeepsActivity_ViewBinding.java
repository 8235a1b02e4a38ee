/*
 * Looks up KeepsActivity's lay_container FrameLayout in the source view, failing on a missing or
 * mistyped view, and nulls the field again on unbind.
 */
package shanks.scgl.activities.social;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class KeepsActivity_ViewBinding implements Unbinder {
    private KeepsActivity target;

    public KeepsActivity_ViewBinding(KeepsActivity target, View source) {
        this.target = target;
        target.layContainer = Utils.castView(Utils.findRequiredView(source, R.id.lay_container, "field 'layContainer'"), R.id.lay_container, "field 'layContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        KeepsActivity target = this.target;
        // A repeated unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layContainer = null;
    }
}
