/*
 * Declares the rule navigation contract: a recycler view of Rule items and a presenter that adds
 * nothing to the base presenter.
 */
package shanks.scgl.factory.presenter.rule;

import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.presenter.BaseContract;

/**
 * 规则表导航契约
 */
public interface RuleCatContract {
    interface View extends BaseContract.RecyclerView<Presenter,Rule>{

    }

    interface Presenter extends BaseContract.Presenter{

    }
}
