/*
 * Connects PointFragment's four view fields to the views with the matching ids under the given
 * root. Each lookup fails with the quoted field name if the id is missing or the view has another
 * type. This must happen before bindPointInfo reads the fields.
 */
package shanks.scgl.frags.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichTextView;

public class PointFragment_ViewBinding implements Unbinder {
    public PointFragment_ViewBinding(PointFragment frag, View view) {
        // The same id is passed to both helpers, so any error message names both the id and the
        // field.
        frag.txtTotalPoint = Utils.castView(Utils.findRequiredView(view, R.id.
                txt_total_point, "field 'txtTotalPoint'"), R.id.txt_total_point,
                "field 'txtTotalPoint'", TextView.class);
        frag.txtSignTime = Utils.castView(Utils.findRequiredView(view, R.id.txt_sign_time,
                "field 'txtSignTime'"), R.id.txt_sign_time, "field 'txtSignTime'", TextView.class);
        frag.txtSignCount = Utils.castView(Utils.findRequiredView(view, R.id.txt_sign_count,
                "field 'txtSignCount'"), R.id.txt_sign_count, "field 'txtSignCount'",
                TextView.class);
        frag.richTextView = Utils.castView(Utils.findRequiredView(view, R.id.txt_rich,
                "field 'richTextView'"), R.id.txt_rich, "field 'richTextView'",
                RichTextView.class);
    }

    @Override
    public void unbind() {}
}
