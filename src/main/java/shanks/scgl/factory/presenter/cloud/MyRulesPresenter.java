/*
 * Pages through the user's own rules with the same moving upper bound as the cloud poem list, but
 * keyed on modification time. UserHelper is asked about each card's author while the batch is
 * indexed.
 */
package shanks.scgl.factory.presenter.cloud;

import java.util.Date;
import java.util.List;

import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.presenter.LoadMoreContract;
import shanks.scgl.factory.presenter.LoadMorePresenter;

public class MyRulesPresenter extends LoadMorePresenter<RuleCard> {

    private long maxTime;

    public MyRulesPresenter(LoadMoreContract.View view) {
        super(view);
        maxTime = (new Date()).getTime();
    }

    @Override
    public List<RuleCard> loadDataAsync() {
        return RuleHelper.getMyRules(0L, maxTime);
    }

    @Override
    public void updateIndex(List<RuleCard> list) {
        // Example: with maxTime at now and cards modified at 700 and 650, maxTime ends at 650.
        for(RuleCard card : list) {
            // 顺便更新作者信息
            UserHelper.searchLocalFirst(card.getUid());
            // 修改时间 < 最小时间
            if(card.getModifyAt().getTime() < maxTime) {
                maxTime = card.getModifyAt().getTime();
            }
        }
    }
}
