/*
 * Fills CodexActivity's fields from its content view. Each one is a required lookup by id followed
 * by a cast, so a missing view or a wrong type fails with a message naming the field. Three views
 * also get listeners that forward clicks to the activity: the portrait to onPortraitClick,
 * btnOperation to onOperationClick and btnOpenOrMark to onMarkOrOpenClicked.
 */
package shanks.scgl.activities.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.BaseRatingBar;

import net.qiujuer.genius.ui.widget.Button;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.common.widget.richtext.RichTextView;

public class CodexActivity_ViewBinding implements Unbinder {
    public CodexActivity_ViewBinding(CodexActivity target, View source) {
        target.txtCat = Utils.castView(Utils.findRequiredView(source, R.id.txt_cat, "field 'txtCat'"), R.id.txt_cat, "field 'txtCat'", TextView.class);
        // Same rating_bar id as in the mark rows, but looked up in the activity's own view rather
        // than in a row.
        target.ratingBar = Utils.castView(Utils.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'"), R.id.rating_bar, "field 'ratingBar'", BaseRatingBar.class);
        target.txtDownloadTimes = Utils.castView(Utils.findRequiredView(source, R.id.txt_download_times, "field 'txtDownloadTimes'"), R.id.txt_download_times, "field " +
                "'txtDownloadTimes'", TextView.class);
        // One lookup serves both the field and its click listener, so the portrait is bound and
        // made clickable together.
        View _view1 = Utils.findRequiredView(source, R.id.img_portrait, "field 'portraitView' and method 'onPortraitClick'");
        target.portraitView = Utils.castView(_view1, R.id.img_portrait, "field 'portraitView'", PortraitView.class);
        _view1.setOnClickListener(new CodexPortraitClickListener(target));
        target.richTextView = Utils.castView(Utils.findRequiredView(source, R.id.txt_rich, "field 'richTextView'"), R.id.txt_rich, "field 'richTextView'", RichTextView.class);
        target.txtUpdateLog = Utils.castView(Utils.findRequiredView(source, R.id.txt_update_log, "field 'txtUpdateLog'"), R.id.txt_update_log, "field 'txtUpdateLog'", TextView.class);
        target.txtCreator = Utils.castView(Utils.findRequiredView(source, R.id.txt_creator, "field 'txtCreator'"), R.id.txt_creator, "field 'txtCreator'", TextView.class);
        target.txtModifyAt = Utils.castView(Utils.findRequiredView(source, R.id.txt_modify_at, "field 'txtModifyAt'"), R.id.txt_modify_at, "field 'txtModifyAt'", TextView.class);
        target.txtMarkCount = Utils.castView(Utils.findRequiredView(source, R.id.txt_mark_count, "field 'txtMarkCount'"), R.id.txt_mark_count, "field 'txtMarkCount'", TextView.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
        View _view2 = Utils.findRequiredView(source, R.id.btn_operation, "field 'btnOperation' and method 'onOperationClick'");
        // Cast to the widget-library Button imported above, while btnOpenOrMark is cast to the
        // platform Button; each cast must match the field's declared type.
        target.btnOperation = Utils.castView(_view2, R.id.btn_operation, "field 'btnOperation'", Button.class);
        _view2.setOnClickListener(new OperationClickListener(target));
        View _view3 = Utils.findRequiredView(source, R.id.btn_mark_or_open, "field 'btnOpenOrMark' and method 'onMarkOrOpenClicked'");
        target.btnOpenOrMark = Utils.castView(_view3, R.id.btn_mark_or_open, "field 'btnOpenOrMark'", android.widget.Button.class);
        _view3.setOnClickListener(new MarkOrOpenClickListener(target));
    }

    @Override
    public void unbind() {
        // nothing to release
    }
}
