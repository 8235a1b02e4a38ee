/*
 * Pairs a list presenter for an anthology's kept posts with a recycler view of Weibo rows; getRaw
 * maps a row index back to its Keep, and move relocates one.
 */
package shanks.scgl.factory.presenter.anthology;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Keep;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseContract;

public interface AnthKeepContract {
    interface Presenter extends BaseContract.Presenter {
        Keep getRaw(int index);
        void move(Anthology anthology, Keep keep, RecyclerAdapter.AdapterViewHolder holder);
    }

    interface View extends BaseContract.RecyclerView<Presenter, Weibo> {

    }
}
