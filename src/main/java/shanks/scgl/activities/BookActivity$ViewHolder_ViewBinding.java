/*
 * Fills BookActivity.ViewHolder.txtItem from the result row's view; castView checks that the found
 * view is a TextView and otherwise fails with a message naming the field.
 */
package shanks.scgl.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class BookActivity$ViewHolder_ViewBinding implements Unbinder {

    public BookActivity$ViewHolder_ViewBinding(BookActivity.ViewHolder target, View source) {
        target.txtItem = Utils.castView(Utils.findRequiredView(source, R.id.txt_item_name, "field 'txtItem'"),
                R.id.txt_item_name, "field 'txtItem'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
