/*
 * Binds the required navigation view from the layout into the activity's navigation field, and
 * clears that field on unbind.
 */
package shanks.scgl.activities;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.navigation = Utils.castView(Utils.findRequiredView(source, R.id.navigation, "field 'navigation'"), R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // unbind works once: it nulls target, so a second call throws IllegalStateException
        // instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation = null;
    }
}
