/*
 * Shows one rule card in detail, lists users' marks of it, and turns the card's status, its owner
 * and the local copy into the actions on two buttons. The card arrives either as a parcelable
 * extra or, when only an id is given, from the presenter through onRuleLoaded; ruleCard and ruleId
 * are the state every handler reads. initWidget builds the mark list and binds a passed card at
 * once, then initData asks the presenter for a missing card and for the marks. bindRule and
 * onOperationClick walk the same decision tree, so the label shown matches the action taken only
 * while both agree, and onDownloaded rebinds after a download.
 */
package shanks.scgl.activities.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import shanks.scgl.SCGLPoem;
import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.factory.presenter.rule.CodexContract;
import shanks.scgl.factory.presenter.rule.CodexPresenter;

import com.bumptech.glide.Glide;
import com.willy.ratingbar.BaseRatingBar;

import shanks.scgl.factory.utils.AndroidUtil;

import shanks.scgl.factory.data.helper.RichHelper;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.data.helper.UserHelper;

import shanks.scgl.frags.assist.MarkFragment;

import java.util.Objects;

import shanks.scgl.core.poem.PoemBean;


import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;
import shanks.scgl.ScglApplication;
import shanks.scgl.activities.user.AccountActivity;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.activity.scgl.Poem3Activity;
import shanks.scgl.activity.scgl.RuleActivity;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.common.widget.richtext.RichTextView;
import shanks.scgl.factory.model.card.MarkCard;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.persistence.Preference;

import shanks.scgl.utils.DateTimeUtil;

import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.RuleType;

public class CodexActivity extends BaseActivity<CodexContract.Presenter> implements CodexContract.View {

    /**
     * Drawable level for the download look of btnOperation. bindRule also sets level 1 for update,
     * 2 for actions drawn in the primary text colour, and 3 for the disabled states.
     */
    public static final int DEFAULT_VALUE = 0;
    //专门展示诗谱的activity
    @BindView(R.id.txt_cat)
    TextView txtCat;
    @BindView(R.id.rating_bar)
    BaseRatingBar ratingBar;
    @BindView(R.id.txt_download_times)
    TextView txtDownloadTimes;
    @BindView(R.id.img_portrait)
    PortraitView portraitView;
    @BindView(R.id.txt_rich)
    RichTextView richTextView;
    @BindView(R.id.txt_update_log)
    TextView txtUpdateLog;
    @BindView(R.id.txt_creator)
    TextView txtCreator;
    @BindView(R.id.txt_modify_at)
    TextView txtModifyAt;
    @BindView(R.id.txt_mark_count)
    TextView txtMarkCount;

    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.btn_operation)
    net.qiujuer.genius.ui.widget.Button btnOperation;

    @BindView(R.id.btn_mark_or_open)
    Button btnOpenOrMark;

    /**
     * Null until known: set from the extra in initArgs or later by onRuleLoaded, and every click
     * handler returns early while it is null.
     */
    public RuleCard ruleCard;
    public RecyclerAdapter<MarkCard> markAdapter;
    /**
     * Non-empty once initArgs accepts the bundle, and used to load marks and update status even
     * before ruleCard exists.
     */
    public String ruleId;

    @Override
    public boolean initArgs(Bundle bundle) {
        // A passed card wins: its id is taken and any RULE_ID extra is ignored. With neither
        // extra, ruleId is null and false is returned.
        ruleCard = bundle.getParcelable("RULE_OBJ");
        ruleId = ruleCard != null ? ruleCard.getId() : bundle.getString("RULE_ID");
        return !TextUtils.isEmpty(ruleId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_codex;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        FitLinearLayoutManager layoutManager = new FitLinearLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        // Every mark row uses the same cell layout and the inner ViewHolder. Clicking a row opens
        // the marker's personal page by uid.
        markAdapter = new RecyclerAdapter<MarkCard>() {
            @Override
            public int getLayoutId(MarkCard item) {
                return R.layout.cell_mark_list;
            }

            @Override
            public RecyclerAdapter.AdapterViewHolder<MarkCard> createViewHolder(View root, int viewType) {
                return new ViewHolder(root);
            }
        };
        markAdapter.listener = new RecyclerAdapter.ItemClickListener<MarkCard>() {
            @Override
            public void onItemClick(MarkCard item, RecyclerAdapter.AdapterViewHolder holder) {
                PersonalActivity.start(CodexActivity.this, item.getUid());
            }
        };
        recyclerView.setAdapter(markAdapter);
        //禁止滑动
        richTextView.setNestedScrollingEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);

        // Only a card passed at launch is shown here; otherwise the page stays unfilled until
        // onRuleLoaded.
        if (ruleCard != null)
            bindRule(ruleCard);
    }

    /**
     * Null returns at once, so callers may pass the field before it is loaded. The creator line
     * and portrait change only when that user is cached locally; otherwise they keep their
     * previous content.
     */
    public void bindRule(@Nullable RuleCard ruleCard) {
        if (ruleCard == null)
            return;
        User creator = UserHelper.findFromLocal(ruleCard.getUid());
        if (creator != null) {
            portraitView.loadAuthor(Glide.with(this), creator);
            txtCreator.setText(String.format(getString(R.string.label_rule_creator_format), creator.getName()));
        }
        actionBar.setTitle(ruleCard.getName());
        txtCat.setText(ruleCard.getCategory());
        ratingBar.setRating(ruleCard.getMark());
        txtDownloadTimes.setText(String.format(getString(R.string.label_rule_download_times_format), ruleCard.getDownload()));
        richTextView.setData(RichHelper.parse(ruleCard.getHelp()));
        txtUpdateLog.setText(ruleCard.getLog());
        txtModifyAt.setText(String.format(getString(R.string.label_rule_update_date_format), DateTimeUtil.getTime(this, ruleCard.getModifyAt())));
        txtMarkCount.setText(String.format(getString(R.string.label_rule_mark_count_format), ruleCard.getMarkCount()));
        // status 1: online
        if (ruleCard.getStatus() == 1) {
            // Order matters for status 1. No local copy means download. Next, the owner is offered
            // take-offline, then a hash mismatch means update, else creation. Example: a non-owner
            // with a stored copy whose hash differs from the card's sees the update label at level
            // 1. An owner never sees update, even with an outdated copy.
            Rule rule = RuleHelper.findFromLocal(ruleCard.getId());
            if (rule == null) {
                btnOperation.setText(R.string.label_download);
                btnOperation.setTextColor(getResources().getColor(R.color.textOnDark, null));
                btnOperation.getBackground().setLevel(DEFAULT_VALUE);
            } else if (ruleCard.getUid().equals(Account.getInstance().userId)) {
                btnOperation.setText(R.string.label_set_rule_off);
                btnOperation.setTextColor(getResources().getColor(R.color.textPrimary, null));
                btnOperation.getBackground().setLevel(2);
            } else if (!Objects.equals(rule.getLocalHash(), ruleCard.getHash())) {
                btnOperation.setText(R.string.label_update);
                btnOperation.setTextColor(getResources().getColor(R.color.textOnDark, null));
                btnOperation.getBackground().setLevel(1);
            } else {
                btnOperation.setText(R.string.label_creation);
                btnOperation.setTextColor(getResources().getColor(R.color.textPrimary, null));
                btnOperation.getBackground().setLevel(2);
            }
        } else if (ruleCard.getStatus() == 2) {
            // status 2: offline
            if (ruleCard.getUid().equals(Account.getInstance().userId)) {
                btnOperation.setText(R.string.label_set_rule_on);
                btnOperation.setTextColor(getResources().getColor(R.color.textPrimary, null));
                btnOperation.getBackground().setLevel(2);
            } else {
                btnOperation.setText(R.string.label_off_line);
                btnOperation.getBackground().setLevel(3);
                // Once disabled in this method, the button is enabled again only by onDownloaded;
                // bindRule itself never enables it.
                btnOperation.setEnabled(false);
            }
        } else if (ruleCard.getStatus() == 0) {
            // status 0: not approved
            btnOperation.setText(R.string.label_un_approved);
            btnOperation.getBackground().setLevel(3);
            btnOperation.setEnabled(false);
        } else if (ruleCard.getStatus() == 3) {
            // status 3: forbidden
            btnOperation.setText(R.string.label_forbidden);
            btnOperation.getBackground().setLevel(3);
            btnOperation.setEnabled(false);
        }
        // Runs for every status, so an owner gets the open label even while the rule is unapproved
        // or forbidden. For anyone else the label keeps its layout value.
        if (ruleCard.getUid().equals(Account.getInstance().userId)) {
            //当前用户为规则所有者，显示打开按钮
            btnOpenOrMark.setText(R.string.open);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The presenter is asked for the card only when none was passed; marks are always loaded
        // by id.
        if (ruleCard == null)
            presenter.loadRule(ruleId);
        presenter.loadMarks(ruleId);
    }

    @NonNull
    @Override
    public CodexContract.Presenter createPresenter() {
        return new CodexPresenter(this);
    }

    @Override
    public RecyclerAdapter<MarkCard> getRecyclerAdapter() {
        return markAdapter;
    }

    @Override
    public void onAdapterDataChanged() {
    }

    @Override
    public void onRuleLoaded(RuleCard ruleCard) {
        // Stores the card before binding so click handlers and onDownloaded see the loaded one.
        hideLoading();
        this.ruleCard = ruleCard;
        bindRule(ruleCard);
    }

    @Override
    public void onDownloaded(boolean success) {
        // Called whatever the outcome. It undoes the loading state and the disabled button set in
        // onOperationClick. Rebinding looks up the local copy again, so the label follows what the
        // download stored.
        hideLoading();
        btnOperation.setEnabled(true);
        bindRule(ruleCard);
    }

    @OnClick(R.id.img_portrait)
    public void onPortraitClick() {
        if (ruleCard == null)
            return;
        //显示对应用户详细内容
        PersonalActivity.start(this, ruleCard.getUid());
    }

    @OnClick(R.id.btn_mark_or_open)
    public void onMarkOrOpenClicked() {
        if (ruleCard == null)
            return;
        // The owner opens the rule: the local copy's file is read into the application's
        // currentRule, then RuleActivity starts. Without a local copy only a prompt is shown.
        if (ruleCard.getUid().equals(Account.getInstance().userId)) {
            Rule rule = RuleHelper.findFromLocal(ruleCard.getId());
            if (rule != null) {
                ScglApplication app = (ScglApplication) this.getApplication();
                app.currentRule = RuleHelper.readFile(RuleHelper.getRuleFile(rule));
                Intent intent = new Intent(this, RuleActivity.class);
                this.startActivity(intent);
            } else
                Application.showMessage(R.string.prompt_download_first);
        } else {
            // Anyone else gets the mark sheet. The dialog is final so its listener can dismiss it
            // after handing the mark to the presenter.
            final MarkFragment dialog = new MarkFragment();
            dialog.setUp(new MarkFragment.OnMarkDoneListener() {
                @Override
                public void onMarkDone(String content, float rating) {
                    presenter.mark(ruleCard, content, rating);
                    // an empty comment is refused by the presenter: the sheet stays for it
                    if (!TextUtils.isEmpty(content)) dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), MarkFragment.class.getName());
        }
    }

    /**
     * Repeats bindRule's decision on click. Status 2 asks for status 1 with no owner check here,
     * since bindRule disables the button for non-owners in that state. Statuses 0 and 3 do
     * nothing.
     */
    @OnClick(R.id.btn_operation)
    public void onOperationClick() {
        if (ruleCard == null) {
            return;
        }
        // With a stored copy, the owner takes the rule offline (status 2) and others with a
        // matching hash start a new poem. Every other case falls through to the download below,
        // including an owner with no stored copy and a non-owner with an outdated copy.
        if (ruleCard.getStatus() == 1) {
            Rule rule = RuleHelper.findFromLocal(ruleCard.getId());
            if (rule != null) { //并且是已下载
                if (ruleCard.getUid().equals(Account.getInstance().userId)) {
                    // take the rule offline
                    presenter.updateStatus(ruleId, 2);
                    return;
                } else {
                    if (Objects.equals(rule.getLocalHash(), ruleCard.getHash())) {//并且是最新的
                        ScglApplication app = (ScglApplication) this.getApplication();
                        // Prepares the session's poem from the card. Type and rhyme book come from
                        // the card, language from the device and the title from the rule name.
                        // Author, period and folder come from the saved defaults, and the poem is
                        // flagged as needing saving.
                        SCGLPoem builder = new SCGLPoem(this);
                        Lang language = AndroidUtil.getLanguage(this);
                        //准备数据
                        PoemBean poemData = builder.getPoemBean();
                        poemData.setType(RuleType.valueOfType(ruleCard.getType()));
                        poemData.setRhymeBook(RhymeBook.valueOf(ruleCard.getRecommend()));
                        poemData.setLang(language);
                        poemData.setRuleID(ruleCard.getId());
                        poemData.setTitle(ruleCard.getName());
                        poemData.setAuthor(Preference.defaultAuthor);
                        poemData.setPeriod(Preference.defaultPeriod);
                        poemData.setNeedSave(true);
                        builder.setFolder(Preference.defaultFolder);
                        //设置当前会话建诗数据
                        app.currentPoem = builder;
                        Intent intent = new Intent(this, Poem3Activity.class);
                        this.startActivity(intent);
                        return;
                    }
                }
            }
            //其它情况下，弹出的应该是下载
            showLoading();
            // The button stays disabled while the download runs, blocking a second download until
            // onDownloaded enables it again.
            btnOperation.setEnabled(false);
            presenter.download(ruleCard);
        } else if (ruleCard.getStatus() == 2) {
            //用来上线
            presenter.updateStatus(ruleId, 1);
        }
    }

    /**
     * Both launchers send a logged-out user to the account page instead. Passing only the id makes
     * the page fetch the card through the presenter.
     */
    public static void launchById(Context context, String ruleId) {
        if (!Account.getInstance().isLogin()) {
            AccountActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, CodexActivity.class);
        intent.putExtra("RULE_ID", ruleId);
        context.startActivity(intent);
    }

    /**
     * Passing the whole card under RULE_OBJ shows it at once and skips loadRule.
     */
    public static void launchByRule(Context context, RuleCard ruleCard) {
        if (!Account.getInstance().isLogin()) {
            AccountActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, CodexActivity.class);
        intent.putExtra("RULE_OBJ", ruleCard);
        context.startActivity(intent);
    }

    /**
     * An inner class, not static, so bind can use the activity for strings and time formatting.
     * Its fields are the ones filled by CodexActivity$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerAdapter.AdapterViewHolder<MarkCard> {
        @BindView(R.id.rating_bar)
        BaseRatingBar ratingBar;
        @BindView(R.id.txt_user_name)
        TextView txtUserName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_version)
        TextView txtVersion;
        @BindView(R.id.txt_content)
        TextView txtContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(MarkCard markCard) {
            txtContent.setText(markCard.getContent());
            ratingBar.setRating(markCard.getMark());
            User user = UserHelper.findFromLocal(markCard.getUid());
            // When the marking user is not stored locally, the name view is cleared.
            if (user != null) {
                txtUserName.setText(user.getName());
            } else {
                txtUserName.setText("");
            }
            // Creation time is formatted against the activity context, and the mark's version goes
            // through the version format string.
            txtTime.setText(DateTimeUtil.getTime(CodexActivity.this, markCard.getCreateAt()));
            txtVersion.setText(String.format(CodexActivity.this.getString(R.string.label_rule_mark_version_format), markCard.getVersion()));
        }
    }

}
