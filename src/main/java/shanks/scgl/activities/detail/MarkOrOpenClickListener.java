package shanks.scgl.activities.detail;

import k1.b_2;

    /**
     * Forwards clicks to CodexActivity.onMarkOrOpenClicked, holding the activity it was built
     * with.
     */
    public final class MarkOrOpenClickListener extends b_2 {
        public final CodexActivity activity;

        public MarkOrOpenClickListener(CodexActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void a() {
            activity.onMarkOrOpenClicked();
        }
    }
