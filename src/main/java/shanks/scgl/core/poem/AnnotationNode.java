/*
 * Holds a note text and the ID of the word it refers to. Both are read from an element's text and
 * its refWord attribute, and toString writes them back as one escaped element.
 */
package shanks.scgl.core.poem;

import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;

/**
 * 诗文注释节点
 * 
 */
public class AnnotationNode extends ScglNode
{
	public static final String KEY = "KEY";

	private String annotation; // 注释文本
	private int refWord; // 对应的诗词字汇ID

	public AnnotationNode()
	{
		super();
	}

	@Override
	public void parse(ScglNode parentNode, XMLNode node) throws FileFormatException
	{
		annotation = node.getText();
		// A missing or non-numeric refWord is stored as -1.
		refWord = node.getAttributeValueInt("refWord");
	}

	/**
	 * 获得诗词中的注释内容
	 * 
	 * @return 注释
	 */
	public String getAnnotation()
	{
		return annotation;
	}

	void setRefWord(int refWord)
	{
		this.refWord = refWord;
	}

	public void setAnnotation(String annotation)
	{
		this.annotation = annotation;
	}

	/**
	 * 获得对应的诗词字汇ID，属性缺失或无法解析时为-1
	 * 
	 * @return 对应的诗词字汇ID
	 */
	public int getRefWordID()
	{
		return refWord;
	}

	@Override
	public String toString()
	{
		// refWord is numeric; the text is written with XML escaping.
		return "<Annotation refWord=\"" + refWord + "\">" + escapeText(annotation) + "</Annotation>";
	}

	private static String escapeText(String s)
	{
		if (s == null)
			return null;
		// The ampersand is replaced first so the entities added by later replacements are not
		// escaped again; "a<b&c" becomes "a&lt;b&amp;c".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
