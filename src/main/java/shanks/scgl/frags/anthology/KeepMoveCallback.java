/*
 * Receives the anthology chosen in an AnthsFragment picker and asks the AnthKeepFragment's
 * presenter to move the keep there, passing the row's holder along.
 */
package shanks.scgl.frags.anthology;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Keep;
import shanks.scgl.factory.presenter.anthology.AnthKeepContract;

/**
 * The anthology picked for a kept post: the keep moves there and the picker closes.
 */
public final class KeepMoveCallback implements AnthsFragment.AnthSelectListener {
    public final AnthKeepFragment fragment;
    public final Keep keep;
    public final RecyclerAdapter.AdapterViewHolder holder;
    public final AnthsFragment picker;

    public KeepMoveCallback(AnthKeepFragment fragment, Keep keep,
                            RecyclerAdapter.AdapterViewHolder holder, AnthsFragment picker) {
        this.fragment = fragment;
        this.keep = keep;
        this.holder = holder;
        this.picker = picker;
    }

    @Override
    public void onSelected(Anthology anth) {
        ((AnthKeepContract.Presenter) fragment.presenter).move(anth, keep, holder);
        // The picker closes right after the move is requested, without waiting for the move's
        // result.
        picker.dismiss();
    }
}
