package shanks.scgl.frags.weibo;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes DebouncingOnClickListener's callback to WeiboFragment.onCommentClick, which disables submit before publishing.
 */
public final class CommentClickListener extends DebouncingOnClickListener {
  public final WeiboFragment fragment;
  public CommentClickListener(WeiboFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void doClick(View v) {
    fragment.onCommentClick();
  }
}
