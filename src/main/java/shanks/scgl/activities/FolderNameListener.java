/*
 * Checks a proposed folder name from a text input dialog and creates the folder when the name
 * passes. An invalid name shows a toast and leaves the dialog open. A valid name always closes the
 * dialog, even when creation fails and an error toast is shown.
 */
package shanks.scgl.activities;

import android.text.TextUtils;

import java.util.regex.Pattern;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.data.helper.FolderHelper;
import shanks.scgl.frags.assist.TextInputFragment;

import shanks.scgl.R;

public final class FolderNameListener implements TextInputFragment.TextChangeListener {

    public final TextInputFragment dialog;

    public FolderNameListener(TextInputFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTextChanged(String input) {
        boolean correctFormat;
        if (!TextUtils.isEmpty(input)) {
            String pattern = "^[\u4e00-\u9fef\u3400-\u4db5，。：；;、！!？?, \\.\\d]+$";
            correctFormat = Pattern.matches(pattern, input);
        } else {
            correctFormat = false;
        }

        // A name passes only if it is non-empty, made entirely of the pattern's characters, and 2
        // to 8 chars long. For example "12" is created, while "a" fails because Latin letters
        // aren't in the pattern. Because !correctFormat is tested first, a null input never
        // reaches length().
        if (!correctFormat || input.length() < 2 || input.length() > 8) {
            Application.showToast(R.string.data_folder_name_invalid);
        } else {
            if (FolderHelper.create(input) == null) {
                Application.showToast(R.string.data_create_error);
            }
            dialog.dismiss();
        }
    }
}
