/*
 * Forwards a click on the creator's portrait to CodexActivity.onPortraitClick, with ButterKnife's
 * debouncing dropping a second click in quick succession.
 */
package shanks.scgl.activities.detail;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

    public final class CodexPortraitClickListener extends DebouncingOnClickListener {
        public final CodexActivity activity;

        public CodexPortraitClickListener(CodexActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void doClick(View v) {
            activity.onPortraitClick();
        }
    }
