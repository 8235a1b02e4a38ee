package shanks.scgl.activities;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import shanks.scgl.R;
import shanks.scgl.common.app.Application;
import shanks.scgl.factory.persistence.Account;

/**
 * "Agree" of the privacy prompt: only with the agree box ticked is the agreement stored and the
 * prompt closed; it is then not shown again.
 */
public final class PrivacyAgreeListener implements View.OnClickListener {
    public final RadioButton radio;
    public final AlertDialog dialog;

    public PrivacyAgreeListener(RadioButton radio, AlertDialog dialog) {
        this.radio = radio;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!radio.isChecked()) {
            Application.showToast(R.string.prompt_agree_privacy);
            return;
        }
        Account account = Account.getInstance();
        account.agreePrivacy = true;
        account.save(Application.getInstance());
        dialog.dismiss();
    }
}
