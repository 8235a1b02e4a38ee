package shanks.scgl.frags.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import k1.c_2;

import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichTextView;

public class ExpFragment_ViewBinding implements Unbinder {
    public ExpFragment_ViewBinding(ExpFragment frag, View view) {
        frag.txtLevel = c_2.a(c_2.b(view, R.id.txt_level,
                "field 'txtLevel'"), R.id.txt_level, "field 'txtLevel'", TextView.class);
        frag.txtTalent = c_2.a(c_2.b(view, R.id.txt_talent,
                "field 'txtTalent'"), R.id.txt_talent, "field 'txtTalent'", TextView.class);
        frag.txtContribute = c_2.a(c_2.b(
                view, R.id.txt_contribute, "field 'txtContribute'"), R.id.txt_contribute,
                "field 'txtContribute'", TextView.class);
        frag.txtActive = c_2.a(c_2.b(view, R.id.txt_active,
                "field 'txtActive'"), R.id.txt_active, "field 'txtActive'", TextView.class);
        frag.richTextView = c_2.a(c_2.b(view, R.id.txt_rich,
                "field 'richTextView'"), R.id.txt_rich, "field 'richTextView'",
                RichTextView.class);
    }

    @Override
    public void unbind() {}
}
