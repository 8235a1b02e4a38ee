/*
 * Base list-row holder for Weibo items that owns a move control; a tap on it passes the bound item
 * and this holder to an optional MoveListener, and subclasses hide the control when no listener is
 * given.
 */
package shanks.scgl.frags.social;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.R;
import shanks.scgl.factory.model.db.scgl.Weibo;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

public abstract class BaseViewHolder extends RecyclerAdapter.AdapterViewHolder<Weibo> {

    /**
     * Callback for a tap on the move control, receiving the bound item and the holder that showed
     * it.
     */
    public interface MoveListener {
        void onMove(Weibo weibo, BaseViewHolder holder);
    }

    public final MoveListener moveListener;

    @BindView(R.id.lay_move)
    FrameLayout layMove;

    public BaseViewHolder(View itemView, MoveListener moveListener) {
        super(itemView);
        this.moveListener = moveListener;
    }

    @OnClick(R.id.lay_move)
    public void onMoveClick() {
        // Without a listener the tap does nothing.
        if (moveListener != null) {
            moveListener.onMove(data,this);
        }
    }
}
