/*
 * Provides a WordBean for the JZTY rhyme book. Its display text comes from a tone-specific
 * template filled with the code and rhyme. Tones outside 1 to 5 give an empty string, and
 * getRhymeInfo returns the same text. Equality and hash codes use tone, code and word.
 */
package shanks.scgl.core.poem;

import android.content.Context;

import shanks.scgl.R;

/**
 * The word of JZTY, 「九州通韵」
 * 
 */
public class JZTYWordBean extends WordBean
{

    @Override
    public String getMainInfo(Context context)
    {
        String template = null;
        switch (tone)
        {
            case 1:
                template = context.getString(R.string.jzty_hint_tone_1);
                break;
            case 2:
                template = context.getString(R.string.jzty_hint_tone_2);
                break;
            case 3:
                template = context.getString(R.string.jzty_hint_tone_3);
                break;
            case 4:
                template = context.getString(R.string.jzty_hint_tone_4);
                break;
            case 5:
                template = context.getString(R.string.jzty_hint_tone_5);
                break;
            default:
                break;
        }

        // The template receives code as its first argument and rhyme as its second.
        return template != null ? String.format(template, code, rhyme) : "";
    }

    @Override
    public String getRhymeInfo(Context context)
    {
        return getMainInfo(context);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        WordBean wordBean = (WordBean) o;

        // Unit and rhyme are not compared, so beans that differ only there are equal.
        return tone == wordBean.tone && code.equals(wordBean.code) &&
                word.equals(wordBean.word);

    }

    @Override
    public int hashCode()
    {
        // Built from the same fields as equals, so equal beans share a hash code.
        int result = code.hashCode();
        result = 31 * result + tone;
        result = 31 * result + word.hashCode();
        return result;
    }
}
