/*
 * A row view that inflates its own layout and shows a check result. It pairs an icon chosen from
 * the result type with a line of text. The icon and the text are set independently by the two
 * setters.
 */
package shanks.scgl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import shanks.scgl.R;
import shanks.scgl.core.common.CheckResult;

public class CheckResultItemView extends LinearLayout {

    private ImageView ivErrorType;

    private TextView tvResultContent;

    public CheckResultItemView(Context context) {
        this(context, null);
    }

    public CheckResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the two children are found on this instance right
        // after.
        LayoutInflater.from(context).inflate(R.layout.view_check_result_item, this, true);
        ivErrorType = findViewById(R.id.ivErrorType);
        tvResultContent = findViewById(R.id.tvResultContent);
    }

    /**
     * Each of the four listed result types picks its own drawable. Any other value leaves the
     * current icon unchanged, and a null type throws when the switch evaluates it.
     */
    public void setErrorType(CheckResult type) {
        switch (type) {
            case ERROR:
                ivErrorType.setImageResource(R.drawable.ic_result_error);
                break;
            case WARNING:
                ivErrorType.setImageResource(R.drawable.ic_result_warning);
                break;
            case INFO:
                ivErrorType.setImageResource(R.drawable.ic_result_info);
                break;
            case PASS:
                ivErrorType.setImageResource(R.drawable.ic_result_pass);
                break;
        }
    }

    public void setErrorContent(String content) {
        tvResultContent.setText(content);
    }
}
