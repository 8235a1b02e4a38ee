/*
 * A dialog for editing one rule line. It shows that line's tone pattern as a white title row and
 * lets the user edit the line's information and tags. When the line belongs to a group, it also
 * lists the group's options as radio rows. Both the edit fields and the option rows read and write
 * the LineNode and GroupNode held by the CompactLine passed in. OK saves the two text fields into
 * the line node. Picking an option instead switches the group's visible option, asks the adapter
 * to redraw, and closes without saving the text fields. Cancel closes without changing anything.
 */
package shanks.scgl.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import shanks.scgl.R;
import shanks.scgl.adapter.RuleAdapter;
import shanks.scgl.core.rule.CompactLine;
import shanks.scgl.core.rule.GroupNode;
import shanks.scgl.core.rule.LineNode;
import shanks.scgl.core.rule.OptionNode;
import shanks.scgl.core.rule.RegularChecker;

/**
 * 显示音律+信息
 */
public class RuleLineDialog extends Dialog {

    private final static String TAG = "RuleLineDialog";


    private TextView tvOK;
    private TextView tvCancel;

    private LinearLayout llRadioGroup;

    private LinearLayout llTitleLine;

    ClearableEditText cetInformation;

    ClearableEditText cetTags;

    private RuleAdapter ruleAdapter;

    /**
     * Kept as an Activity, not a plain Context, because initView needs its window manager to size
     * the dialog.
     */
    private Activity context;

    private CompactLine compactLine;


    public RuleLineDialog(Activity context, RuleAdapter ruleAdapter, CompactLine compactLine) {
        super(context);
        this.ruleAdapter = ruleAdapter;
        this.compactLine = compactLine;
        this.context = context;
        // The layout must be set before initView, whose lookups would otherwise return null.
        // initView must in turn run before initListener and initData, which use the views it
        // finds.
        setContentView(R.layout.dialog_rule_line);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tvOK = findViewById(R.id.tvOK);
        tvCancel = findViewById(R.id.tvCancel);
        llRadioGroup = findViewById(R.id.llRadioGroup);
        llTitleLine = findViewById(R.id.llRuleLine);
        cetInformation = findViewById(R.id.cetInformation);
        cetTags = findViewById(R.id.cetTags);

        Window window = getWindow();
        if (window != null) {
            Display display = context.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // Makes the dialog 90% of the display width; a 1080-pixel-wide display gives 972
            // pixels.
            params.width = (int) (display.getWidth() * 0.9);
            window.setAttributes(params);
        }
    }

    private void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes both fields back into the line node in place, so the change is visible to
                // anyone holding the same CompactLine.
                String info = cetInformation.getContent();
                String tags = cetTags.getContent();
                LineNode lineNode = compactLine.getLineNode();
                lineNode.setInformation(info);
                lineNode.setTags(tags);
                dismiss();
            }
        });
    }

    private void initData() {
        LineNode lineNode = compactLine.getLineNode();

        cetTags.setContent(lineNode.getTags());
        cetInformation.setContent(lineNode.getInformation());

        // The title always shows the compact line's own node, even when the line is part of a
        // group.
        initTitle(lineNode.getRegularArray());

        if (compactLine.isGroupFlag()) {
            final GroupNode groupNode = compactLine.getGroupNode();

            for (OptionNode optionNode : groupNode.getOptionNodes()) {
                ArrayList<LineNode>  lineNodes = optionNode.getLineNodes();
                RegularRadioButton regularRadioButton = new RegularRadioButton(context);
                regularRadioButton.setMultiRegulars(lineNodes);
                // The option node is stored as the view's tag so the shared click handler can find
                // which option was picked.
                regularRadioButton.setTag(optionNode);
                // Uses reference identity, so a row is checked only when its node is the very
                // object the group currently shows.
                if(groupNode.getVisibleOptionNode() == optionNode) {
                    regularRadioButton.setChecked(true);
                } else {
                    regularRadioButton.setChecked(false);
                }

                llRadioGroup.addView(regularRadioButton);
                regularRadioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OptionNode optionNode = (OptionNode) v.getTag();
                        // Changes which option the group shows and refreshes the adapter's views.
                        // Text typed into the information and tags fields is not saved on this
                        // path.
                        compactLine.getGroupNode().setVisibleOptionNode(optionNode);

                        ruleAdapter.refreshView();
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * Uses the same type-to-character mapping as RegularRadioButton.setRegular. Each mark here is
     * drawn in opaque white (ARGB 0xFFFFFFFF).
     */
    private void initTitle(ArrayList<RegularChecker.RegularType> regulars) {
        for (RegularChecker.RegularType regularType : regulars) {
            WordTextView wordTextView = new WordTextView(getContext());
            wordTextView.setTextColor(0XFFFFFFFF);
            switch (regularType) {
                case A:
                    wordTextView.setText("\u5e73", true);
                    break;
                case B:
                    wordTextView.setText("\u4ec4", true);
                    break;
                case C:
                    wordTextView.setText("\u4e2d", true);
                    break;
                case D:
                    wordTextView.setText("\u5e73", false);
                    break;
                case E:
                    wordTextView.setText("\u4ec4", false);
                    break;
            }
            llTitleLine.addView(wordTextView);
        }
    }
}
