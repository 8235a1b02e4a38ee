/*
 * Shows the rule check of one poem: it takes the poem session from the application, loads the
 * poem's rule file, checks the poem against it, and lists the result through Poem3Adapter. Under
 * the list, four tabs in a ViewPager show a preview, check hints, rule help and a rhyme
 * dictionary. TabController owns the tab indicators, the check icon and the last CheckResult, and
 * TabPagerAdapter holds the fragments that TabController casts by index. The menu saves,
 * publishes, copies, re-checks or opens editor activities, and their results come back through
 * onActivityResult by request code. Unsaved changes are written as a draft in onPause and read
 * back in onRestoreInstanceState.
 */
package shanks.scgl.activity.scgl;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseActivity;
import shanks.scgl.R;
import shanks.scgl.SCGLPoem;
import shanks.scgl.activities.BookActivity;
import shanks.scgl.activities.PrefsActivity;
import shanks.scgl.activities.publish.PublishActivity;
import shanks.scgl.activities.user.AccountActivity;
import shanks.scgl.adapter.Poem3Adapter;
import shanks.scgl.core.RuntimeStack;
import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.rule.NullRuleBean;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.core.rule.RuleGraph;
import shanks.scgl.factory.data.helper.DraftHelper;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.model.api.weibo.OpusContent;
import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.model.db.scgl.Draft;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.utils.AndroidUtil;
import shanks.scgl.fragment.PreviewFragment;
import shanks.scgl.fragment.ResultHintFragment;
import shanks.scgl.fragment.RhymePanelFragment;
import shanks.scgl.fragment.RuleHelpFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Poem3Activity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Characters listed by the dictionary tab. setSameRhymeContent replaces it, and it is empty
     * until then.
     */
    public String poemText = "";
    /**
     * Heading handed to the dictionary tab's same-rhyme list. setSameRhymeHint replaces it, and
     * the initial text shows until then.
     */
    public String placeholder="XXX";
    /**
     * Poem being edited, taken from app.currentPoem. It is null when the application no longer
     * holds it, and then onCreate skips all loading.
     */
    public SCGLPoem session;

    public TextView sameRhymeText;
    public RecyclerView recyclerView;
    public TextView title;
    public TextView author;
    public Poem3Adapter adapter;
    /**
     * Created in onCreate right after setContentView, because its constructor looks up views in
     * this layout.
     */
    public TabController tabs;
    /**
     * Rule graph the poem is checked against. It is null until the delayed setup in onCreate runs,
     * and switchRule replaces it. Its last runtime stack supplies the score, rhyme info and path
     * used for sharing and copying.
     */
    public RuleGraph ruleChecker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem3_content);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Must come after setContentView: the constructor finds the tab views, the check icon and
        // the ViewPager, and attaches the fragment adapter.
        tabs = new TabController(this);

        sameRhymeText = findViewById(R.id.tvSameRhyme);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Item size does not depend on content, and nested scrolling is off so the list scrolls
        // with its scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        title = findViewById(R.id.tvTitle);
        author = findViewById(R.id.tvAuthor);

        // The session is shared through the application object, so other activities see the same
        // poem instance.
        session = app.currentPoem;
        if (session!=null) {
            refreshHeader();

            // Loading and checking run on this thread's looper 100 ms after onCreate returns.
            // Until then ruleChecker and adapter are null, which the tab code checks for.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    session.loadFromDatabase();
                    // The rule file is named after the poem's ruleId with a ".gl" suffix in the
                    // rule directory. A NullRuleBean result only triggers the toast; the check
                    // still runs against it.
                    RuleBean ruleInfo = RuleHelper.readFile(new File(Application.getRuleDir(), session.getPoemBean().getRuleID() + ".gl"));
                    ruleChecker = new RuleGraph(ruleInfo);
                    if (ruleInfo instanceof NullRuleBean) {
                        Toast.makeText(Poem3Activity.this, "未找到格律,请点击右上角菜单中的【检查】", Toast.LENGTH_SHORT).show();
                    }
                    // Checks the poem along every path of the rule graph. The icon shows PASS,
                    // WARNING or ERROR.
                    CheckResult status = ruleChecker.checkWithAllPaths(session.getPoemBean());
                    tabs.setCheckStatus(status);

                    adapter = new Poem3Adapter(Poem3Activity.this, session, ruleChecker);
                    recyclerView.setAdapter(adapter);
                    // Posted a second later, once the adapter is attached to the list.
                    new Handler().postDelayed(new ResultScroller(Poem3Activity.this), 1000);
                }
            }, 100);

        }else{
            // Without a session the screen keeps its empty views and no checker or adapter is
            // created.
            Toast.makeText(this,"资源已被手机系统回收,重新打开试试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.action_poem3, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Request codes 20002 (poem info), 20003 (preface) and 20005 (settings) are the ones
        // onActivityResult branches on.
        Intent intent;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_settings:
                intent = new Intent(this, PrefsActivity.class);
                startActivityForResult(intent, 20005);
                return true;
            case R.id.action_save:
                // Writes the poem into its folder. needSave is cleared only on success, so a
                // failed save still makes the back press ask before leaving.
                boolean saved = PoemHelper.save(session.getPoemBean(), session.getFolder());
                if (saved) {
                    Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
                    session.getPoemBean().setNeedSave(false);
                }else{
                    Toast.makeText(this, "保存文件失败!", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.action_share:{
                // Publishing needs a logged-in account. Otherwise the login screen opens and
                // nothing else happens.
                if (!Account.getInstance().isLogin()) {
                    AccountActivity.start(this);
                    return true;
                }

                // A poem without a found rule cannot be published.
                if (ruleChecker.getRuleBean() instanceof NullRuleBean){
                    String msg = "无格律作品暂不能发表";
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    return true;
                }
                // A score of 30 or more blocks publishing. For example, 29 passes and 30 shows the
                // error toast.
                if (ruleChecker.getLastRuntimeStack().getCheckScore() > 29) {
                    String msg = "错误较多,请修订后再发表";
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    return true;
                }

                // Builds the publish payload from the session's title, author, annotations,
                // preface and date, plus the checker's rhyme, rule and formatted content.
                OpusContent opusContent = new OpusContent();

                opusContent.setTitle(session.getTitle());
                opusContent.setAuthor(session.getAuthor());
                opusContent.setAnnotation(session.getAnnotations());

                PoemBean poemData = session.getPoemBean();

                opusContent.setCreateDate(poemData.getCreateDate());
                opusContent.setPreface(poemData.getPreface());
                RuntimeStack rr = ruleChecker.getLastRuntimeStack();
                // With no check result the rhyme line gets an empty rhyme hint.
                String rhymeHint = rr != null ? rr.getRhymeInfo(this) : "";
                String bookName = RhymeBook.getName(poemData.getRhymeBook(), poemData.getLang());
                // The book name and the rhyme hint are joined with no separator.
                opusContent.setRhyme(String.format("%s%s", bookName, rhymeHint));
                RuleBean ruleInfo = ruleChecker.getRuleBean();
                // The rule text is category and name joined by a comma.
                opusContent.setRule(String.format("%s,%s", ruleInfo.getCategory(), ruleInfo.getName()));
                opusContent.setRhymeBook(bookName);
                // Content is formatted along the path the last check took through the rule graph.
                opusContent.setContent(session.getFormattedContent(ruleChecker.getRuntimePath(),true));

                WeiboCreateModel model = new WeiboCreateModel();
                model.setId("0");
                model.setOpusContent(opusContent);
                model.setAppVersion(AndroidUtil.getAppVersionCode(this));
                model.setPoemId(poemData.getPoemID());
                model.setRuleId(poemData.getRuleID());
                int opusType;
                // Maps the poem type's ordinal to the publish type. Ordinals 0, 1 and 3 keep their
                // value, 2 becomes 10, and any other becomes 2; for example, ordinal 4 gives 2.
                switch (poemData.getType().ordinal()){
                    case 0: opusType=0; break;
                    case 1: opusType=1; break;
                    case 2: opusType=10; break;
                    case 3: opusType=3; break;
                    default: opusType=2; break;
                }
                model.setType(opusType);

                intent = new Intent(this, PublishActivity.class);
                // PublishActivity receives the whole model under CREATE_MODEL.
                intent.putExtra("CREATE_MODEL", model);
                startActivity(intent);
                return true;
            }

            case R.id.action_edit_title:
                intent = new Intent(this, PoemInfoActivity.class);
                startActivityForResult(intent, 20002);
                return true;
            case R.id.action_edit_preface:
                intent = new Intent(this, MultiTextEditActivity.class);
                intent.putExtra("TITLE", "作品小序");
                intent.putExtra("CONTENT", session.getPoemBean().getPreface());
                startActivityForResult(intent, 20003);
                return true;
            case R.id.action_edit_content:
                intent = new Intent(this, PoemInfoActivity.class);
                // Opens the poem info screen at frame 3. It shares request code 20002, so its
                // result takes the same branch.
                intent.putExtra("FRAME_INDEX", 3);
                startActivityForResult(intent, 20002);
                return true;
            case R.id.action_check: {
                // Re-runs the check with the current rule before deciding whether to look for a
                // better one.
                CheckResult status = ruleChecker.checkWithAllPaths(session.getPoemBean());
                if (ruleChecker.getRuleBean() instanceof NullRuleBean || status == CheckResult.ERROR) {
                    // Candidates are the local rules with the poem's rule name. They are searched
                    // only when no rule was found or the check failed.
                    List<Rule> rules = RuleHelper.findRulesFromLocal(session.getPoemBean().getRuleName());
                    // Starts from the current checker, so if no candidate is better the comparison
                    // below sees the same rule ID.
                    RuleGraph tmpRuleChecker = ruleChecker;
                    int min_cost = 1000;
                    // Rules of the poem's rule name are tried in list order. The first non-ERROR
                    // rule wins and stops the loop. Otherwise the lowest-cost ERROR rule wins, and
                    // a tie keeps the earlier one. Example: costs 40, 12, 12 pick the second rule.
                    // Costs of 1000 or more are never picked, so the current checker remains.
                    for (Rule rule : rules) {
                        File file = RuleHelper.getRuleFile(rule);
                        RuleBean ruleInfo = RuleHelper.readFile(file);
                        RuleGraph checker1 = new RuleGraph(ruleInfo);
                        CheckResult checkStatus = checker1.checkWithAllPaths(session.getPoemBean());
                        if (checkStatus == CheckResult.ERROR) {
                            if (checker1.getLastRuntimeStack().getCheckScore() < min_cost) {
                                min_cost = checker1.getLastRuntimeStack().getCheckScore();
                                tmpRuleChecker = checker1;
                            }
                        } else {
                            tmpRuleChecker = checker1;
                            break;
                        }
                    }
                    // With no rule found, the best candidate is applied without asking. If no
                    // candidate beat the cost limit, this re-applies the current checker.
                    if (ruleChecker.getRuleBean() instanceof NullRuleBean) {
                        switchRule(tmpRuleChecker);
                        return true;
                    }
                    // A different rule ID means a better rule was found, and the user chooses in a
                    // dialog. The dialog listeners finish the work, so this returns before the tab
                    // update below.
                    if (!tmpRuleChecker.getRuleBean().getRuleID().equals(ruleChecker.getRuleBean().getRuleID())) {
                        RuleBean rf = tmpRuleChecker.getRuleBean();
                        String msg=rf.getCategory()+"-"+rf.getName();
                        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                                .setTitle(msg+" 更符合,是否切换?")
                                .setIcon(R.drawable.ic_dialog_info)
                                .setPositiveButton("切换", new SwitchRuleClickListener(this, tmpRuleChecker))
                                .setNegativeButton("不切换", new KeepCurrentRuleListener(this,status));
                        builder.show();
                        return true;
                    }
                }
                // Reached when the rule stays the same: show the new status, redraw the lines, and
                // open the result tab.
                this.tabs.setCheckStatus(status);
                adapter.refreshView(false);
                tabs.selectTab(TabController.RESULT_INDEX);
                return true;
            }
            case R.id.action_change_rhyme_book:
            // Both items open the poem info screen at frame 2, which edits rule and rhyme book.
            case R.id.action_change_rule:
                intent=new Intent(this,PoemInfoActivity.class);
                intent.putExtra("FRAME_INDEX", 2);
                startActivityForResult(intent, 20002);
                return true;
            case R.id.action_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the poem text as laid out by the current checker.
                cm.setPrimaryClip(ClipData.newPlainText("poem", session.getTextContent(ruleChecker)));
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.action_sendTo:
                intent = new Intent(Intent.ACTION_SEND);
                // Sends the poem text to another app. The chooser lets the user pick the target
                // every time.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_TEXT, session.getTextContent(ruleChecker));
                intent.setType("text/*");
                intent = Intent.createChooser(intent, "发送给");
                startActivity(intent);
                return true;
            case R.id.action_searchRhymeBook: {
                PoemBean poem = session.getPoemBean();
                // Opens the rhyme book by the enum constant's name.
                BookActivity.start(this, poem.getRhymeBook().name());
            }
            return true;
            case R.id.action_edit_annotation: {
                intent = new Intent(this, AnnotationActivity.class);
                // Sets the shared session before starting AnnotationActivity so that it edits this
                // poem. It is started without a request code, so no result comes back here.
                app.currentPoem = session;
                startActivity(intent);
            }
            return true;
            case android.R.id.home:
                // The Up button first closes an open tab. Only when no tab is open does it act as
                // back.
                if (tabs.showingResult) {
                    tabs.hideIndicators();
                    // Puts back the status icon, which showTab replaced with the close icon.
                    tabs.setCheckStatus(tabs.status);
                    tabs.showingResult = false;
                } else {
                    onBackPressed();
                }
                return true;
        }
        return true;
    }

    /**
     * Makes rc the active checker: the poem takes its rule ID and is marked unsaved, the icon
     * shows rc's last result, and the adapter redraws with rc. rc must already have been checked,
     * since its last runtime stack is read.
     */
    public final void switchRule(RuleGraph rc) {
        ruleChecker = rc;
        PoemBean poemData = session.getPoemBean();
        poemData.setRuleID(rc.getRuleBean().getRuleID());
        poemData.setNeedSave(true);

        tabs.setCheckStatus(rc.getLastRuntimeStack().getCheckResult());
        adapter.updateRuleGraph(rc);
        adapter.refreshView(false);
        tabs.selectTab(TabController.RESULT_INDEX);
    }

    /**
     * Shows the result of the latest check on the check icon.
     */
    public final void updateResultFlag(CheckResult result) {
        tabs.setCheckStatus(result);
    }

    /**
     * The characters of the same rhyme as word, for the dictionary tab.
     */
    public final void setSameRhymeContent(String chars, String word) {
        // The stored characters reach the panel when the dictionary tab is selected, because
        // showTab reads poemText.
        poemText = chars;
        tabs.selectTab(TabController.TAB_DICTIONARY);
    }

    /**
     * The heading of the same-rhyme list, e.g. "东(一东)".
     */
    public final void setSameRhymeHint(String hint) {
        // Selecting the tab makes showTab pass this hint to the panel.
        placeholder = hint;
        tabs.selectTab(TabController.TAB_DICTIONARY);
    }

    @Override
    public final void onBackPressed() {
        // Without a session there is nothing to save or check, so the activity closes.
        if (session == null) {
            Toast.makeText(this, "出现异常,资源被手机提前回收,请将问题反馈给作者!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        PoemBean poemData = session.getPoemBean();
        // Unsaved changes make the user confirm before leaving. Cancel keeps the activity open.
        if (!poemData.isNeedSave()){
            finish();
        }else{
            new AlertDialog.Builder(this)
                    .setTitle("有修改尚未保存，是否退出？")
                    .setIcon(R.drawable.ic_dialog_info)
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Marks the changes as discarded before finishing.
                            session.getPoemBean().setNeedSave(false);
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new NoOpClickListener())
                    .show();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // The draft needs a poem, so nothing is written without a session.
        if (session == null) {
            return;
        }
        PoemBean poemData=session.getPoemBean();
        if (poemData!=null) {
            // The poem's text form is stored as a draft under its ID. onRestoreInstanceState reads
            // it back to recover unsaved edits.
            DraftHelper.save(poemData.getPoemID(), poemData.toString(), "POEM");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Annotation edit: the CONTENT text is stored under the KEY from the EXTRA bundle. It then
        // falls through to the list refresh at the end.
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            String s = data.getStringExtra("CONTENT");
            Bundle bundle = data.getBundleExtra("EXTRA");
            int key = bundle.getInt("KEY");
            session.getPoemBean().updateAnnotation(key, s);
        }else if (requestCode==20002 && resultCode==RESULT_OK){
            refreshHeader();
            boolean ruleChanged = data.getBooleanExtra("RULE_CHANGED", false);
            boolean bookChanged = data.getBooleanExtra("BOOK_CHANGED", false);
            boolean contentChanged = data.getBooleanExtra("CONTENT_CHANGED", false);
            if (ruleChanged || bookChanged) {
                new Handler().postDelayed(new ActivityResultHandler(this, bookChanged, ruleChanged), 100);
            } else if (contentChanged) {
                adapter.refreshView(true);
            }
            return;
        }else if (resultCode==RESULT_OK && requestCode==20003) {
            String s = data.getStringExtra("CONTENT");

            PoemBean poemData = session.getPoemBean();
            poemData.setPreface(s);
            poemData.setNeedSave(true);
            return;
        }else if (requestCode != 20005) {
            return ;
        }
        adapter.refreshView(false);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // POEM_ID exists only if a session existed when the state was saved. Otherwise nothing is
        // restored.
        String poemId = savedInstanceState.getString("POEM_ID");
        if (poemId == null) {
            return;
        }
        // True when onCreate found no session, so no checker or adapter was set up. The session
        // itself is rebuilt in both cases.
        boolean notBuilt = session == null;
        String poemFolder = savedInstanceState.getString("POEM_FOLDER");
        session = new SCGLPoem(this, poemFolder, poemId);
        // The draft written in onPause holds the changes not yet saved to the file.
        Draft draft = DraftHelper.find(poemId, Draft.TYPE_POEM);
        if (draft != null) {
            // The poem as read from its folder is kept for comparison before the draft replaces
            // it.
            String saved = session.getPoemBean().toString();
            session.setPoemBean(PoemHelper.readString(draft.getContent()));
            // Marked unsaved only when the draft differs from the file. For example, a draft equal
            // to the saved text leaves needSave false.
            session.getPoemBean().setNeedSave(!saved.equals(draft.getContent()));
        }
        // The restored session is shared again for the other activities.
        app.currentPoem = session;
        // Same setup as the delayed work in onCreate, but run at once, with no toast and no
        // delayed scroll.
        if (notBuilt) {
            refreshHeader();
            session.loadFromDatabase();
            RuleBean ruleInfo = RuleHelper.readFile(new File(Application.getRuleDir(), session.getPoemBean().getRuleID() + ".gl"));
            ruleChecker = new RuleGraph(ruleInfo);
            tabs.setCheckStatus(ruleChecker.checkWithAllPaths(session.getPoemBean()));
            adapter = new Poem3Adapter(this, session, ruleChecker);
            recyclerView.setAdapter(adapter);
        }
        Log.e("Poem3Activity", "onRestoreInstanceState："+savedInstanceState.toString());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (session != null) {
            // Only the ID and folder are saved. The content comes back from the file plus the
            // draft.
            outState.putString("POEM_ID", session.getPoemBean().getPoemID());
            outState.putString("POEM_FOLDER", session.getFolder());
        }
        Log.e("Poem3Activity", "onSaveInstanceState："+outState.toString());
    }

    /**
     * The rhyme book name from the session becomes the activity title, and title and author fill
     * the header.
     */
    public final void refreshHeader(){
        setTitle(session.getBookName());
        title.setText(session.getTitle());
        author.setText(session.getAuthor());
    }

    /**
     * Drives the four tabs: indicator bars, the ViewPager visibility and the check icon. Tab
     * constants double as page indexes in TabPagerAdapter. RESULT_INDEX equals TAB_HINT, so
     * "result" opens the hints page.
     */
    public final class TabController{
        public static final int TAB_PREVIEW = 0;
        public static final int TAB_HINT = 1;
        public static final int TAB_HELP = 2;
        public static final int TAB_DICTIONARY = 3;
        public static final int RESULT_INDEX = 1;

        public View previewIndicator;
        public View hintIndicator;
        public View helpIndicator;
        public View dictionaryIndicator;

        public ImageView checkIcon;
        /**
         * Last status passed to setCheckStatus. The Up button uses it to restore the icon after a
         * tab is closed.
         */
        public CheckResult status ;
        public ViewPager viewPager;
        public TabPagerAdapter pagerAdapter;

        /**
         * Set by any showTab and cleared by the Up button. While true, Up closes the tab instead
         * of leaving.
         */
        public boolean showingResult;

        public TabController(Poem3Activity placeHolder){
            LinearLayout previewTab  = placeHolder.findViewById(R.id.llTabPreview);
            LinearLayout hintTab  = placeHolder.findViewById(R.id.llTabHint);
            LinearLayout helpTab  = placeHolder.findViewById(R.id.llTabHelp);
            LinearLayout dictionaryTab  = placeHolder.findViewById(R.id.llTabDictionary);

            checkIcon = placeHolder.findViewById(R.id.ivCheckResult);
            checkIcon.setOnClickListener(new CheckIconClickListener(this));

            TabClickListener lsn = new TabClickListener();
            previewTab.setOnClickListener(lsn);
            hintTab.setOnClickListener(lsn);
            helpTab.setOnClickListener(lsn);
            dictionaryTab.setOnClickListener(lsn);

            previewIndicator=placeHolder.findViewById(R.id.vIndicatorPreview);
            hintIndicator=placeHolder.findViewById(R.id.vIndicatorHint);
            helpIndicator=placeHolder.findViewById(R.id.vIndicatorHelp);
            dictionaryIndicator=placeHolder.findViewById(R.id.vIndicatorDictionary);
            viewPager = placeHolder.findViewById(R.id.viewPager);
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);

            // 设置切换监听
            viewPager.setOnPageChangeListener(new PageChangeListener(this));
            // The tab area starts hidden, and nothing shows until a tab is selected.
            hideIndicators();
        }

        /**
         * Shows one tab and feeds its fragment fresh data. Each cast relies on the fragment order
         * in TabPagerAdapter. Values other than the four constants hide everything but still set
         * showingResult.
         */
        public final void showTab(int i){
            hideIndicators();
            // While a tab is open the check icon turns into a close icon.
            checkIcon.setImageResource(R.drawable.ic_result_close);
            showingResult = true;
            Poem3Activity placeHolder=Poem3Activity.this;
            switch (i) {
                case TAB_PREVIEW: {
                    previewIndicator.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    PreviewFragment fragment= (PreviewFragment) pagerAdapter.fragments.get(i);
                    // Fills title, author, preface, content, annotations and tags; it does nothing
                    // before its views exist.
                    fragment.updateView(placeHolder.session, placeHolder.ruleChecker);
                    break;
                }
                case TAB_HINT:{
                    hintIndicator.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    ResultHintFragment fragment=(ResultHintFragment)pagerAdapter.fragments.get(i);
                    fragment.updateView(placeHolder.ruleChecker);
                    break;
                }
                case TAB_HELP:{
                    helpIndicator.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    RuleHelpFragment fragment=(RuleHelpFragment)pagerAdapter.fragments.get(i);
                    RuleGraph ruleChecker=placeHolder.ruleChecker;
                    String helps;
                    // Before the delayed setup the checker is null, and the help page gets empty
                    // text.
                    if (ruleChecker==null ||ruleChecker.getRuleBean()==null){
                        helps="";
                    }else {
                        helps=ruleChecker.getRuleBean().getHelp();
                    }
                    fragment.updateView(helps);
                    break;
                }
                case TAB_DICTIONARY:
                    dictionaryIndicator.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    RhymePanelFragment fragment=(RhymePanelFragment)pagerAdapter.fragments.get(i);
                    String poemText = placeHolder.poemText;
                    ArrayList<String>chars=new ArrayList<>();
                    // Keeps the first occurrence of each character in order. For example, "东同东"
                    // gives ["东", "同"].
                    for(char c: poemText.toCharArray()){
                        String s = String.valueOf(c);
                        if (!chars.contains(s)){
                            chars.add(s);
                        }
                    }
                    RuleGraph ruleChecker=placeHolder.ruleChecker;
                    // The rhyme panel update is skipped while the checker is not built yet. The
                    // same-rhyme list is still filled.
                    if (ruleChecker!=null) {
                        // 韵字累积到已知韵字列表中
                        fragment.updateRhymePanel(ruleChecker.getRhymeWords());
                    }
                    fragment.updateSameRhyme(placeHolder.placeholder, chars);
                    break;
            }
        }

        /**
         * Null is ignored, so both the stored status and the icon stay. A value other than PASS,
         * WARNING or ERROR is stored but leaves the icon unchanged.
         */
        public final void setCheckStatus(CheckResult status){
            if (status==null) return;
            this.status = status;
            switch (status){
                case PASS:{
                    checkIcon.setImageResource(R.drawable.ic_result_pass);
                    break;
                }
                case WARNING:{
                    checkIcon.setImageResource(R.drawable.ic_result_warning);
                    break;
                }
                case ERROR:{
                    checkIcon.setImageResource(R.drawable.ic_result_error);
                    break;
                }
            }
        }

        /**
         * Hides all indicators and the ViewPager, which collapses the tab area.
         */
        public final void hideIndicators(){
            previewIndicator.setVisibility(View.INVISIBLE);
            helpIndicator.setVisibility(View.INVISIBLE);
            hintIndicator.setVisibility(View.INVISIBLE);
            dictionaryIndicator.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
        }
        /**
         * Fills the fragment through showTab and then moves the pager to that page.
         */
        public void selectTab(int i){
            showTab(i);
            viewPager.setCurrentItem(i);
        }

        public final class TabClickListener implements View.OnClickListener {

            @Override
            public final void onClick(View v) {
                int id=v.getId();
                int i;
                switch(id){
                    case R.id.llTabPreview: i=TAB_PREVIEW;break;
                    case R.id.llTabHint: i=TAB_HINT;break;
                    case R.id.llTabHelp: i=TAB_HELP;break;
                    case R.id.llTabDictionary: i=TAB_DICTIONARY;break;
                    // Clicks from views other than the four tabs are ignored.
                    default:return;
                }
                TabController.this.selectTab(i);
            }
        }
    }

    /**
     * Holds one fragment per tab, created up front in tab order (preview, hints, help,
     * dictionary), so showTab can cast by index.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter{
        public final ArrayList<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm){
            super(fm);
            fragments.add(new PreviewFragment()); // 0
            fragments.add(new ResultHintFragment());
            fragments.add(new RuleHelpFragment());
            fragments.add(new RhymePanelFragment()); // 3
        }
        @Override
        public final int getCount() {
            return fragments.size();
        }
        @Override
        public final Fragment getItem(int position) {
            return  fragments.get(position);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // FragmentPagerAdapter may return a fragment that the FragmentManager already holds
            // instead of the one built in the constructor. Storing it here makes showTab update
            // the fragment that is actually attached.
            fragments.set(position, fragment);
            return fragment;
        }
    }

}
