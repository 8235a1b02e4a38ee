/*
 * Collects a poem's metadata, rule, rhyme book and text over a three-step form and writes them
 * back into the SCGLPoem that the application holds in currentPoem. start builds a fresh poem
 * there and opens the screen with NEW set. onCreate fills the fields from that shared poem, using
 * saved preferences for empty values of a new one. showStep switches which of the three frames is
 * visible. save validates the choices, copies them into the poem's PoemBean and returns RESULT_OK
 * with change flags; a new poem then continues into Poem3Activity.
 */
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

import androidx.appcompat.app.ActionBar;

import shanks.scgl.common.app.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import shanks.scgl.R;
import shanks.scgl.SCGLPoem;
import shanks.scgl.ScglApplication;
import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.utils.StringUtils;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.persistence.Preference;
import shanks.scgl.factory.utils.AndroidUtil;
import shanks.scgl.view.ClearableEditText;
import shanks.scgl.view.ClickableTextView;
import shanks.scgl.view.MultipleEditText;

public class PoemInfoActivity extends BaseActivity {

    /**
     * True only when opened through start's NEW extra. It decides whether an empty period, author
     * and date get defaults, whether the store location can be changed, and whether save opens the
     * editor.
     */
    public boolean isNew = false;
    /**
     * Script used for rhyme-book names. onCreate loads it from the poem and onActivityResult
     * replaces it from the LANGUAGE extra, so save can flag BOOK_CHANGED when it differs from the
     * poem's stored language.
     */
    public Lang language = Lang.S;
    public RuleType poemType = RuleType.TS;

    public LinearLayout infoFrame, ruleFrame, contentFrame;
    public ClearableEditText poemTitle, poemPeriod, author, createDate;
    public ClickableTextView ruleName, ruleCategory, rhymeBook, storeLocation;
    public MultipleEditText content;

    /**
     * Prepares a new poem and hands it over through the application's currentPoem field, which
     * onCreate reads back. NEW=true makes the screen fill in defaults and open the editor after
     * saving. rhymeBookId is the book's ordinal + 1 (1 PSY, 2 CLZY, 4 ZYYY); 0 means none.
     */
    public static void start(Activity activity, RuleType poemType, int rhymeBookId) {

        SCGLPoem tool = new SCGLPoem(activity);
        PoemBean poemData = tool.getPoemBean();
        poemData.setType(poemType);
        poemData.setNeedSave(true);
        // Maps the 1-based id to the enum: 1 gives values()[0]. An id below 0, or above the number
        // of books, throws ArrayIndexOutOfBoundsException.
        poemData.setRhymeBook(rhymeBookId != 0 ? RhymeBook.values()[rhymeBookId - 1] : null);
        // The poem's language follows the device's traditional-script setting.
        Lang language = AndroidUtil.getLanguage(activity);
        poemData.setLang(language);
        ScglApplication application = (ScglApplication) activity.getApplication();
        // The poem is passed through the application object rather than the Intent, and onCreate
        // and save both read this same instance.
        application.currentPoem = tool;
        Intent intent = new Intent(activity, PoemInfoActivity.class);

        intent.putExtra("NEW", true);
        activity.startActivity(intent);
    }

    // 按格律所带的韵书显示韵书
    public final void showRuleRhymeBook(Rule rule) {
        if (rule == null) {
            return;
        }
        // getRecommend must hold a RhymeBook constant name, since valueOf throws
        // IllegalArgumentException otherwise. Storing book.name() as the value keeps save's own
        // RhymeBook.valueOf call working.
        RhymeBook book = RhymeBook.valueOf(rule.getRecommend());
        String rhymeName = RhymeBook.getName(book, language);
        rhymeBook.setTxtContent(rhymeName);
        rhymeBook.setValue(book.name());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_information);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        isNew = intent.getBooleanExtra("NEW", false);
        // Step to open on. Without the extra the form starts at step 1, and showStep ignores
        // values outside 1 to 3.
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
        // An existing poem keeps its folder, so the location field is only editable while
        // creating.
        if (!isNew) {
            storeLocation.setEnable(false);
        }
        storeLocation.setOnClickListener(new StoreLocationClickListener(this));

        ruleName.setOnClickListener(new RuleNameClickListener(this));
        ruleCategory.setOnClickListener(new RuleCategoryClickListener(this));

        // app.currentPoem must be set before launch, as start does; if it is null every field
        // stays empty.
        SCGLPoem tool = app.currentPoem;
        if (tool != null) {
            PoemBean attr = tool.getPoemBean();

            language = attr.getLang();
            poemType = attr.getType();
            String poemTitleS = attr.getTitle();
            String poemPeriodS = attr.getPeriod();
            String authorS = attr.getAuthor();
            if (!StringUtils.isEmpty(poemTitleS)) {
                poemTitle.setContent(poemTitleS);
            }
            // Defaults apply only to new poems, so an edited poem with an empty period keeps it
            // empty.
            if (StringUtils.isEmpty(poemPeriodS) && isNew) {
                poemPeriodS = Preference.defaultPeriod;
            }
            poemPeriod.setContent(poemPeriodS);
            if (StringUtils.isEmpty(authorS) && isNew) {
                authorS = Preference.defaultAuthor;
            }
            author.setContent(authorS);

            Rule rule = RuleHelper.findFromLocal(attr.getRuleID());
            if (rule != null) {
                ruleName.setTxtContent(rule.getName());
                ruleCategory.setTxtContent(rule.getCategory());
                // The rule id lives in the category field's value, and save reads the rule from
                // there, not from the name field.
                ruleCategory.setValue(rule.getId());
            }

            // 显示韵书
            String rhymeName;
            // No rhyme book means nothing is shown and save() will ask for one.
            if (attr.getRhymeBook() != null) {
                rhymeName = RhymeBook.getName(attr.getRhymeBook(), language);
                rhymeBook.setTxtContent(rhymeName);
                rhymeBook.setValue(attr.getRhymeBook().name());
            }

            String date = attr.getCreateDate();
            if (StringUtils.isEmpty(date) && isNew) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                date = dateFormat.format(new Date());
            }
            createDate.setContent(date);
            String folder = tool.getFolder();
            // Unlike period and author, the folder default is applied to existing poems too.
            if (StringUtils.isEmpty(folder)) {
                folder = Preference.defaultFolder;
            }

            // If the default folder is also empty, the location stays blank and save stops at step
            // 1.
            if (!StringUtils.isEmpty(folder)) {
                storeLocation.setTxtContent(folder);
            }

            //显示内容
            String poemContentS = tool.getFormattedContent(null, false);
            if (!StringUtils.isEmpty(poemContentS)) {
                content.setContent(poemContentS);
            }
        }

        // This runs even without currentPoem, so the first step is still shown.
        showStep(showFrame);
    }

    /**
     * The Next and Back handlers move one step along the 1 → 2 → 3 sequence; the last Next saves
     * instead.
     */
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
        // Item 50001 is the confirm action, which onOptionsItemSelected routes to save from any
        // step.
        menu.add(Menu.NONE, 50001, 0, "确定")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes without saving, so edits made on this screen are dropped.
            finish();
        } else if (item.getItemId() == 50001) {
            save();
        }
        return true;
    }

    public final void save() {
        String newPoemTitle = poemTitle.getContent();
        String newPoemPeriod = poemPeriod.getContent();
        String newAuthor = author.getContent();
        String newRuleId = ruleCategory.getValue();
        String newRhymeBook = rhymeBook.getValue();
        String newLocation = storeLocation.getTxtContent();
        String newCreateDate = createDate.getContent();
        String newRuleName = ruleName.getTxtContent();
        String newPoemContent = content.getContent();
        // Checks run in the order rhyme book, location, rule. If both the rhyme book and the rule
        // are missing, the rhyme-book message is shown, and each failure jumps to the step holding
        // the missing field.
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
        SCGLPoem tool = app.currentPoem;
        if (tool != null) {
            PoemBean attr = tool.getPoemBean();
            String oRuleId = attr.getRuleID();
            // RULE_CHANGED is only added when true, so a receiver reading it with a default of
            // false sees an unchanged rule.
            if (!StringUtils.isEmpty(newRuleId) && !newRuleId.equals(oRuleId)) {
                //格律更改
                data.putExtra("RULE_CHANGED", true);
            }

            String oRhymeBook = attr.getRhymeBook() != null ? attr.getRhymeBook().name() : "";
            Lang oLanguage = attr.getLang();
            // This parses as (new book differs from old) || (language differs), so switching only
            // the script still counts as a book change. A poem with no book has the old name "",
            // so any chosen book differs.
            if (!StringUtils.isEmpty(newRhymeBook) && !newRhymeBook.equals(oRhymeBook) || language != oLanguage) {
                //韵书更改
                data.putExtra("BOOK_CHANGED", true);
            }

            // Empty or unchanged text leaves the old content in place.
            boolean contentChanged = tool.updateContent(newPoemContent);
            // Unlike the other flags, CONTENT_CHANGED is always put, whether true or false.
            data.putExtra("CONTENT_CHANGED", contentChanged);

            attr.setTitle(newPoemTitle);
            attr.setPeriod(newPoemPeriod);
            attr.setAuthor(newAuthor);
            // The value is an enum name set by onCreate, showRuleRhymeBook or onActivityResult, so
            // valueOf can map it back.
            attr.setRhymeBook(RhymeBook.valueOf(newRhymeBook));
            attr.setCreateDate(newCreateDate);
            tool.setFolder(newLocation);
            attr.setRuleID(newRuleId);
            attr.setRuleName(newRuleName);
            attr.setLang(language);
            attr.setNeedSave(true);
        }
        // The result is set even when currentPoem is null, in which case it carries no extras.
        setResult(RESULT_OK, data);

        if (isNew) {
            // 跳转到诗格编辑页
            startActivity(new Intent(PoemInfoActivity.this, Poem3Activity.class));
        }
        finish();
    }

    public void onPaste(View view) {
        ClipboardManager manager = (ClipboardManager)
                getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = manager.getPrimaryClip();
        // Only the first clip item is used, and its text replaces the whole content rather than
        // being inserted.
        if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null) {
            String text = clipData.getItemAt(0).getText().toString();
            content.setContent(text);
        } else {
            Toast.makeText(PoemInfoActivity.this, "剪切板中没有可以粘贴的内容", Toast.LENGTH_SHORT).show();
        }
    }

    public final void showStep(int step) {
        // Steps outside 1 to 3 leave the current frame and title unchanged.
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
        // Request code 1003 carries the chosen rhyme book's name in RHYME_BOOK and the script in
        // LANGUAGE. Both must name enum constants, because valueOf is applied to each.
        if (Activity.RESULT_OK == resultCode && requestCode == 1003) {
            if (data != null) {
                // 选择了韵书(或协律)回来
                String idName = data.getStringExtra("RHYME_BOOK");
                // Changing the language here is what makes save report BOOK_CHANGED even when the
                // same book was picked.
                language = Lang.valueOf(data.getStringExtra("LANGUAGE"));
                String rhymeBookName = RhymeBook.getName(RhymeBook.valueOf(idName), language);
                rhymeBook.setTxtContent(rhymeBookName);
                rhymeBook.setValue(idName);

            }
        }
    }

}
