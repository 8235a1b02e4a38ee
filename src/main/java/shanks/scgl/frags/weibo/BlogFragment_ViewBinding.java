/*
 * Adds the blog header's title, time and rich text views to the WeiboFragment bindings, looking
 * each up by id after the parent binding has run. Each lookup fails if the view is missing or has
 * the wrong type.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichTextView;

public class BlogFragment_ViewBinding extends shanks.scgl.frags.weibo.WeiboFragment_ViewBinding {
    public BlogFragment_ViewBinding(BlogFragment target, View source) {
        super(target, source);

        target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
        target.richTextView = Utils.castView(Utils.findRequiredView(source, R.id.txt_rich, "field 'richTextView'"), R.id.txt_rich, "field 'richTextView'", RichTextView.class);
    }
}
