/*
 * Fills FeedbackActivity's metFeedback with the MultipleEditText found by id metContent. It fails
 * if that view is missing or of another type, and nulls the field on unbind.
 */
package shanks.scgl.activities.social;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.view.MultipleEditText;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;
        target.metFeedback = Utils.castView(Utils.findRequiredView(source, R.id.metContent, "field 'metFeedback'"), R.id.metContent, "field 'metFeedback'", MultipleEditText.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.metFeedback = null;
    }
}
