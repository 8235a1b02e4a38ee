/*
 * A bottom sheet for writing a comment and choosing a star rating; a hint line follows the rating,
 * and OK passes the trimmed text and rating to an OnMarkDoneListener. The listener is attached
 * with setUp, which returns the fragment so it can be chained before show. Tapping OK does not
 * dismiss the sheet, so closing it is left to the listener's owner.
 */
package shanks.scgl.frags.assist;

import android.app.Dialog;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import shanks.scgl.R;
import shanks.scgl.common.widget.TransStatusBSDialog;

public class MarkFragment extends BottomSheetDialogFragment {
    private EditText editContent;
    private ScaleRatingBar ratingBar;
    private TextView txtHint;

    private OnMarkDoneListener listener;

    @SuppressWarnings("RestrictedApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TransStatusBSDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mark, container, false);
        editContent = root.findViewById(R.id.edit_content);
        ratingBar = root.findViewById(R.id.rating_bar);
        txtHint = root.findViewById(R.id.txt_hint);

        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Uses exact float equality, so only whole ratings 1 to 5 get their own hint; any
                // other value, for example 0 or 3.5, falls through to the 3-star hint.
                if (rating == 5)
                    txtHint.setText(R.string.label_rule_mark_hint_5star);
                else if (rating == 4)
                    txtHint.setText(R.string.label_rule_mark_hint_4star);
                else if (rating == 3)
                    txtHint.setText(R.string.label_rule_mark_hint_3star);
                else if (rating == 2)
                    txtHint.setText(R.string.label_rule_mark_hint_2star);
                else if (rating == 1)
                    txtHint.setText(R.string.label_rule_mark_hint_1star);
                else txtHint.setText(R.string.label_rule_mark_hint_3star);
            }
        });

        Button btnOk = root.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, tapping OK does nothing and the sheet stays open.
                if (listener != null) {
                    // Trimmed, so whitespace-only input arrives as an empty string.
                    String content = editContent.getText().toString().trim();
                    // Read as a float straight from the bar, so a fractional value can reach the
                    // listener.
                    float rating = ratingBar.getRating();
                    listener.onMarkDone(content, rating);
                }
            }
        });
        return root;
    }

    public MarkFragment setUp(OnMarkDoneListener listener) {
        this.listener = listener;

        return this;
    }

    public interface OnMarkDoneListener {
        void onMarkDone(String content, float rating);
    }
}
