/*
 * Provides a WordBean for the PSY rhyme book that fills a tone-specific template with its code and
 * rhyme. setRhyme keeps the name as given for Lang.T. For any other language it swaps the name for
 * its simplified form, using a static table built on first use. Equality and hash codes use tone,
 * code and word only.
 */
package shanks.scgl.core.poem;

import android.content.Context;

import java.util.HashMap;

import shanks.scgl.R;
import shanks.scgl.core.common.Lang;

/**
 * The word of PSY,「平水韵」
 * 
 */
public class PSYWordBean extends WordBean
{

    /**
     * Maps traditional rhyme names to simplified ones; it is created lazily by initRhymeMap and
     * shared by every instance.
     */
    private static HashMap<String, String> rhymeMap;

    @Override
    public String getMainInfo(Context context)
    {
        String template = null;
        // Tones 1 to 5 each pick a template; any other tone yields an empty string.
        switch (tone)
        {
            case 1:
                template = context.getString(R.string.psy_hint_tone_1);
                break;
            case 2:
                template = context.getString(R.string.psy_hint_tone_2);
                break;
            case 3:
                template = context.getString(R.string.psy_hint_tone_3);
                break;
            case 4:
                template = context.getString(R.string.psy_hint_tone_4);
                break;
            case 5:
                template = context.getString(R.string.psy_hint_tone_5);
                break;
            default:
                break;
        }

        return template != null ? String.format(template, code, rhyme) : "";
    }

    @Override
    public String getRhymeInfo(Context context)
    {
        // Returns the same text as getMainInfo, which already includes the rhyme.
        return getMainInfo(context);
    }

    @Override
    public void setRhyme(String name, Lang lang)
    {
        this.rhyme = getLocalRhyme(name, lang);
    }

    /**
     * 获得在简体平水韵韵和繁体平水韵之间转换后的韵母
     * 
     * @param rhyme 原韵母
     * @param lang 要转换的目标语言，如果是繁体，将不进行转换，仍返回传入的 rhyme
     * @return 转换后，对应的韵母
     */
    private String getLocalRhyme(String rhyme, Lang lang)
    {
        // When the target is traditional, the name is kept as given and the table is not
        // consulted.
        if (Lang.T == lang) {
            return rhyme;
        }

        initRhymeMap();

        // Names absent from the table pass through unchanged: "東" becomes "东", while "支" stays
        // "支".
        String local = rhymeMap.get(rhyme);
        if (local == null) {
            local = rhyme;
        }

        return local;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        WordBean wordBean = (WordBean) o;

        // Rhyme is not compared, so beans that differ only in rhyme name are equal.
        return tone == wordBean.tone && code.equals(wordBean.code) &&
                word.equals(wordBean.word);
    }

    @Override
    public int hashCode()
    {
        int result = code.hashCode();
        result = 31 * result + tone;
        result = 31 * result + word.hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        // Only code and rhyme are printed; tone and word are left out.
        return "PSYWordBean{" +
                "code='" + code + '\'' +
                ", rhyme='" + rhyme + '\'' +
                '}';
    }

    private static void initRhymeMap()
    {
        // The table is built once; later calls return at once and reuse it.
        if (rhymeMap != null)
            return;

        rhymeMap = new HashMap<>();
        rhymeMap.put("東", "东");
        rhymeMap.put("魚", "鱼");
        rhymeMap.put("齊", "齐");
        rhymeMap.put("蕭","萧");
        rhymeMap.put("陽","阳");
        rhymeMap.put("鹽","盐");
        rhymeMap.put("腫","肿");
        rhymeMap.put("講","讲");
        rhymeMap.put("紙","纸");
        rhymeMap.put("語","语");
        rhymeMap.put("薺","荠");
        rhymeMap.put("賄","贿");
        rhymeMap.put("軫","轸");
        rhymeMap.put("銑","铣");
        rhymeMap.put("馬","马");
        rhymeMap.put("養","养");
        rhymeMap.put("寢","寝");
        rhymeMap.put("儉","俭");
        rhymeMap.put("絳","绛");
        rhymeMap.put("霽","霁");
        rhymeMap.put("隊","队");

        rhymeMap.put("問","问");
        rhymeMap.put("願","愿");
        rhymeMap.put("諫","谏");
        rhymeMap.put("嘯","啸");
        rhymeMap.put("號","号");
        rhymeMap.put("禡","祃");
        rhymeMap.put("徑","径");
        rhymeMap.put("豔","艳");
        rhymeMap.put("覺","觉");
        rhymeMap.put("質","质");
        rhymeMap.put("藥","药");
        rhymeMap.put("錫","锡");
        rhymeMap.put("職","职");
        rhymeMap.put("緝","缉");
        rhymeMap.put("葉", "叶");
    }
}
