/*
 * Starts RhymeBookSelectionActivity for a result, seeded with the field's book code and script.
 */
package shanks.scgl.activity.scgl;

import android.content.Intent;
import android.view.View;

/**
 * Opens the rhyme book choice (request 1003) with the current book code and script.
 */
public final class RhymeBookClickListener implements View.OnClickListener {
    public final PoemInfoActivity activity;

    public RhymeBookClickListener(PoemInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, RhymeBookSelectionActivity.class);
        intent.putExtra("RHYME_BOOK", activity.rhymeBook.getValue());
        // The script travels as its enum constant name, which is a string, rather than as the enum
        // itself.
        intent.putExtra("LANGUAGE", activity.language.name());
        activity.startActivityForResult(intent, 1003);
    }
}
