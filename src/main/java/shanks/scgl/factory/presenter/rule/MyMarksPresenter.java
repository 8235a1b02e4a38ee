/*
 * Pages through the user's marks from newest to oldest with a moving upper time bound. Each load
 * asks the server for marks created between 0 and maxTime. updateIndex then lowers maxTime to the
 * oldest creation time seen, so the next load continues further back.
 */
package shanks.scgl.factory.presenter.rule;

import java.util.Date;
import java.util.List;

import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.MarkCard;
import shanks.scgl.factory.presenter.LoadMoreContract;
import shanks.scgl.factory.presenter.LoadMorePresenter;

public class MyMarksPresenter extends LoadMorePresenter<MarkCard> {

    private long maxTime;
    private boolean isToMe;

    public MyMarksPresenter(LoadMoreContract.View view, boolean toMe) {
        super(view);
        this.isToMe = toMe;
        // Starts at the current time so the first page holds the newest marks.
        this.maxTime = new Date().getTime();
    }

    @Override
    public List<MarkCard> loadDataAsync() {
        return RuleHelper.getMyMarks(isToMe, 0L, maxTime);
    }

    /**
     * Also calls UserHelper.searchLocalFirst for each mark's author. For example, a page with
     * creation times 100, 90 and 80 leaves maxTime at 80.
     */
    @Override
    public void updateIndex(List<MarkCard> cards) {
        for (MarkCard markCard : cards) {
            UserHelper.searchLocalFirst(markCard.getUid());
            if (markCard.getCreateAt().getTime() < maxTime)
                maxTime = markCard.getCreateAt().getTime();
        }
    }
}
