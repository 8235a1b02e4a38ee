package shanks.scgl.factory.presenter.rule;

import java.util.List;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.presenter.BaseRecyclerPresenter;

/**
 * Shows the locally stored rules that match one rule name in a recycler list.
 */
public class RuleCatPresenter extends BaseRecyclerPresenter<Rule,RuleCatContract.View>
        implements RuleCatContract.Presenter{

    /**
     * Fixed at construction, so every start reloads the same name.
     */
    private String ruleName;
    public RuleCatPresenter(String ruleName, RuleCatContract.View view) {
        super(view);
        this.ruleName = ruleName;
    }

    @Override
    public void start() {
        super.start();

        //加载数据
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                List<Rule> rules = RuleHelper.findRulesFromLocal(ruleName);
                //局部刷新
                refreshData(rules);
            }
        });
    }
}
