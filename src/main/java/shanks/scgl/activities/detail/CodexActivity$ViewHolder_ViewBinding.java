/*
 * Fills the mark-row fields of a CodexActivity.ViewHolder from its row view. Each of the five
 * views is looked up by id and cast to its declared type. A missing view or a wrong type fails at
 * construction with a message naming the field.
 */
package shanks.scgl.activities.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.BaseRatingBar;

import shanks.scgl.R;

public class CodexActivity$ViewHolder_ViewBinding implements Unbinder {
    public CodexActivity$ViewHolder_ViewBinding(CodexActivity.ViewHolder target, View source) {
        target.txtContent = Utils.castView(Utils.findRequiredView(source, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);
        target.ratingBar = Utils.castView(Utils.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'"), R.id.rating_bar, "field 'ratingBar'", BaseRatingBar.class);
        target.txtUserName = Utils.castView(Utils.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName'"), R.id.txt_user_name, "field 'txtUserName'", TextView.class);
        target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtVersion = Utils.castView(Utils.findRequiredView(source, R.id.txt_version, "field 'txtVersion'"), R.id.txt_version, "field 'txtVersion'"
                , TextView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its view references for as long as it lives.
     */
    @Override
    public void unbind() {
        // nothing to release
    }
}
