/*
 * Pages through rules fetched from the server, newest modification first, using the earliest
 * modification time seen so far as the cursor for the next page. The load-more base class supplies
 * the view and the paging flow. loadDataAsync reads the cursor, and updateIndex moves it back. For
 * each received rule it also asks UserHelper to look up the author locally first.
 */
package shanks.scgl.factory.presenter.rule;

import java.util.Date;
import java.util.List;

import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.presenter.LoadMoreContract;
import shanks.scgl.factory.presenter.LoadMorePresenter;

/**
 * 获取规则表分页通过时间降序
 */
public class RSRulesByTimePresenter extends LoadMorePresenter<RuleCard>{
    /**
     * 规则修改时间作为分页使用的时间
     */
    private long maxTime;

    public RSRulesByTimePresenter(LoadMoreContract.View view) {
        super(view);
        this.maxTime = new Date().getTime();
    }

    @Override
    public List<RuleCard> loadDataAsync() {
        // The cursor is read here but changed only in updateIndex, so a page must pass through
        // updateIndex before the next call or the same page is requested again.
        return RuleHelper.getRulesFromServer(0,maxTime);
    }

    @Override
    public void updateIndex(List<RuleCard> result) {
        // Example: with maxTime 2000 and cards modified at 1500, 1200 and 1300, maxTime ends at
        // 1200. An empty result leaves it unchanged.
        for(RuleCard card:result){
            UserHelper.searchLocalFirst(card.getUid());

            //取最早的修改时间作为下一页的起点
            if(card.getModifyAt().getTime() < this.maxTime){
                maxTime = card.getModifyAt().getTime();
            }
        }
    }
}
