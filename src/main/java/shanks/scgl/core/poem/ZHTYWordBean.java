/*
 * Word entry that derives its rhyme label from its unit: setUnit looks the unit up in one of two
 * static tables chosen by Lang, and the formatting methods then combine unit, rhyme and tone into
 * display text. Both tables are filled lazily on the first lookup and shared by every instance.
 * Equality and hashing use tone, unit and word together.
 */
package shanks.scgl.core.poem;

import android.content.Context;

import java.util.HashMap;

import shanks.scgl.R;
import shanks.scgl.core.common.Lang;

public class ZHTYWordBean extends WordBean {
    /**
     * Unit-to-rhyme tables, one for Lang.S and one for every other Lang; both stay null until
     * initRhymeMap builds them together.
     */
    private static HashMap<String, String> rhymeMapS;
    private static HashMap<String, String> rhymeMapT;

    @Override
    public void setRhyme(String rhyme, Lang lang) {

    }

    /**
     * The rhyme is recomputed from the table each time the unit is set, so it follows the last
     * unit and Lang passed in.
     */
    @Override
    public void setUnit(String unit, Lang lang) {
        this.unit = unit;
        rhyme = getUnitRhyme(unit, lang);
    }

    private String getUnitRhyme(String unit, Lang lang) {
        String res = null;

        // Called on every lookup so the tables exist before first use; later calls return at once.
        initRhymeMap();

        if (Lang.S == lang)
            res = rhymeMapS.get(unit);
        else
            res = rhymeMapT.get(unit);

        // A unit missing from the table, including a null unit, yields "?" rather than null, so
        // the formatting methods never print null.
        return res == null ? "?" : res;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a bean of another WordBean subclass is never equal, even
        // with the same tone, unit and word.
        if (o == null || getClass() != o.getClass()) return false;

        WordBean wb = (WordBean) o;
        return tone == wb.tone && unit.equals(wb.unit) && word.equals(wb.word);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal beans hash alike; unit
        // hash h, tone 2 and word hash w give 31*(31*h+2)+w, wrapping on int overflow.
        int result = unit.hashCode();
        result = 31 * result + tone;
        result = 31 * result + word.hashCode();
        return result;
    }

    @Override
    public String getMainInfo(Context context) {
        String info = null;

        // Only tones 1 to 4 have a hint template; any other tone falls through with info still
        // null.
        switch (tone) {
            case 1:
                info = context.getString(R.string.zhxy_hint_tone_1);
                break;
            case 2:
                info = context.getString(R.string.zhxy_hint_tone_2);
                break;
            case 3:
                info = context.getString(R.string.zhxy_hint_tone_3);
                break;
            case 4:
                info = context.getString(R.string.zhxy_hint_tone_4);
                break;
            default:
                break;
        }

        if (info != null) {
            // The template receives the unit first and the rhyme second; a missing template yields
            // an empty string instead of null.
            info = String.format(info, unit, rhyme);
        } else {
            info = "";
        }

        return info;
    }

    @Override
    public String getRhymeInfo(Context context) {
        // Plain concatenation: unit "U" with an unknown rhyme gives "U?".
        return String.format("%s%s", unit, rhyme);
    }

    private static void initRhymeMap() {
        // rhymeMapS serves as the built flag for both tables, since they are always created and
        // filled together below.
        if (rhymeMapS != null)
            return;

        rhymeMapS = new HashMap<>();
        rhymeMapT = new HashMap<>();

        rhymeMapS.put("一", "啊");
        rhymeMapS.put("二", "喔");
        rhymeMapS.put("三", "鹅");
        rhymeMapS.put("四", "衣");
        rhymeMapS.put("五", "乌");
        rhymeMapS.put("六", "迂");
        rhymeMapS.put("七", "哀");
        rhymeMapS.put("八", "欸");
        rhymeMapS.put("九", "熬");
        rhymeMapS.put("十", "欧");
        rhymeMapS.put("十一", "安");
        rhymeMapS.put("十二", "恩");
        rhymeMapS.put("十三", "昂");
        rhymeMapS.put("十四", "英");
        rhymeMapS.put("十五", "雍");
        rhymeMapS.put("十六", "儿");

        rhymeMapT.put("一", "啊");
        rhymeMapT.put("二", "喔");
        rhymeMapT.put("三", "鹅");
        rhymeMapT.put("四", "衣");
        rhymeMapT.put("五", "乌");
        rhymeMapT.put("六", "迂");
        rhymeMapT.put("七", "哀");
        rhymeMapT.put("八", "欸");
        rhymeMapT.put("九", "熬");
        rhymeMapT.put("十", "欧");
        rhymeMapT.put("十一", "安");
        rhymeMapT.put("十二", "恩");
        rhymeMapT.put("十三", "昂");
        rhymeMapT.put("十四", "英");
        rhymeMapT.put("十五", "雍");
        rhymeMapT.put("十六", "儿");
    }
}
