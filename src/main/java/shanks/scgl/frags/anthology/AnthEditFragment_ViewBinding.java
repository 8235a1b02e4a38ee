package shanks.scgl.frags.anthology;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;

/**
 * Binds views by id into the fragment's fields. Only btn_ok and img_cover get listeners, which
 * forward to onSubmitClick and onCoverClick.
 */
public class AnthEditFragment_ViewBinding implements Unbinder {
    public AnthEditFragment_ViewBinding(AnthEditFragment target, View source) {
        target.toolbar = k1.c_2.a(k1.c_2.b(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = k1.c_2.b(source, R.id.btn_ok, "field 'btnOk' and method 'onSubmitClick'");
        target.btnOk = k1.c_2.a(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        view.setOnClickListener(new SubmitClickListener(target));
        view = k1.c_2.b(source, R.id.img_cover, "field 'imgCover' and method 'onCoverClick'");
        target.imgCover = k1.c_2.a(view, R.id.img_cover, "field 'imgCover'", ImageView.class);
        view.setOnClickListener(new CoverClickListener(target));
        target.editName = k1.c_2.a(k1.c_2.b(source, R.id.edit_name, "field 'editName'"),
                R.id.edit_name, "field 'editName'", EditText.class);
        target.editIntro = k1.c_2.a(k1.c_2.b(source, R.id.edit_intro, "field 'editIntro'"),
                R.id.edit_intro, "field 'editIntro'", EditText.class);
        target.loading = k1.c_2.a(k1.c_2.b(source, R.id.loading, "field 'loading'"),
                R.id.loading, "field 'loading'", Loading.class);
    }
}
