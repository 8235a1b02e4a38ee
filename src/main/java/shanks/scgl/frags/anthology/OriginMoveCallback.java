/*
 * Receives the anthology chosen in an AnthsFragment picker and asks the AnthOriginFragment's
 * presenter to move the post there, passing the row's holder along.
 */
package shanks.scgl.frags.anthology;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.anthology.AnthOriginContract;

/**
 * The anthology picked for an own post: the post moves there and the picker closes.
 */
public final class OriginMoveCallback implements AnthsFragment.AnthSelectListener {
    public final AnthOriginFragment fragment;
    public final Weibo weibo;
    public final RecyclerAdapter.AdapterViewHolder holder;
    public final AnthsFragment picker;

    public OriginMoveCallback(AnthOriginFragment fragment, Weibo weibo,
                              RecyclerAdapter.AdapterViewHolder holder, AnthsFragment picker) {
        this.fragment = fragment;
        this.weibo = weibo;
        this.holder = holder;
        this.picker = picker;
    }

    @Override
    public void onSelected(Anthology anth) {
        ((AnthOriginContract.Presenter) fragment.presenter).move(anth, weibo, holder);
        // The picker closes right after the move is requested, without waiting for the move's
        // result.
        picker.dismiss();
    }
}
