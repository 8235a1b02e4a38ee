/*
 * Drives a rule detail screen: it lists marks, submits new ones, downloads the rule file and
 * reloads or changes the rule. Every network call runs through Factory.runOnAsync. Rule and
 * download results are posted back to the UI thread, and a successful mark is prepended to the
 * adapter's items and diffed in. Mark lists go through the base class's refreshData.
 */
package shanks.scgl.factory.presenter.rule;

import androidx.recyclerview.widget.DiffUtil;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.api.rule.MarkCreateModel;
import shanks.scgl.factory.model.card.MarkCard;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.presenter.BaseRecyclerPresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;
import shanks.scgl.utils.DateTimeUtil;

public class CodexPresenter extends BaseRecyclerPresenter<MarkCard, CodexContract.View>
        implements CodexContract.Presenter {

    public CodexPresenter(CodexContract.View view) {
        super(view);
    }

    /**
     * An empty comment stops here with an error. Otherwise the model carries the grade, the
     * comment, the rule's modify time reduced by DateTimeUtil.getMinute, and the rule id. A null
     * server reply shows a toast and leaves the list unchanged.
     */
    @Override
    public void mark(final RuleCard ruleCard, String comment, float grade) {
        final CodexContract.View view = getView();
        if (TextUtils.isEmpty(comment)) {
            view.showError(R.string.data_comment_invalid_parameter);
            return;
        }
        final MarkCreateModel model = new MarkCreateModel(grade, comment,
                DateTimeUtil.getMinute(ruleCard.getModifyAt()), ruleCard.getId());
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                MarkCard mark = RuleHelper.mark(model);
                if (mark == null) {
                    Application.showToast(R.string.data_mark_error);
                    return;
                }
                onMarked(mark);
            }
        });
    }

    /**
     * The download is counted before the file is fetched, so it is recorded even when the fetch
     * fails. Only a successful fetch stores the rule locally via toRule, and the outcome reaches
     * the view through onDownloaded.
     */
    @Override
    public void download(final RuleCard ruleCard) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // 进行下载统计
                RuleHelper.recorderDownload(ruleCard.getId());
                // 下载文件
                if (RuleHelper.downloadFile(ruleCard) == null) {
                    Application.showToast(R.string.toast_download_error);
                    onDownloaded(false);
                } else {
                    DbHelper.save(Rule.class, ruleCard.toRule());
                    onDownloaded(true);
                }
            }
        });
    }

    /**
     * Calls UserHelper.searchLocalFirst for every mark's author uid before the list is handed to
     * refreshData; the lookup results are not used here.
     */
    @Override
    public void loadMarks(final String ruleId) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                List<MarkCard> markCards = RuleHelper.getMarksFromServer(ruleId);
                for (MarkCard markCard : markCards)
                    UserHelper.searchLocalFirst(markCard.getUid());
                refreshData(markCards);
            }
        });
    }

    @Override
    public void loadRule(final String ruleId) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                RuleCard ruleCard = RuleHelper.findFromNetwork(ruleId);
                // reload
                onRuleLoaded(ruleCard);
            }
        });
    }

    /**
     * Sends the new status and shows the rule returned by the server, the same way loadRule does.
     */
    @Override
    public void updateStatus(final String ruleId, final int status) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                RuleCard ruleCard = RuleHelper.updateStatus(ruleId, status);
                onRuleLoaded(ruleCard);
            }
        });
    }

    private void onDownloaded(final boolean result) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                CodexContract.View view = getView();
                if (view != null)
                    view.onDownloaded(result);
            }
        });
    }

    /**
     * Builds the new list as the fresh mark followed by all old items. For old [m1, m2], latest is
     * [new, m1, m2], and the diff applies that change to the adapter.
     */
    private void onMarked(final MarkCard mark) {
        final CodexContract.View view = getView();
        if (view == null)
            return;

        // 拿到老数据
        List<MarkCard> old = view.getRecyclerAdapter().getItems();

        List<MarkCard> latest = new ArrayList<>();
        latest.add(mark);
        latest.addAll(old);

        // 差分计算
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback<>(old, latest));

        // 刷新界面
        refreshData(result, latest);
    }

    private void onRuleLoaded(final RuleCard ruleCard) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                CodexContract.View view = getView();
                if (view != null)
                    view.onRuleLoaded(ruleCard);
            }
        });
    }
}
