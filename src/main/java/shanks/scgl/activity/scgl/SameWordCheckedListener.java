/*
 * Maps the checked radio button's id to a CheckerType and writes it as the same-word type of the
 * PointNode given at construction.
 */
package shanks.scgl.activity.scgl;

import android.widget.RadioGroup;

import shanks.scgl.R;
import shanks.scgl.core.rule.CheckerType;
import shanks.scgl.core.rule.PointNode;

/**
 * The strength of the point's same-word check, from the checked button.
 */
public class SameWordCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final PointNode point;

    public SameWordCheckedListener(PointNode point) {
        this.point = point;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 when the group is cleared, leaves the point's setting
        // unchanged.
        if (checkedId == R.id.rbSWForce) point.setSameWordType(CheckerType.FORCE);
        else if (checkedId == R.id.rbSWWarn) point.setSameWordType(CheckerType.WARN);
        else if (checkedId == R.id.rbSWSuggest) point.setSameWordType(CheckerType.SUGGEST);
        else if (checkedId == R.id.rbSWNone) point.setSameWordType(CheckerType.NONE);
    }
}
