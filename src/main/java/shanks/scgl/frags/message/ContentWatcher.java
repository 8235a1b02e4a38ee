package shanks.scgl.frags.message;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Activates the submit button while the input holds text: then it sends instead of opening the
 * gallery.
 */
public final class ContentWatcher implements TextWatcher {
    public final ChatFragment fragment;

    public ContentWatcher(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.imgSubmit.setActivated(!TextUtils.isEmpty(s.toString().trim()));
    }
}
