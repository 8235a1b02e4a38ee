/*
 * Acts on a pick from an own post's context menu. Index 0 opens the anthology picker to move the
 * post, and index 1 deletes it on a background thread. Other indices do nothing.
 */
package shanks.scgl.frags.anthology;

import android.content.DialogInterface;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.db.scgl.Weibo;

/**
 * The long-press menu of an own post (dialog_context_anth_origin): 0 moves it to another
 * anthology, 1 deletes it.
 */
public final class OriginMenuClickListener implements DialogInterface.OnClickListener {
    public final AnthOriginFragment fragment;
    public final RecyclerAdapter.AdapterViewHolder holder;
    public final Weibo weibo;

    public OriginMenuClickListener(AnthOriginFragment fragment, RecyclerAdapter.AdapterViewHolder holder, Weibo weibo) {
        this.fragment = fragment;
        this.holder = holder;
        this.weibo = weibo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            AnthOriginFragment.showAnthsPicker(fragment, holder, weibo);
        } else if (which == 1) {
            // Only the id is captured for the background task. The delete is requested at once,
            // with no confirmation step in this listener.
            final String weiboId = weibo.getId();
            Factory.runOnAsync(() -> WeiboHelper.delete(weiboId));
        }
    }
}
