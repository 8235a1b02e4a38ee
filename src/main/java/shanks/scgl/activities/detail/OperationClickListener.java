package shanks.scgl.activities.detail;

import k1.b_2;

    /**
     * Forwards action-button clicks to CodexActivity.onOperationClick, holding the activity it was
     * built with.
     */
    public final class OperationClickListener extends b_2 {
        public final CodexActivity activity;

        public OperationClickListener(CodexActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void a() {
            activity.onOperationClick();
        }
    }
