/*
 * Word entry that keeps whatever rhyme WordBean holds, since it overrides neither setUnit nor
 * setRhyme; it adds equality over tone, unit and word and builds tone-specific hint text from the
 * rhyme alone.
 */
package shanks.scgl.core.poem;

import android.content.Context;

import shanks.scgl.R;

public class ZYYYWordBean extends WordBean {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A bean of any other class, even another WordBean subclass, is never equal.
        if (o == null || getClass() != o.getClass()) return false;

        WordBean wb = (WordBean) o;
        return tone == wb.tone && unit.equals(wb.unit) && word.equals(wb.word);
    }

    @Override
    public int hashCode() {
        int result = unit.hashCode();
        result = 31 * result + tone;
        result = 31 * result + word.hashCode();
        return result;
    }

    @Override
    public String getMainInfo(Context context) {
        String info = null;

        // Only tones 1, 3 and 4 have templates; tone 2 and any other value give an empty string.
        switch (tone) {
            case 1:
                info = context.getString(R.string.zyyy_hint_tone_1);
                break;
            case 3:
                info = context.getString(R.string.zyyy_hint_tone_3);
                break;
            case 4:
                info = context.getString(R.string.zyyy_hint_tone_4);
                break;
            default:
                break;
        }

        if (info != null) {
            // The template takes just the rhyme; the unit is not passed.
            info = String.format(info, rhyme);
        } else {
            info = "";
        }

        return info;
    }

    @Override
    public String getRhymeInfo(Context context) {
        // Returns the rhyme alone, without the unit in front.
        return rhyme;
    }
}
