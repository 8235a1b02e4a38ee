package shanks.scgl.frags.weibo;

import android.text.Editable;

import shanks.scgl.common.widget.TextWatcherAdapter;

/**
 * Submit is on only while the comment box holds text.
 */
public final class ContentTextWatcher extends TextWatcherAdapter {
  public final WeiboFragment fragment;

  public ContentTextWatcher(WeiboFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    fragment.imgSubmit.setEnabled(s.toString().trim().length() > 0);
  }
}
