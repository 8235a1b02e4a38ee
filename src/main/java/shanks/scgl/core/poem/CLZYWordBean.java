/*
 * Provides a WordBean for the CLZY rhyme book, where the rhyme is derived from the unit name
 * rather than set directly. setUnit stores the unit and looks up its rhyme in a static table built
 * on first use. setRhyme does nothing, so the rhyme follows the last unit set through setUnit.
 * Display text is formatted from the unit, and equality depends on tone, unit and word.
 */
package shanks.scgl.core.poem;

import android.content.Context;

import java.util.HashMap;

import shanks.scgl.R;
import shanks.scgl.core.common.Lang;

/**
 * The word of CLZY, 「詞林正韻」
 * 
 */
public class CLZYWordBean extends WordBean
{

    /**
     * Maps unit names to rhyme names; it stays null until initRhymeMap first runs and is then
     * shared by all instances.
     */
    private static HashMap<String, String> rhymeMap;

    @Override
    public String getMainInfo(Context context)
    {
        String template = null;
        // Only tones 1, 3, 4 and 5 have templates; tone 2 or any other value yields an empty
        // string.
        switch (tone)
        {
            case 1:
                template = context.getString(R.string.clzy_hint_tone_1);
                break;
            case 3:
                template = context.getString(R.string.clzy_hint_tone_3);
                break;
            case 4:
                template = context.getString(R.string.clzy_hint_tone_4);
                break;
            case 5:
                template = context.getString(R.string.clzy_hint_tone_5);
                break;
            default:
                break;
        }

        return template != null ? String.format(template, unit) : "";
    }

    @Override
    public String getRhymeInfo(Context context)
    {
        // Unit "三" gives "第三部"; unlike getMainInfo, this ignores the tone.
        return String.format("第%s部", unit);
    }

    /**
     * 词林正韵的每个单元对应一个韵，本方法设置单元名的同时会自动设置对应的韵母名
     * 
     * @param name 新的单元名称
     */
    @Override
    public void setUnit(String name, Lang lang)
    {
        this.unit = name;
        rhyme = getUnitRhyme(name, lang);
    }

    /**
     * 根据单元名获得对应的韵母名（繁体），未知单元返回 "?"
     * 
     * @param name 单元名
     * @param lang 语言
     * @return 对应的韵母名
     */
    private String getUnitRhyme(String name, Lang lang)
    {
        // The lang argument does not affect the lookup: "十一" maps to "庚", and an unknown name such
        // as "二十" maps to "?".
        initRhymeMap();

        String rhym = rhymeMap.get(name);
        if (rhym == null) {
            rhym = "?";
        }
        return rhym;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        // Compares getClass rather than using instanceof, so a bean of another WordBean subclass
        // is never equal, even with the same fields.
        if (o == null || getClass() != o.getClass())
            return false;

        WordBean wordBean = (WordBean) o;

        return tone == wordBean.tone && unit.equals(wordBean.unit) &&
                word.equals(wordBean.word);
    }

    @Override
    public int hashCode()
    {
        // Uses the same three fields as equals, so equal beans get equal hash codes.
        int result = unit.hashCode();
        result = 31 * result + tone;
        result = 31 * result + word.hashCode();
        return result;
    }

    private static void initRhymeMap()
    {
        if (rhymeMap != null)
            return;

        rhymeMap = new HashMap<>();
        rhymeMap.put("一", "東");
        rhymeMap.put("二", "江");
        rhymeMap.put("三", "支");
        rhymeMap.put("四", "魚");
        rhymeMap.put("五", "開");
        rhymeMap.put("六", "真");
        rhymeMap.put("七", "元");
        rhymeMap.put("八", "蕭");
        rhymeMap.put("九", "歌");
        rhymeMap.put("十", "麻");
        rhymeMap.put("十一", "庚");
        rhymeMap.put("十二", "尤");
        rhymeMap.put("十三", "侵");
        rhymeMap.put("十四", "覃");
        rhymeMap.put("十五", "屋");
        rhymeMap.put("十六", "覺");
        rhymeMap.put("十七", "質");
        rhymeMap.put("十八", "勿");
        rhymeMap.put("十九", "合");
    }

    @Override
    public void setRhyme(String name, Lang lang)
    {
        // 韵母由单元名决定，见 setUnit
    }
}
