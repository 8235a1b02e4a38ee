/*
 * Holds one line of a poem as an ordered list of WordNode children plus its trailing punctuation.
 * It is read from a Sentence element by parse and written back by toString, and getSentence gives
 * its plain text.
 */
package shanks.scgl.core.poem;

import java.util.ArrayList;

import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;
import shanks.scgl.core.utils.StringUtils;

public class SentenceNode extends ScglNode {
	private ArrayList<WordNode> wordNodes;
	private String punctuation;

	public SentenceNode() {
		this.wordNodes = new ArrayList<>();
	}

	@Override
	public void parse(final ScglNode parentNode, final XMLNode xmlNode) throws FileFormatException {
		// The parent link must be set before the words are parsed, because WordNode.parse reaches
		// the PoemBean through this node's parent.
		this.setParentNode(parentNode);
		this.punctuation = xmlNode.getAttributeValue("punctuation");
		for (final XMLNode wordNode : xmlNode.getChildes()) {
			if (wordNode.getName().equals("Word")) {
				final WordNode node = new WordNode();
				node.parse(this, wordNode);
				this.addWordNode(node);
			}
		}
	}

	void addWordNode(final WordNode word) {
		this.wordNodes.add(word);
		word.setParentNode(this);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		// Punctuation is written unescaped, and a null value appears as the text null.
		sb.append("<Sentence punctuation=\"" + this.punctuation + "\">");
		for (final WordNode node : this.wordNodes) {
			sb.append(node.toString());
		}
		sb.append("</Sentence>");
		return sb.toString();
	}

	/**
	 * Joins each word's text, where a word with no text and no readings shows as "?". With
	 * withPunc, a null or empty punctuation is replaced by a fixed fallback character.
	 */
	public String getSentence(final boolean withPunc) {
		final StringBuilder sb = new StringBuilder();
		for (final WordNode word : this.wordNodes) {
			sb.append(word.getWord());
		}
		if (withPunc) {
			if (!StringUtils.isEmpty(this.punctuation)) {
				sb.append(this.punctuation);
			} else {
				sb.append("\uff0c");
			}
		}
		return sb.toString();
	}

	public ArrayList<WordNode> getWordNodes() {
		return this.wordNodes;
	}

	/**
	 * Stores the list itself without setting the words' parent links.
	 */
	public void setWordNodes(final ArrayList<WordNode> words) {
		this.wordNodes = words;
	}

	public int getLength() {
		return this.wordNodes.size();
	}

	public String getPunctuation() {
		return this.punctuation;
	}

	public void setPunctuation(final String punctuation) {
		this.punctuation = punctuation;
	}
}
