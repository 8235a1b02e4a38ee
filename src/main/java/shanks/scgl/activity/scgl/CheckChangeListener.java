/*
 * Each toggle copies the checkbox state into Preference.showAnnotationIndex and saves the
 * preferences immediately through the application instance.
 */
package shanks.scgl.activity.scgl;

import android.widget.CompoundButton;

import shanks.scgl.common.app.Application;

import shanks.scgl.factory.persistence.Preference;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Preference.showAnnotationIndex = isChecked;
        Preference.save(Application.instance);
    }
}
