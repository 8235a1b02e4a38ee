package shanks.scgl.factory.model.db.rhyme;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One entry of this rhyme table, stored through DBFlow's BaseModel. No field has a default, so
 * unset strings stay null and tone stays 0 until a setter runs.
 */
public class Psy extends BaseModel {
    private String id;
    // 繁体
    private String tradition;
    // 简化
    private String simple;
    // 韻部代碼
    private String code;
    // 韻部
    private String rhyme;
    /**
     * Tone is a bare int, and nothing here limits its range.
     */
    private int tone;
    // 單位
    private String unit;


    @Override
    public final String toString() {
        return "Psy{" +
                "id='" + id + '\'' +
                ", tradition='" + tradition + '\'' +
                ", simple='" + simple + '\'' +
                ", tone=" + tone +
                ", code='" + code + '\'' +
                ", unit='" + unit + '\'' +
                '}';
    }

    /**
     * All accessors are final, so a subclass cannot change how these columns are read or written.
     */
    public final String getCode() {
        return code;
    }

    public final String getRhyme() {
        return rhyme;
    }

    public final String getId() {
        return id;
    }

    public final String getSimple() {
        return simple;
    }

    public final int getTone() {
        return tone;
    }

    public final String getTradition() {
        return tradition;
    }

    public final String getUnit() {
        return unit;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setRhyme(String rhyme) {
        this.rhyme = rhyme;
    }

    public final void setSimple(String simple) {
        this.simple = simple;
    }

    public final void setTone(int tone) {
        this.tone = tone;
    }

    public final void setTradition(String tradition) {
        this.tradition = tradition;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }
}
