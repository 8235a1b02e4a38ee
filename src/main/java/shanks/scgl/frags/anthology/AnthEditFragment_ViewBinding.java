/*
 * Connects AnthEditFragment's fields to the views in its layout and routes taps on the submit
 * button and the cover image to the fragment's handlers. The constructor looks up each view by id
 * and assigns it, and unbind reverses this, clearing the fields and the two click listeners so the
 * fragment no longer holds the views.
 */
package shanks.scgl.frags.anthology;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;

public class AnthEditFragment_ViewBinding implements Unbinder {
    private AnthEditFragment target;
    /**
     * The two clickable views are kept so unbind can remove their listeners after the fragment
     * fields are cleared.
     */
    private View viewBtnOk;
    private View viewImgCover;

    public AnthEditFragment_ViewBinding(AnthEditFragment target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from the layout, naming the field in its
        // message, and castView checks the view's type.
        target.toolbar = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onSubmitClick'");
        target.btnOk = butterknife.internal.Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        viewBtnOk = view;
        // A debouncing listener forwards the tap to onSubmitClick; img_cover gets the same
        // treatment for onCoverClick.
        view.setOnClickListener(new SubmitClickListener(target));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover' and method 'onCoverClick'");
        target.imgCover = butterknife.internal.Utils.castView(view, R.id.img_cover, "field 'imgCover'", ImageView.class);
        viewImgCover = view;
        view.setOnClickListener(new CoverClickListener(target));
        target.editName = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.edit_name, "field 'editName'"),
                R.id.edit_name, "field 'editName'", EditText.class);
        target.editIntro = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.edit_intro, "field 'editIntro'"),
                R.id.edit_intro, "field 'editIntro'", EditText.class);
        target.loading = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.loading, "field 'loading'"),
                R.id.loading, "field 'loading'", Loading.class);
    }

    @Override
    public void unbind() {
        AnthEditFragment target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnOk = null;
        target.imgCover = null;
        target.editName = null;
        target.editIntro = null;
        target.loading = null;

        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewImgCover.setOnClickListener(null);
        viewImgCover = null;
    }
}
