package shanks.scgl.frags.member;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import k1.b_2;
import k1.c_2;

import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichTextView;

public class VipFragment_ViewBinding implements Unbinder {

    public VipFragment_ViewBinding(final VipFragment frag, View view) {
        View view1 = c_2.b(view, R.id.btn_copy_alipay,
                "field 'btnAlipay' and method 'onAlipayCopyClick'");
        frag.btnAlipay = c_2.a(view1, R.id.btn_copy_alipay,
                "field 'btnAlipay'", Button.class);
        view1.setOnClickListener(new b_2() {
            @Override
            public void a() {
                frag.onAlipayCopyClick();
            }
        });
        View view2 = c_2.b(view, R.id.btn_copy_weixin,
                "field 'btnWeixin' and method 'onWeixinCopyClick'");
        frag.btnWeixin = c_2.a(view2, R.id.btn_copy_weixin,
                "field 'btnWeixin'", Button.class);
        view2.setOnClickListener(new b_2() {
            @Override
            public void a() {
                frag.onWeixinCopyClick();
            }
        });
        frag.richTextView = c_2.a(c_2.b(view, R.id.txt_rich,
                "field 'richTextView'"), R.id.txt_rich, "field 'richTextView'",
                RichTextView.class);
    }

    @Override
    public void unbind() {
    }
}
