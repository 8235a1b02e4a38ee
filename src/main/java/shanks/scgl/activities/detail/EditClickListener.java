package shanks.scgl.activities.detail;

import binding.ClickAction;

/**
 * 编辑文集点击事件监听
 */
public final class EditClickListener extends ClickAction {
  /**
   * Forwards action button clicks to AnthActivity.onEditClick through the activity it holds.
   */
  public final AnthActivity activity;

  public EditClickListener(AnthActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick() {
    activity.onEditClick();
  }
}
