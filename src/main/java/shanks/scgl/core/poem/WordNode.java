/*
 * Holds one character position in a sentence: its text, its candidate readings as WordBean
 * objects, and the index of the selected reading. It also carries an id that annotations refer to.
 * Ids come from a static counter shared by all instances, which PoemBean resets for each poem and
 * setId pushes above any id loaded from a file.
 */
package shanks.scgl.core.poem;

import java.util.ArrayList;

import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;
import shanks.scgl.core.rule.RegularChecker;
import shanks.scgl.core.utils.StringUtils;

public class WordNode extends ScglNode {
	/**
	 * Next id to hand out. It starts at 1 and is shared across all poems in the process.
	 */
	private static int idIndex;
	/**
	 * Index into wordBeans, or -1 when no reading is selected.
	 */
	private int selected;
	private String word;
	protected int id;
	private ArrayList<WordBean> wordBeans;

	public WordNode() {
		this.selected = -1;
		this.word = null;
		// Every construction consumes an id, even when parse later replaces it with an id read
		// from the file.
		this.id = WordNode.idIndex++;
		this.wordBeans = new ArrayList<>();
	}

	@Override
	public void parse(final ScglNode parentNode, final XMLNode xmlNode) throws FileFormatException {
		this.setParentNode(parentNode);
		this.setId(xmlNode.getAttributeValueInt("id"));
		String wordStr = xmlNode.getText();
		if (!StringUtils.isEmpty(wordStr)) {
			wordStr = wordStr.trim();
			this.word = wordStr;
		}
		final int tone = xmlNode.getAttributeValueInt("tone");
		final String code = xmlNode.getAttributeValue("code");
		final String unit = xmlNode.getAttributeValue("unit");
		final String rhyme = xmlNode.getAttributeValue("rhyme");
		// Assumes the parent sentence already has a PoemBean parent whose rhymeBook is set, since
		// WordBean.Create receives that book.
		final PoemBean poemBean = (PoemBean) parentNode.getParentNode();
		final WordBean wordBean = WordBean.Create(poemBean.getRhymeBook());
		wordBean.setTone(tone);
		wordBean.setCode(code);
		wordBean.setUnit(unit, poemBean.getLang());
		wordBean.setRhyme(rhyme, poemBean.getLang());
		wordBean.setWord(this.word);
		this.wordBeans.add(wordBean);
		// With exactly one parsed reading, that reading becomes selected, so toString writes it
		// back together with its id.
		this.autoSelect();
	}

	/**
	 * Caches the first reading's text on the first call. With no text and no readings it returns
	 * "?" without caching.
	 */
	public String getWord() {
		if (this.word != null) {
			return this.word;
		}
		if (this.wordBeans.size() > 0) {
			this.word = this.wordBeans.get(0).getWord();
			return this.word;
		}
		return "?";
	}

	/**
	 * Readings already present, as judged by equals, are not added again.
	 */
	public void addWordBean(final WordBean wordBean) {
		if (!this.wordBeans.contains(wordBean)) {
			this.wordBeans.add(wordBean);
		}
	}

	public WordBean getSelectedWordBean() {
		if (this.selected >= 0 && this.selected < this.wordBeans.size()) {
			return this.wordBeans.get(this.selected);
		}
		return null;
	}

	public int getSelectedIdx() {
		return this.selected;
	}

	public void setSelectedIdx(final int i) {
		this.selected = i;
	}

	public ArrayList<WordBean> getWordBeans() {
		return this.wordBeans;
	}

	@Override
	public String toString() {
		final WordBean wordBean = this.getSelectedWordBean();
		if (wordBean != null) {
			return "<Word id=\"" + this.id + "\" code=\"" + wordBean.getCode() + "\" rhyme=\"" + wordBean.getRhyme()
					+ "\" tone=\"" + wordBean.getTone() + "\" unit=\"" + wordBean.getUnit() + "\">" + this.getWord()
					+ "</Word>";
		}
		// Without a selected reading, the id and reading attributes are written without values,
		// and the word text is kept.
		return "<Word rhyme=\"\" tone=\"\" code=\"\" unit=\"\">" + this.getWord() + "</Word>";
	}

	public void clearWordNodes() {
		this.wordBeans.clear();
		this.selected = -1;
	}

	public void setSelectedByNode(final WordBean wordBean) {
		this.selected = this.wordBeans.indexOf(wordBean);
	}

	public void autoSelect() {
		if (this.wordBeans.size() == 1) {
			this.selected = 0;
		}
	}

	/**
	 * Does nothing once a reading is chosen or when there are none. Otherwise it picks the first
	 * reading whose code is not the literal tested below and whose class matches; with tones 3
	 * then 1 and type A, that is index 1. If none matches, it falls back to index 0.
	 */
	public void autoSelect(RegularChecker.RegularType regularType) {
		if (this.selected != -1) {
			return;
		}
		if (this.wordBeans.size() < 1) {
			return;
		}
		// D and E are matched like A and B
		if (regularType == RegularChecker.RegularType.D) {
			regularType = RegularChecker.RegularType.A;
		} else if (regularType == RegularChecker.RegularType.E) {
			regularType = RegularChecker.RegularType.B;
		}
		for (int i = 0; i < this.wordBeans.size(); ++i) {
			final WordBean wordBean = this.wordBeans.get(i);
			if (!"\u96f6".equals(wordBean.getCode())) {
				if (wordBean.getRegular() == regularType) {
					this.selected = i;
					return;
				}
			}
		}
		if (this.selected == -1) {
			this.selected = 0;
		}
	}

	public int getWordBeanCount() {
		return this.wordBeans.size();
	}

	public int getId() {
		return this.id;
	}

	public void setId(final int id) {
		// Values below 1 are ignored, so the generated id stays. A file id of 7 with the counter
		// at 3 moves the counter to 8.
		if (id < 1) {
			return;
		}
		this.id = id;
		// Keep generated ids above any id read from a file
		if (id >= WordNode.idIndex) {
			WordNode.idIndex = id + 1;
		}
	}

	static void resetGlobalIndex() {
		WordNode.idIndex = 1;
	}

	public void setWord(final String word) {
		this.word = word;
	}

	static {
		WordNode.idIndex = 1;
	}
}
