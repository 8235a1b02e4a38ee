/*
 * Maps the checked radio button's id to a CheckerType and writes it as the only-tone type of the
 * PointNode given at construction.
 */
package shanks.scgl.activity.scgl;

import android.widget.RadioGroup;

import shanks.scgl.R;
import shanks.scgl.core.rule.CheckerType;
import shanks.scgl.core.rule.PointNode;

/**
 * The strength of the point's only-tone check, from the checked button.
 */
public class ToneTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final PointNode point;

    public ToneTypeCheckedListener(PointNode point) {
        this.point = point;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 when the group is cleared, leaves the point's setting
        // unchanged.
        if (checkedId == R.id.rbOTTTForce) point.setOnlyToneType(CheckerType.FORCE);
        else if (checkedId == R.id.rbOTTTWarn) point.setOnlyToneType(CheckerType.WARN);
        else if (checkedId == R.id.rbOTTTSuggest) point.setOnlyToneType(CheckerType.SUGGEST);
        else if (checkedId == R.id.rbOTTTNone) point.setOnlyToneType(CheckerType.NONE);
    }
}
