/*
 * A bottom sheet for editing one piece of text, in either a single-line or a multi-line layout,
 * with an optional toolbar title and starting text. Tapping OK sends the trimmed text to a
 * TextChangeListener. The setters must be called before the view is created, because onCreateView
 * reads the title, content and layout flag only once. The sheet does not dismiss itself on OK.
 */
package shanks.scgl.frags.assist;

import android.app.Dialog;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import shanks.scgl.R;
import shanks.scgl.common.widget.TransStatusBSDialog;

@SuppressWarnings("unused")
public class TextInputFragment extends BottomSheetDialogFragment {
    /**
     * A string resource id; 0 means the toolbar keeps the title set by the layout.
     */
    private int title = 0;
    /**
     * The initial text; an empty or null value leaves the field as the layout defines it.
     */
    private String content = "";
    private boolean isMulti = false;

    private EditText editContent;
    private TextChangeListener textChangeListener;

    @SuppressWarnings("RestrictedApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TransStatusBSDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        // Both layouts must contain edit_content, toolbar and btn_ok, because the lookups below
        // are shared.
        if (isMulti) {
            root = inflater.inflate(R.layout.fragment_multi_text_input, container, false);
        } else {
            root = inflater.inflate(R.layout.fragment_single_text_input, container, false);
        }

        editContent = root.findViewById(R.id.edit_content);
        Toolbar tbTitle = root.findViewById(R.id.toolbar);
        Button btnOk = root.findViewById(R.id.btn_ok);

        if (title != 0) {
            tbTitle.setTitle(title);
        }

        if (!TextUtils.isEmpty(content)) {
            editContent.setText(content);
            // Puts the cursor after the last character, for example position 3 for "abc".
            editContent.setSelection(content.length());
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, OK does nothing. Otherwise the text is trimmed, so "  hi "
                // arrives as "hi".
                if (textChangeListener != null) {
                    String content = editContent.getText().toString().trim();
                    textChangeListener.onTextChanged(content);
                }
            }
        });

        return root;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMulti(boolean multi) {
        isMulti = multi;
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface TextChangeListener {
        void onTextChanged(String text);
    }
}
