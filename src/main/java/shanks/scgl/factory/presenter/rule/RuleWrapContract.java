/*
 * Declares the contract for a sortable list of rules grouped by name with a count. The view adds a
 * side bar, and the presenter adds sorting and a key filter.
 */
package shanks.scgl.factory.presenter.rule;

import shanks.scgl.factory.model.db.view.RuleWrapModel;
import shanks.scgl.factory.presenter.BaseContract;
import shanks.scgl.factory.presenter.SortContract;

/**
 * 规则表契约(ViewModel：带姓名关联数量)
 */
public interface RuleWrapContract {
    interface View extends BaseContract.RecyclerView<Presenter,RuleWrapModel>,
            SortContract.View{

    }

    interface Presenter extends BaseContract.Presenter,SortContract.Presenter<RuleWrapModel>{
        /**
         * Passes the key on to the presenter's data source.
         */
        void filter(String key);
    }
}
