/*
 * Acts on a pick from a kept post's context menu. Index 0 opens the anthology picker to move the
 * keep, and index 1 removes the keep on a background thread. Other indices do nothing.
 */
package shanks.scgl.frags.anthology;

import android.content.DialogInterface;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.db.scgl.Keep;

/**
 * The long-press menu of a kept post (dialog_context_anth_keep): 0 moves it to another
 * anthology, 1 takes the keep back.
 */
public final class KeepMenuClickListener implements DialogInterface.OnClickListener {
    public final AnthKeepFragment fragment;
    public final RecyclerAdapter.AdapterViewHolder holder;
    public final Keep keep;

    public KeepMenuClickListener(AnthKeepFragment fragment, RecyclerAdapter.AdapterViewHolder holder, Keep keep) {
        this.fragment = fragment;
        this.holder = holder;
        this.keep = keep;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            AnthKeepFragment.showAnthsPicker(fragment, holder, keep);
        } else if (which == 1) {
            // Both ids are read on the calling thread and captured, so the background task touches
            // neither the keep nor the fragment. The call passes false as the keep flag together
            // with the fragment's anthology id.
            final String weiboId = keep.getWeibo().getId();
            final String anthId = fragment.anthId;
            Factory.runOnAsync(() -> WeiboHelper.keep(weiboId, false, anthId));
        }
    }
}
