/*
 * Shows a dialog for editing one sentence of a poem and for picking which rule line that sentence
 * follows. The constructor stores the adapter, graph node and sentence node, then builds the
 * views, wires the listeners and fills the data, in that order. OK hands the edited text to the
 * poem's updateSentence and refreshes the adapter only when that call reports a change. Each rule
 * choice is a radio button for one next node of the current node's runtime pre-node. Clicking one
 * moves the runtime-path flag from the current node to the chosen node and redraws the poem.
 */
package shanks.scgl.view;

import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shanks.scgl.R;
import shanks.scgl.SCGLPoem;
import shanks.scgl.activity.scgl.Poem3Activity;
import shanks.scgl.adapter.Poem3Adapter;
import shanks.scgl.core.poem.SentenceNode;
import shanks.scgl.core.rule.GraphNode;
import shanks.scgl.core.rule.LineNode;
import shanks.scgl.core.rule.RegularChecker;

public class SentenceDialog extends Dialog {
    public static final String TAG = "SentenceDialog";

    // 对话框的内容
    private EditText etContent;
    // 确定按钮
    private TextView tvOK;
    // 取消按钮
    private TextView tvCancel;
    // radio的容器
    private LinearLayout llRadioGroup;

    // 当前context
    private Poem3Activity context;
    // 当前句子的graphNode
    private GraphNode graphNode;
    private SentenceNode sentenceNode;
    private Poem3Adapter poemAdapter;
    private SCGLPoem scglPoem;

    /**
     * The order matters: the layout must be set before initView looks up its views, and those
     * views must exist before the listeners and data touch them.
     */
    public SentenceDialog(Poem3Adapter adapter, GraphNode node, SentenceNode sNode) {
        super(adapter.getContext());
        poemAdapter = adapter;
        graphNode = node;
        sentenceNode = sNode;
        context = adapter.getContext();
        scglPoem = adapter.getScglPoem();
        setContentView(R.layout.dialog_sentence);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        etContent = findViewById(R.id.etContent);
        tvOK = findViewById(R.id.tvOK);
        tvCancel = findViewById(R.id.tvCancel);
        llRadioGroup = findViewById(R.id.llRadioGroup);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager wm = context.getWindowManager();
            Display d = wm.getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            // The dialog is 80% of the display width, so a 1080 px wide screen gives a dialog 864
            // px wide.
            p.width = (int) (d.getWidth() * 0.8);
            window.setAttributes(p);        //设置生效
        }
    }

    private void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String c = etContent.getText().toString();
                // The adapter redraws only when updateSentence returns true, but the dialog closes
                // in either case.
                if (scglPoem.updateSentence(sentenceNode, c)) {
                    poemAdapter.refreshView(true);
                }
                dismiss();
            }
        });
    }

    private void initData() {
        String content = sentenceNode.getSentence(false);
        etContent.setText(content);
        // This puts the cursor after the last character, so typing continues the existing
        // sentence.
        etContent.setSelection(content.length());
        initChoice();
    }

    private void initChoice() {
        // With no graph node, no rule choices are added, but the text can still be edited and
        // saved.
        if (graphNode == null) {
            return;
        }
        GraphNode runtimePreNode = graphNode.getRuntimePreNode();
        // The choices are the next nodes of the runtime pre-node, not of graphNode itself.
        List<GraphNode> nextNodes = runtimePreNode.getNextNodes();
        for (GraphNode node : nextNodes) {
            LineNode lineNode = node.getLineNode();
            RegularRadioButton radioButton = createRadioButton(lineNode.getRegularArray(), lineNode.getInformation());
            // The tag carries the node to the click listener, which casts it back to GraphNode.
            radioButton.setTag(node);
            // The checked state mirrors the node's runtime-path flag.
            if (node.isOnRuntimePath()) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            llRadioGroup.addView(radioButton);
            radioButton.setOnClickListener(getOnClickListener());
        }
    }

    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared on graphNode first and then set on the clicked node. If the
                // clicked node is graphNode itself, it ends up back on the path.
                GraphNode node = (GraphNode) v.getTag();
                // 1. 去除当前runtime路径上的节点
                graphNode.setOnRuntimePath(false);
                // 2. 做好路径
                node.setOnRuntimePath(true);
                // 3. 刷新
                poemAdapter.refreshView(true);
                dismiss();
            }
        };
    }

    /**
     * The button is built from the line's regular types and its information text; the caller sets
     * its tag and checked state.
     */
    private RegularRadioButton createRadioButton(ArrayList<RegularChecker.RegularType> regular, String extraInfo) {
        RegularRadioButton radioButton = new RegularRadioButton(context);
        radioButton.setRegular(regular);
        radioButton.setExtraInfo(extraInfo);
        return radioButton;
    }
}
