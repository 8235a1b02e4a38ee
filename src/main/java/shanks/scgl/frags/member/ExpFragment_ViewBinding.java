/*
 * Connects ExpFragment's five view fields to the views with the matching ids under the given root.
 * Each lookup fails with the quoted field name in its message if the id is missing or the view has
 * another type. The fields stay null until this constructor runs.
 */
package shanks.scgl.frags.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichTextView;

public class ExpFragment_ViewBinding implements Unbinder {
    public ExpFragment_ViewBinding(ExpFragment frag, View view) {
        // findRequiredView finds the view by id, and castView checks that it is a TextView before
        // it is stored in the field.
        frag.txtLevel = Utils.castView(Utils.findRequiredView(view, R.id.txt_level,
                "field 'txtLevel'"), R.id.txt_level, "field 'txtLevel'", TextView.class);
        frag.txtTalent = Utils.castView(Utils.findRequiredView(view, R.id.txt_talent,
                "field 'txtTalent'"), R.id.txt_talent, "field 'txtTalent'", TextView.class);
        frag.txtContribute = Utils.castView(Utils.findRequiredView(
                view, R.id.txt_contribute, "field 'txtContribute'"), R.id.txt_contribute,
                "field 'txtContribute'", TextView.class);
        frag.txtActive = Utils.castView(Utils.findRequiredView(view, R.id.txt_active,
                "field 'txtActive'"), R.id.txt_active, "field 'txtActive'", TextView.class);
        frag.richTextView = Utils.castView(Utils.findRequiredView(view, R.id.txt_rich,
                "field 'richTextView'"), R.id.txt_rich, "field 'richTextView'",
                RichTextView.class);
    }

    @Override
    public void unbind() {}
}
