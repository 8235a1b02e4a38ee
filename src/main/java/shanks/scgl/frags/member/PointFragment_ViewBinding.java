package shanks.scgl.frags.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import k1.c_2;

import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichTextView;

public class PointFragment_ViewBinding implements Unbinder {
    public PointFragment_ViewBinding(PointFragment frag, View view) {
        frag.txtTotalPoint = c_2.a(c_2.b(view, R.id.
                txt_total_point, "field 'txtTotalPoint'"), R.id.txt_total_point,
                "field 'txtTotalPoint'", TextView.class);
        frag.txtSignTime = c_2.a(c_2.b(view, R.id.txt_sign_time,
                "field 'txtSignTime'"), R.id.txt_sign_time, "field 'txtSignTime'", TextView.class);
        frag.txtSignCount = c_2.a(c_2.b(view, R.id.txt_sign_count,
                "field 'txtSignCount'"), R.id.txt_sign_count, "field 'txtSignCount'",
                TextView.class);
        frag.richTextView = c_2.a(c_2.b(view, R.id.txt_rich,
                "field 'richTextView'"), R.id.txt_rich, "field 'richTextView'",
                RichTextView.class);
    }

    @Override
    public void unbind() {}
}
