/*
 * Attaches the about layout's three rows to their AboutActivity handlers, with one debouncing
 * listener per row. findRequiredView fails with an exception naming the handler if the layout
 * lacks the id; unbind clears nothing, so the listeners stay attached.
 */
package shanks.scgl.activities;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class AboutActivity_ViewBinding implements Unbinder {

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        Utils.findRequiredView(source, R.id.lay_help, "method 'onHelpClick'").setOnClickListener(new HelpClickListener(target));
        Utils.findRequiredView(source, R.id.lay_privacy, "method 'onPrivacyClick'").setOnClickListener(new PrivacyClickListener(target));
        Utils.findRequiredView(source, R.id.lay_user_rights, "method 'onUserRightsClick'").setOnClickListener(new UserRightsClickListener(target));
    }

    @Override
    public void unbind() {

    }
}
