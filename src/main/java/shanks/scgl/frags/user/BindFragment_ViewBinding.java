/*
 * Connects a BindFragment to its inflated view. The constructor finds each required view by id,
 * casts it to the field's type, stores it in the fragment, and wires the two buttons to listeners
 * that call back into the fragment. unbind reverses this by clearing the fragment's fields and the
 * listeners, and may run only once.
 */
package shanks.scgl.frags.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;

public class BindFragment_ViewBinding implements Unbinder {
    private BindFragment target;
    /**
     * The clickable views are kept here so unbind can detach their listeners after the fragment's
     * own fields are cleared.
     */
    private View viewBtnSubmit;
    private View viewBtnGetIc;

    public BindFragment_ViewBinding(BindFragment target, View source) {
        this.target = target;
        target.editIdentify = Utils.castView(Utils.findRequiredView(source, R.id.edit_identify, "field 'editIdentify'"),
                R.id.edit_identify, "field 'editIdentify'", EditText.class);
        target.editCode = Utils.castView(Utils.findRequiredView(source, R.id.edit_code, "field 'editCode'"),
                R.id.edit_code, "field 'editCode'", EditText.class);
        target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"),
                R.id.loading, "field 'loading'", Loading.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
        // btnSubmit is a genius-library Button while btnGetIc below is a plain Android Button;
        // each cast class has to match the field type in BindFragment.
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new SubmitClickListener(target));

        view = Utils.findRequiredView(source, R.id.btn_get_ic, "field 'btnGetIc' and method 'onGetIcClick'");
        target.btnGetIc = Utils.castView(view, R.id.btn_get_ic, "field 'btnGetIc'", android.widget.Button.class);
        viewBtnGetIc = view;
        view.setOnClickListener(new GetIcClickListener(target));
    }

    @Override
    public void unbind() {
        BindFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editIdentify = null;
        target.editCode = null;
        target.loading = null;
        target.btnSubmit = null;
        target.btnGetIc = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewBtnGetIc.setOnClickListener(null);
        viewBtnGetIc = null;
    }
}
