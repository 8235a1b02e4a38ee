/*
 * Shows a hint and a code field, and on submit passes the typed code to the hosting context
 * through IdentifyCodeListener. hintText has to be set before the fragment resumes. Each time the
 * fragment returns to the foreground, onResume copies hintText into the hint and clears the field.
 */
package shanks.scgl.frags.account;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import shanks.scgl.R;
import shanks.scgl.common.app.BaseFragment;

/**
 * Laid over the register screen: asks for the code sent to the phone in hintText and hands it
 * to the host.
 */
public class IdentifyInputFragment extends BaseFragment {
    public String hintText;
    public IdentifyCodeListener listener;

    @BindView(R.id.txt_hint)
    TextView txtHint;
    @BindView(R.id.edit_code)
    EditText editCode;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_identify_input;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException when the host does not implement
        // IdentifyCodeListener.
        listener = (IdentifyCodeListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        txtHint.setText(hintText);
        editCode.setText(null);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        // There is no check here: an empty field passes an empty string to the listener.
        listener.onCodeSubmitted(editCode.getText().toString());
    }

    public interface IdentifyCodeListener {
        void onCodeSubmitted(String code);
    }
}
