package shanks.scgl.activities.detail;

import binding.ClickAction;

/**
 * 头像点击事件监听
 */
public final class PortraitClickListener extends ClickAction {
  /**
   * Forwards portrait clicks to AnthActivity.onPortraitClick through the activity it holds.
   */
  public final AnthActivity activity;

  public PortraitClickListener(AnthActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick() {
    activity.onPortraitClick();
  }
}
