/*
 * Pairs a list presenter for an anthology's own posts with a recycler view of Weibo rows, and lets
 * a post be moved to another anthology.
 */
package shanks.scgl.factory.presenter.anthology;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseContract;

public interface AnthOriginContract {
    interface Presenter extends BaseContract.Presenter {
        void move(Anthology anthology, Weibo weibo, RecyclerAdapter.AdapterViewHolder holder);
    }

    interface View extends BaseContract.RecyclerView<Presenter, Weibo> {

    }
}
