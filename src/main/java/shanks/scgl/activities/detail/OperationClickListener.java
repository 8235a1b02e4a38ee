/*
 * Forwards a click on the operation button to CodexActivity.onOperationClick, with ButterKnife's
 * debouncing dropping a second click in quick succession.
 */
package shanks.scgl.activities.detail;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

    public final class OperationClickListener extends DebouncingOnClickListener {
        public final CodexActivity activity;

        public OperationClickListener(CodexActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void doClick(View v) {
            activity.onOperationClick();
        }
    }
