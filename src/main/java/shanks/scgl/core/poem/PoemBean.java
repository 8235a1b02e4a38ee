/*
 * Holds one poem as a tree of poem-level attributes plus ordered lists of SentenceNode and
 * AnnotationNode children, filled from a parsed XMLNode and written back as XML text by toString.
 * parse chooses a reader by the formatVersion attribute. The two older readers map their layouts
 * onto the same fields and set formatVersion to "3.0", so a file read through them is written back
 * in the current layout. Word parsing reaches this bean through the sentence's parent link and
 * reads rhymeBook and lang, so every reader sets those fields before it parses any child.
 * Content-changing setters and edits raise needSave, which callers read and clear through
 * isNeedSave and setNeedSave.
 */
package shanks.scgl.core.poem;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringEscapeUtils;

import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;
import shanks.scgl.core.utils.StringUtils;

public class PoemBean extends ScglNode {
	private String formatVersion = "3.0";
	private String title;
	private String poemID;
	private String author;
	private String createDate;
	private Lang lang;
	private String period;
	private String preface;
	private RhymeBook rhymeBook;
	private String ruleID;
	private String ruleName;
	private RuleType type;
	/**
	 * Sentences in reading order. addSentenceNode and addSentence set each element's parent link;
	 * setSentenceNodes does not.
	 */
	private ArrayList<SentenceNode> sentenceNodes;
	/**
	 * Annotations are matched to words by reference id. Lookups use the first match when several
	 * annotations share a word id.
	 */
	private ArrayList<AnnotationNode> annotationNodes;
	/**
	 * Dirty flag. Parsing assigns fields directly and adds children without touching it, so a
	 * freshly loaded poem starts with the flag false.
	 */
	private boolean needSave;

	/**
	 * Resetting the shared WordNode counter makes generated word ids restart at 1 for this poem.
	 * Word nodes created before this call keep the ids they already have.
	 */
	public PoemBean() {
		this.needSave = false;
		this.sentenceNodes = new ArrayList<>();
		this.annotationNodes = new ArrayList<>();
		WordNode.resetGlobalIndex();
	}

	@Override
	public void parse(final ScglNode parentNode, final XMLNode xmlNode) throws FileFormatException {
		// A missing or unrecognised version leaves every other field unset and both lists empty.
		// An exception from either older reader is printed, and parsing stops there with whatever
		// fields were already filled.
		this.formatVersion = xmlNode.getAttributeValue("formatVersion");
		// Older formats are converted to the current one while parsing
		if ("3.0".equals(this.formatVersion)) {
			this.parseFormat3(xmlNode);
		} else if ("2.0".equals(this.formatVersion)) {
			try {
				this.parseOldVersion2(xmlNode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("1".equals(this.formatVersion)) {
			try {
				this.parseOldVersion1(xmlNode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Attributes are read before the child loop because WordNode.parse needs rhymeBook and lang.
	 * RhymeBook.valueOf is the enum lookup, so an unknown name throws here instead of yielding
	 * null.
	 */
	private void parseFormat3(final XMLNode xmlNode) throws FileFormatException {
		this.title = xmlNode.getAttributeValue("title");
		this.author = xmlNode.getAttributeValue("author");
		this.setCreateDate(xmlNode.getAttributeValue("createDate"));
		this.type = RuleType.valueOfType(xmlNode.getAttributeValue("type"));
		this.period = xmlNode.getAttributeValue("period");
		this.ruleName = xmlNode.getAttributeValue("ruleName");
		this.preface = xmlNode.getAttributeValue("preface");
		this.rhymeBook = RhymeBook.valueOf(xmlNode.getAttributeValue("rhymeBook"));
		this.ruleID = xmlNode.getAttributeValue("ruleID");
		this.lang = Lang.valueOf(xmlNode.getAttributeValue("language"));
		this.poemID = xmlNode.getAttributeValue("poemID");
		// Unknown child elements are reported on stderr and skipped. Inside Sentences and
		// Annotations, children with other names are skipped without a message.
		for (final XMLNode child : xmlNode.getChildes()) {
			final String s = child.getName();
			switch (s) {
			case "Sentences": {
				for (final XMLNode sentenceNode : child.getChildes()) {
					if (sentenceNode.getName().equals("Sentence")) {
						final SentenceNode node = new SentenceNode();
						node.parse(this, sentenceNode);
						this.addSentenceNode(node);
					}
				}
				continue;
			}
			case "Annotations": {
				for (final XMLNode annotNode : child.getChildes()) {
					if (annotNode.getName().equals("Annotation")) {
						final AnnotationNode node2 = new AnnotationNode();
						node2.parse(this, annotNode);
						this.addAnnotationNode(node2);
					}
				}
				continue;
			}
			default: {
				System.err.print("error node:" + child.getName());
				continue;
			}
			}
		}
	}

	private void parseOldVersion2(final XMLNode xmlNode) throws FileFormatException {
		this.formatVersion = "3.0";
		// The attribute packs book and language as BOOK_LANG, so "PSY_S" gives PSY and S. The
		// literal "ZHXY14" maps to ZHXY with S, and any other value falls back to PSY with S.
		final String yunBiao = xmlNode.getAttributeValue("rhymeBook");
		final String[] fields = yunBiao.split("_");
		if (fields.length == 2) {
			this.rhymeBook = RhymeBook.valueOf(fields[0]);
			this.lang = Lang.valueOf(fields[1]);
		} else if ("ZHXY14".equals(yunBiao)) {
			this.rhymeBook = RhymeBook.ZHXY;
			this.lang = Lang.S;
		} else {
			this.rhymeBook = RhymeBook.PSY;
			this.lang = Lang.S;
		}
		// "SHI" maps to TS. "CI" and every other value, including a missing one, map to SC.
		final String strType = xmlNode.getAttributeValue("type");
		if ("SHI".equals(strType)) {
			this.type = RuleType.TS;
		} else if ("CI".equals(strType)) {
			this.type = RuleType.SC;
		} else {
			this.type = RuleType.SC;
		}
		// In this layout the metadata sits in child elements rather than attributes, and sentences
		// appear directly under the poem element.
		for (final XMLNode child : xmlNode.getChildes()) {
			final String s = child.getName();
			switch (s) {
			case "Preface": {
				this.preface = child.getText();
				continue;
			}
			case "Sentence": {
				final SentenceNode node = new SentenceNode();
				node.parse(this, child);
				this.addSentenceNode(node);
				continue;
			}
			case "Author": {
				this.period = child.getAttributeValue("period");
				this.author = child.getText();
				continue;
			}
			case "CreateDate": {
				this.setCreateDate(child.getText());
				continue;
			}
			case "Title": {
				this.ruleName = child.getAttributeValue("category");
				this.ruleID = child.getAttributeValue("ruleID");
				this.title = child.getText();
				continue;
			}
			// Old annotations carry no word reference, so name and text are folded into one
			// string; name "a" with text "b" becomes "a:b".
			case "Annotation": {
				final AnnotationNode node2 = new AnnotationNode();
				final String annotationName = child.getAttributeValue("name");
				final String content = child.getText();
				node2.setAnnotation(annotationName + ":" + content);
				this.addAnnotationNode(node2);
				continue;
			}
			default: {
				System.err.print("error node:" + child.getName());
				continue;
			}
			}
		}
	}

	/**
	 * Same mapping as version 2, but the rhyme book comes from "yunBiao" and the period from
	 * "chaodai". No preface, date or annotations are read in this layout.
	 */
	private void parseOldVersion1(final XMLNode xmlNode) throws FileFormatException {
		this.formatVersion = "3.0";
		final String yunBiao = xmlNode.getAttributeValue("yunBiao");
		final String[] fields = yunBiao.split("_");
		if (fields.length == 2) {
			this.rhymeBook = RhymeBook.valueOf(fields[0]);
			this.lang = Lang.valueOf(fields[1]);
		} else if ("ZHXY14".equals(yunBiao)) {
			this.rhymeBook = RhymeBook.ZHXY;
			this.lang = Lang.S;
		} else {
			this.rhymeBook = RhymeBook.PSY;
			this.lang = Lang.S;
		}
		final String strType = xmlNode.getAttributeValue("type");
		if ("SHI".equals(strType)) {
			this.type = RuleType.TS;
		} else if ("CI".equals(strType)) {
			this.type = RuleType.SC;
		} else {
			this.type = RuleType.SC;
		}
		for (final XMLNode child : xmlNode.getChildes()) {
			final String s = child.getName();
			switch (s) {
			case "Sentences": {
				// Runs only after rhymeBook and lang are set, because each word's WordBean is
				// created from them.
				this.parseFormat1Sentence(child);
				continue;
			}
			case "Author": {
				this.period = child.getAttributeValue("chaodai");
				this.author = child.getText();
				continue;
			}
			case "Title": {
				this.ruleName = child.getAttributeValue("category");
				this.ruleID = child.getAttributeValue("ruleID");
				this.title = child.getText();
				continue;
			}
			default: {
				System.err.print("error node:" + child.getName());
				continue;
			}
			}
		}
	}

	/**
	 * Every child of Sentences is taken as a sentence whatever its name, and only its Word
	 * children are read. Words are built here rather than through WordNode.parse, so each one gets
	 * a generated id and exactly one WordBean, and its selection index stays at -1.
	 */
	private void parseFormat1Sentence(final XMLNode sentencesNode) throws FileFormatException {
		for (final XMLNode sentence : sentencesNode.getChildes()) {
			final SentenceNode sentenceNode = new SentenceNode();
			for (final XMLNode word : sentence.getChildes()) {
				if (word.getName().equals("Word")) {
					final WordNode wordNode = new WordNode();
					String wordStr = word.getText();
					// Empty word text becomes "?" so the word still has visible text.
					wordStr = (StringUtils.isEmpty(wordStr) ? "?" : wordStr.trim());
					wordNode.setWord(wordStr);
					final int tone = word.getAttributeValueInt("sheng");
					final String code = word.getAttributeValue("bianhao");
					final String unit = word.getAttributeValue("yunbu");
					final String rhyme = word.getAttributeValue("yun");
					final WordBean wordBean = WordBean.Create(this.rhymeBook);
					wordBean.setTone(tone);
					wordBean.setCode(code);
					wordBean.setUnit(unit, this.lang);
					wordBean.setRhyme(rhyme, this.lang);
					wordBean.setWord(wordStr);
					wordNode.addWordBean(wordBean);
					sentenceNode.addWordNode(wordNode);
				}
			}
			this.addSentenceNode(sentenceNode);
		}
	}

	/**
	 * Sets the back link that WordNode.parse later follows to reach this poem. It does not raise
	 * needSave.
	 */
	public void addSentenceNode(final SentenceNode sentenceNode) {
		this.sentenceNodes.add(sentenceNode);
		sentenceNode.setParentNode(this);
	}

	public void addAnnotationNode(final AnnotationNode annotationNode) {
		this.annotationNodes.add(annotationNode);
		annotationNode.setParentNode(this);
	}

	/**
	 * Builds the whole document in memory. Only author, period, preface and title are XML-escaped,
	 * and a null field is written as the text null. Empty lists still produce empty Sentences and
	 * Annotations elements.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<Poem");
		sb.append(" formatVersion=" + "\"" + this.formatVersion + "\"");
		sb.append(" author=" + "\"" + StringEscapeUtils.escapeXml(this.author) + "\"");
		sb.append(" createDate=" + "\"" + this.createDate + "\"");
		sb.append(" language=" + "\"" + this.lang + "\"");
		sb.append(" period=" + "\"" + StringEscapeUtils.escapeXml(this.period) + "\"");
		sb.append(" preface=" + "\"" + StringEscapeUtils.escapeXml(this.preface) + "\"");
		sb.append(" rhymeBook=" + "\"" + this.rhymeBook + "\"");
		sb.append(" ruleID=" + "\"" + this.ruleID + "\"");
		sb.append(" ruleName=" + "\"" + this.ruleName + "\"");
		sb.append(" title=" + "\"" + StringEscapeUtils.escapeXml(this.title) + "\"");
		sb.append(" type=" + "\"" + this.type + "\"");
		sb.append(" poemID=" + "\"" + this.poemID + "\"");
		sb.append(">");
		sb.append("<Sentences>");
		for (final SentenceNode node : this.sentenceNodes) {
			sb.append(node.toString());
		}
		sb.append("</Sentences>");
		sb.append("<Annotations>");
		for (final AnnotationNode node2 : this.annotationNodes) {
			sb.append(node2.toString());
		}
		sb.append("</Annotations>");
		sb.append("</Poem>");
		return sb.toString();
	}

	public void setPoemID(final String poemID) {
		this.poemID = poemID;
	}

	public String getPoemID() {
		return this.poemID;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(final String title) {
		this.title = title;
		this.needSave = true;
	}

	public String getAuthor() {
		return this.author;
	}

	public void setAuthor(final String author) {
		this.author = author;
		this.needSave = true;
	}

	public String getCreateDate() {
		return this.createDate;
	}

	/**
	 * Normalises the value through StringUtils.getStandardDateString. Unlike the other content
	 * setters, it leaves needSave unchanged.
	 */
	public void setCreateDate(final String createDate) {
		this.createDate = StringUtils.getStandardDateString(createDate);
	}

	public Lang getLang() {
		return this.lang;
	}

	public void setLang(final Lang lang) {
		this.lang = lang;
		this.needSave = true;
	}

	public String getPeriod() {
		return this.period;
	}

	public void setPeriod(final String period) {
		this.period = period;
		this.needSave = true;
	}

	public String getPreface() {
		return this.preface;
	}

	public void setPreface(final String preface) {
		this.preface = preface;
		this.needSave = true;
	}

	public RhymeBook getRhymeBook() {
		return this.rhymeBook;
	}

	public void setRhymeBook(final RhymeBook rhymeBook) {
		this.rhymeBook = rhymeBook;
		this.needSave = true;
	}

	public String getRuleID() {
		return this.ruleID;
	}

	public void setRuleID(final String ruleID) {
		this.ruleID = ruleID;
		this.needSave = true;
	}

	public String getRuleName() {
		return this.ruleName;
	}

	public void setRuleName(final String ruleName) {
		this.ruleName = ruleName;
		this.needSave = true;
	}

	public RuleType getType() {
		return this.type;
	}

	public void setType(final RuleType type) {
		this.type = type;
		this.needSave = true;
	}

	/**
	 * Returns the live list, so changes made through it do not raise needSave.
	 */
	public ArrayList<SentenceNode> getSentenceNodes() {
		return this.sentenceNodes;
	}

	/**
	 * Returns null rather than throwing when idx is negative or past the end; idx 3 on a
	 * three-sentence poem gives null.
	 */
	public SentenceNode getSentenceNode(final int idx) {
		SentenceNode sentence = null;
		if (idx >= 0 && idx < this.sentenceNodes.size()) {
			sentence = this.sentenceNodes.get(idx);
		}
		return sentence;
	}

	/**
	 * Stores the given list itself. The parent links of its sentences are not updated.
	 */
	public void setSentenceNodes(final ArrayList<SentenceNode> sentenceNodes) {
		this.sentenceNodes = sentenceNodes;
		this.needSave = true;
	}

	public ArrayList<AnnotationNode> getAnnotationNodes() {
		return this.annotationNodes;
	}

	/**
	 * Like the lookups below, it scans the annotations linearly and stops at the first one whose
	 * reference id equals wordId.
	 */
	public boolean hasAnnotation(final int wordId) {
		for (final AnnotationNode note : this.annotationNodes) {
			if (wordId == note.getRefWordID()) {
				return true;
			}
		}
		return false;
	}

	public AnnotationNode getAnnotation(final int wordId) {
		for (final AnnotationNode node : this.annotationNodes) {
			if (wordId == node.getRefWordID()) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Gives the position of the first matching annotation within annotationNodes, or -1 when there
	 * is none. With annotations for words 5 and 9, word 9 gives 1.
	 */
	public int getAnnotationIdx(final int wordId) {
		int idx = 0;
		for (final AnnotationNode node : this.annotationNodes) {
			if (wordId == node.getRefWordID()) {
				return idx;
			}
			++idx;
		}
		return -1;
	}

	/**
	 * Returns an empty string, not null, when the word has no annotation.
	 */
	public String getAnnotationContent(final int wordId) {
		for (final AnnotationNode node : this.annotationNodes) {
			if (wordId == node.getRefWordID()) {
				return node.getAnnotation();
			}
		}
		return "";
	}

	/**
	 * Only the first annotation matching wordId is edited. Non-empty text updates it, or creates a
	 * new one linked to the word and appends it. needSave is raised even when nothing ends up
	 * changing.
	 */
	public void updateAnnotation(final int wordId, final String newNote) {
		this.needSave = true;
		AnnotationNode preNote = null;
		final Iterator<AnnotationNode> iterator = this.annotationNodes.iterator();
		while (iterator.hasNext()) {
			final AnnotationNode note = iterator.next();
			if (wordId == note.getRefWordID()) {
				preNote = note;
				break;
			}
		}
		// An empty text removes the existing annotation
		if (StringUtils.isEmpty(newNote)) {
			if (preNote != null) {
				this.annotationNodes.remove(preNote);
			}
			return;
		}
		if (preNote == null) {
			preNote = new AnnotationNode();
			preNote.setRefWord(wordId);
			this.addAnnotationNode(preNote);
		}
		preNote.setAnnotation(newNote);
	}

	/**
	 * Scans every sentence in order. A negative id returns null at once, and an id carried by no
	 * word also gives null.
	 */
	public WordNode getWord(final int wordId) {
		if (wordId < 0) {
			return null;
		}
		for (final SentenceNode sentenceNode : this.sentenceNodes) {
			for (final WordNode wordNode : sentenceNode.getWordNodes()) {
				if (wordNode.getId() == wordId) {
					return wordNode;
				}
			}
		}
		return null;
	}

	/**
	 * Returns false when the sentence was not in the list, but needSave is raised anyway.
	 */
	public boolean deleteSentence(final SentenceNode sentence) {
		this.needSave = true;
		final boolean del = this.sentenceNodes.remove(sentence);
		// Always keep at least one sentence
		if (this.sentenceNodes.size() == 0) {
			this.addSentenceNode(new SentenceNode());
		}
		return del;
	}

	/**
	 * Inserts right after afterSentence. If afterSentence is not in the list, indexOf gives -1, so
	 * the new sentence lands at index 0.
	 */
	public void addSentence(final SentenceNode afterSentence, final SentenceNode newSentence) {
		this.needSave = true;
		final int idx = this.sentenceNodes.indexOf(afterSentence);
		this.sentenceNodes.add(idx + 1, newSentence);
		newSentence.setParentNode(this);
	}

	public boolean isNeedSave() {
		return this.needSave;
	}

	public void setNeedSave(final boolean needSave) {
		this.needSave = needSave;
	}
}
