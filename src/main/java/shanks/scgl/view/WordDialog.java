/*
 * Shows a dialog for one word of a poem: the word as a title, one radio button per reading
 * (WordBean), and three actions. Those actions edit the word's annotation, show the characters
 * that rhyme with the selected reading, and look the word up online. The constructor reads the
 * rhyme type from the rule graph and then builds the views, listeners and radio buttons. Picking a
 * reading stores its index on the word node and redraws the poem. Each action passes its work to
 * the hosting Poem3Activity and closes the dialog.
 */
package shanks.scgl.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import shanks.scgl.R;
import shanks.scgl.activity.scgl.MultiTextEditActivity;
import shanks.scgl.common.activity.OnlineWebViewActivity;
import shanks.scgl.activity.scgl.Poem3Activity;
import shanks.scgl.adapter.Poem3Adapter;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.RhymeType;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.poem.WordBean;
import shanks.scgl.core.poem.WordNode;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.core.utils.StringUtils;
import shanks.scgl.factory.data.helper.RhymeBookHelper;

public class WordDialog extends Dialog {
    private static final String TAG = "WordChoiceDialog";
    private TextView tvWordTitle;
    private TextView tvAddAnnotation;
    private TextView tvShowSameRhyme;
    private TextView tvSearchDictionary;

    private LinearLayout llRadioGroup;

    private Poem3Activity context;
    private WordNode wordNode;
    private Poem3Adapter poemAdapter;
    private PoemBean poemBean;
    /**
     * This stays B when the rule graph has no rule bean.
     */
    private RhymeType rhymeType = RhymeType.B;

    public WordDialog(Poem3Adapter adapter, WordNode wn) {
        super(adapter.getContext());
        poemAdapter = adapter;
        wordNode = wn;
        context = adapter.getContext();
        poemBean = poemAdapter.getScglPoem().getPoemBean();
        setContentView(R.layout.dialog_word);
        initRhymeType();
        initView();
        initListener();
        initData();
    }

    private void initRhymeType() {
        RuleBean ruleBean = poemAdapter.getRuleGraph().getRuleBean();
        if (ruleBean != null) {
            rhymeType = ruleBean.getRhymeType();
        }
    }

    private void initView() {
        tvWordTitle = findViewById(R.id.tvWordTitle);
        tvAddAnnotation = findViewById(R.id.tvAddAnnotation);
        tvShowSameRhyme = findViewById(R.id.tvShowSameRhyme);
        tvSearchDictionary = findViewById(R.id.tvSearchDictionary);
        llRadioGroup = findViewById(R.id.llRadioGroup);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager wm = context.getWindowManager();
            Display d = wm.getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 0.8);
            window.setAttributes(p);        //设置生效
        }
    }

    private void initListener() {
        tvAddAnnotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The annotation is edited in MultiTextEditActivity, started with a title, the
                // current annotation text, and a bundle holding the word node's id under KEY. The
                // result goes to the hosting activity under request code 20001, because this
                // dialog is dismissed straight away.
                Intent intent = new Intent(context, MultiTextEditActivity.class);
                intent.putExtra("TITLE", "注解");
                String info = poemBean.getAnnotationContent(wordNode.getId());
                intent.putExtra("CONTENT", info);
                Bundle bundle = new Bundle();
                bundle.putInt("KEY", wordNode.getId());
                intent.putExtra("EXTRA", bundle);
                context.startActivityForResult(intent, 20001);
                dismiss();
            }
        });
        tvShowSameRhyme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordBean wb = wordNode.getSelectedWordBean();
                // With no reading selected there is no rhyme to look up, so a toast is shown and
                // the dialog stays open.
                if (wb == null) {
                    Toast.makeText(context, "请先选择当前字的韵", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 显示同韵字
                List<String> sameFamily = RhymeBookHelper.searchFamily(RhymeBook.valueOf(poemBean.getRhymeBook().toString()), poemBean.getLang(), wb);

                // The matching characters are joined with no separator.
                StringBuilder result = new StringBuilder();
                for (String str : sameFamily) {
                    result.append(str);
                }
                context.setSameRhymeContent(result.toString(), wb.getWord());
                // The hint is the word followed by the reading's main info in parentheses.
                context.setSameRhymeHint(wb.getWord() + "(" + wb.getMainInfo(context) + ")");
                dismiss();
            }
        });
        tvSearchDictionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String crossWord = wordNode.getWord();
                // An empty word opens nothing and leaves the dialog open.
                if (StringUtils.isEmpty(crossWord)) {
                    return;
                }
                OnlineWebViewActivity.show(context, crossWord);
                dismiss();
            }
        });
    }

    private void initData() {
        tvWordTitle.setText(wordNode.getWord());
        ArrayList<WordBean> wordBeans = wordNode.getWordBeans();
        int selectedIdx = wordNode.getSelectedIdx();
        for (int i = 0; i < wordBeans.size(); i++) {
            WordBean wordBean = wordBeans.get(i);
            ExtrableRadioButton radioButton = createRadioButton(wordBean.getMainInfo(context), wordBean.getExtraInfo());
            // Each button's id is its index in wordBeans, from 0 to size minus 1. The click
            // listener reads it back as the new selected index.
            radioButton.setId(i);
            // If the selected index is outside that range, no button starts checked.
            if (i == selectedIdx) {
                radioButton.setChecked(true);
            }
            llRadioGroup.addView(radioButton);
            radioButton.setOnClickListener(getOnClickListener());
        }
    }

    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedIdx = v.getId();
                // Clicking the reading that is already selected skips the redraw. If index 1 is
                // selected and the third button is clicked, the index becomes 2 and the poem is
                // redrawn.
                if (selectedIdx != wordNode.getSelectedIdx()) {
                    wordNode.setSelectedIdx(selectedIdx);
                    poemAdapter.refreshView(true);
                }
                dismiss();
            }
        };
    }

    /**
     * The button shows the reading's main info and its extra info; the caller sets its id and
     * checked state.
     */
    private ExtrableRadioButton createRadioButton(String mainInfo, String extraInfo) {
        ExtrableRadioButton radioButton = new ExtrableRadioButton(context);
        radioButton.setMainContent(mainInfo);
        radioButton.setExtraInfo(extraInfo);
        return radioButton;
    }
}
