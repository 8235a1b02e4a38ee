package shanks.scgl.activities.detail;

import k1.b_2;

    /**
     * Forwards portrait clicks to CodexActivity.onPortraitClick, holding the activity it was built
     * with.
     */
    public final class PortraitClickListener extends b_2 {
        public final CodexActivity activity;

        public PortraitClickListener(CodexActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void a() {
            activity.onPortraitClick();
        }
    }
