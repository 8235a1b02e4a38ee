/*
 * Connects VipFragment's two buttons and its rule view to the views with the matching ids, and
 * routes each button's clicks to the fragment's copy handlers. The listeners hold the fragment, so
 * the clicks call it directly. Any missing id or wrong view type fails here, with the quoted names
 * in the message.
 */
package shanks.scgl.frags.member;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichTextView;

public class VipFragment_ViewBinding implements Unbinder {

    public VipFragment_ViewBinding(final VipFragment frag, View view) {
        // A single lookup serves both the field and the click handler, so the message names both.
        View view1 = Utils.findRequiredView(view, R.id.btn_copy_alipay,
                "field 'btnAlipay' and method 'onAlipayCopyClick'");
        frag.btnAlipay = Utils.castView(view1, R.id.btn_copy_alipay,
                "field 'btnAlipay'", Button.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap copies only
        // once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                frag.onAlipayCopyClick();
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.btn_copy_weixin,
                "field 'btnWeixin' and method 'onWeixinCopyClick'");
        frag.btnWeixin = Utils.castView(view2, R.id.btn_copy_weixin,
                "field 'btnWeixin'", Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                frag.onWeixinCopyClick();
            }
        });
        // The rule view is bound as a field only and gets no click handler here.
        frag.richTextView = Utils.castView(Utils.findRequiredView(view, R.id.txt_rich,
                "field 'richTextView'"), R.id.txt_rich, "field 'richTextView'",
                RichTextView.class);
    }

    @Override
    public void unbind() {
    }
}
