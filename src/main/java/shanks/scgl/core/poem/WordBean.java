/*
 * Base type for one reading of a character: its code, rhyme unit, tone, rhyme and text. A subclass
 * is chosen per rhyme book by Create, and getRegular sorts the reading into class A or B by tone.
 */
package shanks.scgl.core.poem;

import android.content.Context;

import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.rule.RegularChecker;

public abstract class WordBean {
	public String code;
	public String unit;
	public int tone;
	public String rhyme;
	public String word;

	/**
	 * A null rhymeBook throws NullPointerException from the enum switch.
	 */
	public static WordBean Create(final RhymeBook rhymeBook) {
		// Each listed book gets its own subclass, and any other constant falls through to
		// NullWordBean.
		switch (rhymeBook) {
		case PSY: {
			return new PSYWordBean();
		}
		case CLZY: {
			return new CLZYWordBean();
		}
		case ZHXY: {
			return new ZHXYWordBean();
		}
		case ZYYY: {
			return new ZYYYWordBean();
		}
		case JZTY: {
			return new JZTYWordBean();
		}
		case ZHTY: {
			return new ZHTYWordBean();
		}
		default: {
			return new NullWordBean();
		}
		}
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public String getUnit() {
		return this.unit;
	}

	/**
	 * The lang argument is not used at this level, and the same holds for setRhyme.
	 */
	public void setUnit(final String unit, final Lang lang) {
		this.unit = unit;
	}

	public int getTone() {
		return this.tone;
	}

	public void setTone(final int tone) {
		this.tone = tone;
	}

	public String getRhyme() {
		return this.rhyme;
	}

	public void setRhyme(final String rhyme, final Lang lang) {
		this.rhyme = rhyme;
	}

	public String getWord() {
		return this.word;
	}

	public void setWord(final String word) {
		this.word = word;
	}

	/**
	 * Tones up to 2, including zero or negative values, give A, and anything higher gives B. For
	 * example, tone 2 gives A and tone 3 gives B.
	 */
	public RegularChecker.RegularType getRegular() {
		return (this.tone <= 2) ? RegularChecker.RegularType.A : RegularChecker.RegularType.B;
	}

	public String getExtraInfo() {
		return "";
	}

	public abstract String getMainInfo(final Context p0);

	public abstract String getRhymeInfo(final Context p0);
}
