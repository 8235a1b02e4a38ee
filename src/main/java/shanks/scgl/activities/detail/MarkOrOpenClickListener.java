/*
 * Forwards a click on the mark-or-open button to CodexActivity.onMarkOrOpenClicked, with
 * ButterKnife's debouncing dropping a second click in quick succession.
 */
package shanks.scgl.activities.detail;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

    public final class MarkOrOpenClickListener extends DebouncingOnClickListener {
        public final CodexActivity activity;

        public MarkOrOpenClickListener(CodexActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void doClick(View v) {
            activity.onMarkOrOpenClicked();
        }
    }
