package shanks.scgl.activity.scgl;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.l_2;
import androidx.fragment.app.d0_2;

import shanks.scgl.common.app.BaseActivity;

import poem.LineDraft;
import poem.PoemData;

import storage.RuleStorage;

import text.StrBuilder;

import util.StringUtils;

import script.Language;
import script.PoemType;

import helper.AccountHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.CalendarClickListener;
import listener.RhymeBookClickListener;
import listener.RuleCategoryClickListener;
import listener.RuleNameClickListener;
import listener.StoreLocationClickListener;

import shanks.scgl.R;
import shanks.scgl.ScglApplication;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.persistence.Preference;
import shanks.scgl.view.ClearableEditText;
import shanks.scgl.view.ClickableTextView;
import shanks.scgl.view.MultipleEditText;

public class PoemInfoActivity extends BaseActivity {

    public boolean isNew = false;
    public Language language = Language.S;
    public PoemType poemType = PoemType.TS;

    public LinearLayout infoFrame, ruleFrame, contentFrame;
    public ClearableEditText poemTitle, poemPeriod, author, createDate;
    public ClickableTextView ruleName, ruleCategory, rhymeBook, storeLocation;
    public MultipleEditText content;

    /**
     * Prepares a new poem and hands it over through the application's currentPoem field, which
     * onCreate reads back. NEW=true makes the screen fill in defaults and open the editor after
     * saving.
     */
    public static void start(Activity activity, PoemType poemType, int rhymeBookId) {

        d0_2 tool = new d0_2(activity);
        PoemData poemData = (PoemData) tool.a;
        poemData.poemType = poemType;
        poemData.modified = true;
        poemData.rhymeBookId = rhymeBookId;
        poemData.modified = true;
        // The poem's language follows the account's traditional-script setting.
        Language language = AccountHelper.isTraditional(activity) ? Language.T : Language.S;
        poemData.language = language;
        poemData.modified = true;
        ScglApplication application = (ScglApplication) activity.getApplication();
        application.currentPoem = tool;
        Intent intent = new Intent(activity, PoemInfoActivity.class);

        intent.putExtra("NEW", true);
        activity.startActivity(intent);
    }

    // 按格律所带的韵书显示韵书
    public final void showRuleRhymeBook(Rule rule) {
        // A null rule leaves the rhyme book display unchanged.
        if (rule == null) {
            return;
        }
        int id = l_2.E(rule.getRhymeBook());
        String rhymeName = l_2.d(id, language);
        rhymeBook.setTxtContent(rhymeName);
        rhymeBook.setValue(l_2.t(id));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_information);
        e.a_2 actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.m(true);
        }

        Intent intent = getIntent();
        // Without extras the screen treats the poem as existing and opens on step 1.
        isNew = intent.getBooleanExtra("NEW", false);
        int showFrame = intent.getIntExtra("FRAME_INDEX", 1);

        infoFrame = findViewById(R.id.llFrame1);
        ruleFrame = findViewById(R.id.llFrame2);
        contentFrame = findViewById(R.id.llFrame3);

        poemTitle = findViewById(R.id.cetPoemTitle);
        poemPeriod = findViewById(R.id.cetPoemPeriod);
        author = findViewById(R.id.cetAuthor);
        ruleName = findViewById(R.id.ctvRuleName);
        ruleCategory = findViewById(R.id.ctvRuleCategory);
        rhymeBook = findViewById(R.id.ctvRhymeBook);
        storeLocation = findViewById(R.id.ctvStoreLocation);
        createDate = findViewById(R.id.cetCreateDate);

        content = findViewById(R.id.metContent);

        ImageView calendarView = findViewById(R.id.img_calendar);
        calendarView.setOnClickListener(new CalendarClickListener(this));

        rhymeBook.setOnClickListener(new RhymeBookClickListener(this));
        // The storage location can only be picked for a new poem.
        if (!isNew) {
            storeLocation.setEnable(false);
        }
        storeLocation.setOnClickListener(new StoreLocationClickListener(this));

        ruleName.setOnClickListener(new RuleNameClickListener(this));
        ruleCategory.setOnClickListener(new RuleCategoryClickListener(this));

        d0_2 tool = app.currentPoem;
        if (tool != null) {
            PoemData attr = (PoemData) tool.a;

            // language must be set from the poem before the rhyme book name is looked up below,
            // since that lookup uses it.
            language = attr.language;
            poemType = attr.poemType;
            String poemTitleS = attr.title;
            String poemPeriodS = attr.period;
            String authorS = attr.author;
            if (!StringUtils.isEmpty(poemTitleS)) {
                poemTitle.setContent(poemTitleS);
            }
            // Saved default period and author only fill empty fields of a new poem; an existing
            // poem keeps them blank.
            if (StringUtils.isEmpty(poemPeriodS) && isNew) {
                poemPeriodS = Preference.defaultPeriod;
            }
            poemPeriod.setContent(poemPeriodS);
            if (StringUtils.isEmpty(authorS) && isNew) {
                authorS = Preference.defaultAuthor;
            }
            author.setContent(authorS);

            Rule rule = RuleStorage.getRule(attr.ruleId);
            if (rule != null) {
                ruleName.setTxtContent(rule.getName());
                ruleCategory.setTxtContent(rule.getCategory());
                ruleCategory.setValue(rule.getId());
            }

            // 显示韵书
            String rhymeName;
            // An id of 0 means no rhyme book, so nothing is shown and save() will ask for one.
            if (attr.rhymeBookId != 0) {
                rhymeName = l_2.d(attr.rhymeBookId, language);
                rhymeBook.setTxtContent(rhymeName);
                rhymeBook.setValue(l_2.t(attr.rhymeBookId));
            }

            String date = attr.createDate;
            // A new poem with no date gets today's date, zero-padded as yyyy年MM月dd日.
            if (StringUtils.isEmpty(date) && isNew) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                date = dateFormat.format(new Date());
            }
            createDate.setContent(date);
            String folder = (String) tool.c;
            // If neither the poem nor the preferences give a folder, nothing is set here and
            // save() stops at step 1.
            if (StringUtils.isEmpty(folder)) {
                folder = Preference.defaultFolder;
            }

            if (!StringUtils.isEmpty(folder)) {
                storeLocation.setTxtContent(folder);
            }

            //显示内容
            String poemContentS = tool.i(null, false);
            if (!StringUtils.isEmpty(poemContentS)) {
                content.setContent(poemContentS);
            }
        }

        // This runs even without currentPoem, so the first step is still shown.
        showStep(showFrame);
    }

    public void onClickNext1(View view) {
        showStep(2);
    }

    public void onClickNext2(View view) {
        showStep(3);
    }

    public void onClickNext3(View view) {
        save();
    }

    public void onClickBack2(View view) {
        showStep(1);
    }

    public void onClickBack3(View view) {
        showStep(2);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, 50001, 0, "确定")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow leaves without saving; 50001 is the confirm item added in
        // onCreateOptionsMenu.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == 50001) {
            save();
        }
        return true;
    }

    /**
     * Checks run in a fixed order: rhyme book, storage location, rule. Each failure shows the step
     * holding the missing field and keeps the screen open.
     */
    public final void save() {
        String newPoemTitle = poemTitle.getContent();
        String newPoemPeriod = poemPeriod.getContent();
        String newAuthor = author.getContent();
        // The rule id comes from the category picker's value, not from the rule name field.
        String newRuleId = ruleCategory.getValue();
        String newRhymeBook = rhymeBook.getValue();
        String newLocation = storeLocation.getTxtContent();
        String newCreateDate = createDate.getContent();
        String newRuleName = ruleName.getTxtContent();
        String newPoemContent = StringUtils.normalize(content.getContent());
        if (StringUtils.isEmpty(newRhymeBook)) {
            Toast.makeText(this, "还没有选择韵书哦~", Toast.LENGTH_SHORT).show();
            showStep(2);
            return;
        }
        if (StringUtils.isEmpty(newLocation)) {
            Toast.makeText(this, "还没有设置默认的存储位置!", Toast.LENGTH_SHORT).show();
            showStep(1);
            return;
        }
        if (StringUtils.isEmpty(newRuleId)) {
            Toast.makeText(this, "还没有选择格律哦~", Toast.LENGTH_SHORT).show();
            showStep(2);
            return;
        }
        Intent data = new Intent();
        d0_2 tool = app.currentPoem;
        if (tool != null) {
            PoemData attr = (PoemData) tool.a;
            // The change flags compare against the poem's old values, so they must be worked out
            // before the fields are overwritten at the end of this block.
            String oRuleId = attr.ruleId;
            if (!StringUtils.isEmpty(newRuleId) && !newRuleId.equals(oRuleId)) {
                //格律更改
                data.putExtra("RULE_CHANGED", true);
            }

            String oRhymeBook = attr.rhymeBookId != 0 ? l_2.t(attr.rhymeBookId) : "";
            Language oLanguage = attr.language;
            // && binds tighter than ||, so a language change on its own also sets BOOK_CHANGED.
            if (!StringUtils.isEmpty(newRhymeBook) && !newRhymeBook.equals(oRhymeBook) || language != oLanguage) {
                //韵书更改
                data.putExtra("BOOK_CHANGED", true);
            }

            boolean contentChanged = false;
            if (!StringUtils.isEmpty(newPoemContent)) {
                //避免空的内容去覆盖之前的内容
                String oldContent = tool.i(null, false).trim();
                // 新的内容去掉多余的空格作部分判断，用于判断是否有
                String newContent = StringUtils.normalize(newPoemContent);
                if (!newContent.equals(oldContent)) {
                    //内容更改
                    // 给tool的Line，每行更新一次内容
                    ((PoemData) tool.a).modified = true;
                    String[] otherlines;

                    ArrayList<String> lines = new ArrayList<>();


                    if (!newContent.isEmpty()) {
                        // 去掉所有多余的换行符
                        String newCon = StringUtils.normalize(newContent);
                        // 末尾没有停顿符，添加句号
                        if (!StringUtils.endsWithPunctuation(newCon)) {
                            // The split below only keeps text that ends in a delimiter, so without
                            // this mark the last line would be dropped.
                            newCon = StrBuilder.append(newCon, "。");
                        }
                        if (newCon != null) {
                            // Drops a newline that directly follows punctuation, e.g.
                            // "春眠不觉晓，\n处处闻啼鸟。" becomes "春眠不觉晓，处处闻啼鸟。". Otherwise the newline would
                            // end an empty line in the split below.
                            String pattern = "([，,！!？?。.:：；;、]+)(\n)";
                            Pattern r = Pattern.compile(pattern);
                            Matcher m = r.matcher(newCon);
                            StringBuffer sb = new StringBuffer();
                            while (m.find()) {
                                m.appendReplacement(sb, m.group(1));
                            }
                            m.appendTail(sb);
                            newCon = sb.toString();
                        }

                        // Each line keeps its closing mark: "春眠不觉晓，处处闻啼鸟。" gives "春眠不觉晓，" and
                        // "处处闻啼鸟。". A newline also ends a line.
                        String regex = "(.*?)[，,！!？?。.:：；;、\n]";
                        Pattern p_4 = Pattern.compile(regex);
                        Matcher matcher = p_4.matcher(newCon);
                        while (matcher.find()) {
                            lines.add(matcher.group(0).trim());
                        }

                    }
                    otherlines = lines.toArray(new String[0]);
                    // 创建数量正确的LineDraft，并初始化
                    ArrayList<LineDraft> newDrafts = new ArrayList<>();
                    for (int i = 0; i < otherlines.length; i++) {
                        PoemData poemData = (PoemData) tool.a;
                        LineDraft line_is;
                        // Drafts are reused by position, so per-line state survives. Surplus old
                        // drafts are dropped and any missing ones start fresh.
                        if (i >= 0 && i < poemData.lines.size()) {
                            line_is = poemData.lines.get(i);
                        } else {
                            line_is = null;
                        }
                        if (line_is == null) {
                            line_is = new LineDraft();
                        }
                        tool.q(line_is, otherlines[i]);
                        newDrafts.add(line_is);
                    }
                    ((PoemData) tool.a).lines = newDrafts;
                    ((PoemData) tool.a).modified = true;
                    contentChanged = true;
                }
            }
            // CONTENT_CHANGED is always sent, and is false when the new text is blank or
            // unchanged.
            data.putExtra("CONTENT_CHANGED", contentChanged);

            attr.title = newPoemTitle;
            attr.period = newPoemPeriod;
            attr.author = newAuthor;
            attr.modified = true;

            attr.rhymeBookId = l_2.E(newRhymeBook);
            attr.modified = true;

            attr.setCreateDate(newCreateDate);
            tool.c = newLocation;
            attr.ruleId = newRuleId;
            attr.ruleName = newRuleName;
            attr.language = language;
            attr.modified = true;
        }
        setResult(RESULT_OK, data);

        // For a new poem the editor opens before this screen closes.
        if (isNew) {
            // 跳转到诗格编辑页
            startActivity(new Intent(PoemInfoActivity.this, Poem3Activity.class));
        }
        finish();
    }

    /**
     * Only the first clip item's text is used, and it replaces the whole content. An empty or
     * non-text clipboard only shows a toast.
     */
    public void onPaste(View view) {
        ClipboardManager manager = (ClipboardManager)
                getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = manager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null) {
            String text = clipData.getItemAt(0).getText().toString();
            text = StringUtils.normalize(text);
            content.setContent(text);
        } else {
            Toast.makeText(PoemInfoActivity.this, "剪切板中没有可以粘贴的内容", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Steps outside 1..3 are ignored. Otherwise exactly one of the three frames is visible, and
     * the title names that step.
     */
    public final void showStep(int step) {
        if (step > 3 || step < 1) {
            return;
        }
        String koTitle = "";
        if (1 == step) {
            infoFrame.setVisibility(View.VISIBLE);
            ruleFrame.setVisibility(View.GONE);
            contentFrame.setVisibility(View.GONE);
            koTitle = "填基本信息";
        } else if (2 == step) {
            infoFrame.setVisibility(View.GONE);
            ruleFrame.setVisibility(View.VISIBLE);
            contentFrame.setVisibility(View.GONE);
            koTitle = "选格律和韵书";
        } else if (3 == step) {
            infoFrame.setVisibility(View.GONE);
            ruleFrame.setVisibility(View.GONE);
            contentFrame.setVisibility(View.VISIBLE);
            koTitle = "录作品正文";
        } else {
            return;
        }
        setTitle(koTitle);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 1003 are handled, and null data is ignored.
        if (Activity.RESULT_OK == resultCode && requestCode == 1003) {
            if (data != null) {
                // 选择了韵书(或协律)回来
                String idName = data.getStringExtra("RHYME_BOOK");
                // The result must carry a LANGUAGE extra naming a Language constant, or valueOf
                // throws. The chosen language is saved with the poem, and a change in it alone
                // marks BOOK_CHANGED.
                language = Language.valueOf(data.getStringExtra("LANGUAGE"));
                int id = l_2.E(idName);
                String rhymeBookName = l_2.d(id, language);
                rhymeBook.setTxtContent(rhymeBookName);
                rhymeBook.setValue(idName);

            }
        }
    }

}
