/*
 * A radio-style row that draws a pattern of tone marks as a run of WordTextView children. It has
 * an extra-info label and side labels that work the same way as in the plain radio button. Marks
 * can come from one list of types or from several line nodes. With line nodes, each node adds its
 * marks followed by its punctuation. Both setters append to the same container, so content
 * accumulates.
 */
package shanks.scgl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import shanks.scgl.R;
import shanks.scgl.core.rule.LineNode;
import shanks.scgl.core.rule.RegularChecker;
import shanks.scgl.core.utils.StringUtils;

public class RegularRadioButton extends RelativeLayout {

    private RadioButton radioButton;
    private TextView tvExtraInfo;
    private TextView tvLeft;
    private TextView tvRight;
    private LinearLayout llRegulars;


    public RegularRadioButton(Context context) {
        this(context, null);
    }

    public RegularRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_regular_radio_button, this, true);
        radioButton = findViewById(R.id.rbRadioButton);
        tvExtraInfo = findViewById(R.id.tvExtraInfo);
        tvLeft = findViewById(R.id.tvLeft);
        tvRight = findViewById(R.id.tvRight);
        llRegulars = findViewById(R.id.llRegulars);
    }

    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    /**
     * Appends one WordTextView per type without clearing existing children. Calling it twice shows
     * both sequences.
     */
    public void setRegular(ArrayList<RegularChecker.RegularType> regulars) {

        for (RegularChecker.RegularType regularType : regulars) {
            WordTextView wordTextView = new WordTextView(getContext());
            // Types A and D share one character, and B and E share another; each pair differs only
            // in the boolean passed to setText. C uses a third character.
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
            // A type matched by none of the cases still adds a view with no text set.
            llRegulars.addView(wordTextView);
        }
    }

    /**
     * Appends each node's marks followed by one view for its punctuation. Two nodes with 3 and 2
     * types add 3+1+2+1 = 7 views.
     */
    public void setMultiRegulars(ArrayList<LineNode> lineNodes) {
        for (LineNode lineNode : lineNodes) {
            setRegular(lineNode.getRegularArray());
            WordTextView wordTextView = new WordTextView(getContext());
            wordTextView.setText(lineNode.getPunctuation(), true);
            llRegulars.addView(wordTextView);
        }
    }

    public void setExtraInfo(String info) {
        tvExtraInfo.setText(info);
        // Blank info hides the side labels but keeps their space, as in ExtrableRadioButton.
        if (StringUtils.isEmpty(info)) {
            tvLeft.setVisibility(View.INVISIBLE);
            tvRight.setVisibility(View.INVISIBLE);
        } else {
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
        }
    }
}
