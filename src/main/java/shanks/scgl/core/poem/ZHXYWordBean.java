/*
 * Word entry whose rhyme label is looked up from its unit in a static table, with separate tables
 * for Lang.S and other languages. setUnit is the only place the rhyme changes, and the hint and
 * rhyme texts are built from unit, rhyme and tone. The tables are built once, on the first lookup,
 * and shared by all instances.
 */
package shanks.scgl.core.poem;

import android.content.Context;

import java.util.HashMap;

import shanks.scgl.R;
import shanks.scgl.core.common.Lang;

public class ZHXYWordBean extends WordBean {
    /**
     * Both stay null until the first setUnit call triggers initRhymeMap.
     */
    private static HashMap<String, String> rhymeMapS;
    private static HashMap<String, String> rhymeMapT;

    @Override
    public void setRhyme(String rhyme, Lang lang) {

    }

    @Override
    public void setUnit(String unit, Lang lang) {
        this.unit = unit;
        // Setting the unit always replaces the rhyme, so a later setUnit with another Lang swaps
        // the rhyme text too.
        rhyme = getUnitRhyme(unit, lang);
    }

    private String getUnitRhyme(String unit, Lang lang) {
        String res = null;

        // Ensures the tables exist; after the first call this returns without work.
        initRhymeMap();

        if (Lang.S == lang)
            res = rhymeMapS.get(unit);
        else
            res = rhymeMapT.get(unit);

        // Unknown or null units map to "?" so callers never get a null rhyme.
        return res == null ? "?" : res;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Beans of different runtime classes never compare equal.
        if (o == null || getClass() != o.getClass()) return false;

        WordBean wb = (WordBean) o;
        return tone == wb.tone && unit.equals(wb.unit) && word.equals(wb.word);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: unit, then tone, then word, each step multiplied by 31 with int overflow
        // wrapping.
        int result = unit.hashCode();
        result = 31 * result + tone;
        result = 31 * result + word.hashCode();
        return result;
    }

    @Override
    public String getMainInfo(Context context) {
        String info = null;

        // Tones outside 1 to 4 leave info null and end up as an empty string.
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
            // Unit fills the first placeholder and rhyme the second.
            info = String.format(info, unit, rhyme);
        } else {
            info = "";
        }

        return info;
    }

    @Override
    public String getRhymeInfo(Context context) {
        // Unit and rhyme joined with no separator.
        return String.format("%s%s", unit, rhyme);
    }

    private static void initRhymeMap() {
        // Checking one table suffices because both are created together in this method.
        if (rhymeMapS != null)
            return;

        rhymeMapS = new HashMap<>();
        rhymeMapT = new HashMap<>();

        rhymeMapS.put("一", "麻");
        rhymeMapS.put("二", "波");
        rhymeMapS.put("三", "皆");
        rhymeMapS.put("四", "开");
        rhymeMapS.put("五", "微");
        rhymeMapS.put("六", "豪");
        rhymeMapS.put("七", "尤");
        rhymeMapS.put("八", "寒");
        rhymeMapS.put("九", "文");
        rhymeMapS.put("十", "唐");
        rhymeMapS.put("十一", "庚");
        rhymeMapS.put("十二", "齐");
        rhymeMapS.put("十三", "支");
        rhymeMapS.put("十四", "姑");

        // The Lang.T table has the same fourteen keys; its values differ from the Lang.S table
        // only for two keys, which use a different character form.
        rhymeMapT.put("一", "麻");
        rhymeMapT.put("二", "波");
        rhymeMapT.put("三", "皆");
        rhymeMapT.put("四", "開");
        rhymeMapT.put("五", "微");
        rhymeMapT.put("六", "豪");
        rhymeMapT.put("七", "尤");
        rhymeMapT.put("八", "寒");
        rhymeMapT.put("九", "文");
        rhymeMapT.put("十", "唐");
        rhymeMapT.put("十一", "庚");
        rhymeMapT.put("十二", "齊");
        rhymeMapT.put("十三", "支");
        rhymeMapT.put("十四", "姑");
    }
}
