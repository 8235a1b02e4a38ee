package shanks.scgl.frags.weibo;

import android.view.View;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

/**
 * When the face panel takes the keyboard's place the comment box lets go of the focus; when the
 * keyboard comes back it takes it again.
 */
public final class KeyboardListener implements KPSwitchConflictUtil.SwitchClickListener {
  public final WeiboFragment fragment;

  public KeyboardListener(WeiboFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClickSwitch(View v, boolean switchToPanel) {
    if (switchToPanel) fragment.editContent.clearFocus();
    else fragment.editContent.requestFocus();
  }
}
