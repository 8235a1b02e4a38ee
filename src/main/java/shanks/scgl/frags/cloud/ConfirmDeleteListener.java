package shanks.scgl.frags.cloud;

import android.content.DialogInterface;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.card.PoemCard;

/**
 * OK of the delete dialog: deletes the cloud poem, and its row once the server agrees.
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private final CloudStoreFragment fragment;
    private final RecyclerAdapter.AdapterViewHolder holder;
    private final PoemCard card;

    public ConfirmDeleteListener(CloudStoreFragment fragment, RecyclerAdapter.AdapterViewHolder holder, PoemCard card) {
        this.fragment = fragment;
        this.holder = holder;
        this.card = card;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.presenter.delete(holder, card);
    }
}
