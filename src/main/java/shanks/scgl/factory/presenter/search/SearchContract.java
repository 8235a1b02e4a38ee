/*
 * Declares one search presenter contract shared by four result views. The user, group and rule
 * views receive the found cards directly. The weibo view is a recycler view that gets its items
 * through the adapter and is told only how many new items arrived.
 */
package shanks.scgl.factory.presenter.search;

import java.util.List;

import shanks.scgl.factory.model.card.GroupCard;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseContract;

/**
 * 搜索界面契约
 */
public interface SearchContract {
    interface Presenter extends BaseContract.Presenter {
        void search(String content);
    }

    interface UserView extends BaseContract.View<Presenter> {
        void onSearchDone(List<UserCard> userCards);
    }

    interface GroupView extends BaseContract.View<Presenter> {
        void onSearchDone(List<GroupCard> groupCards);
    }

    interface RuleView extends BaseContract.View<Presenter> {
        void onSearchDone(List<RuleCard> ruleCards);
    }

    interface WeiboView extends BaseContract.RecyclerView<Presenter, Weibo> {
        /**
         * Receives the size of the last page only, not the full list.
         */
        void onSearchDone(int size);
    }
}
