package shanks.scgl.frags.weibo;

import android.view.View;
import android.widget.TextView;

import viewbinding.ViewFinder;

import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichTextView;

/**
 * Adds the blog header views to the parent's bindings. Each id must exist in the header layout
 * with the type given here.
 */
public class BlogFragment_ViewBinding extends shanks.scgl.frags.weibo.WeiboFragment_ViewBinding {
    public BlogFragment_ViewBinding(BlogFragment target, View source) {
        super(target, source);

        target.txtTitle = ViewFinder.castView(ViewFinder.findView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtTime = ViewFinder.castView(ViewFinder.findView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
        target.richTextView = ViewFinder.castView(ViewFinder.findView(source, R.id.txt_rich, "field 'richTextView'"), R.id.txt_rich, "field 'richTextView'", RichTextView.class);
    }
}
