package shanks.scgl.core.common;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * XML节点类，包含了节点的元素名称，元素文本，属性列表和子节点
 * 
 */
public class XMLNode
{

	/**
	 * Stays null until character data arrives, so getText can return null.
	 */
	private String text; // 元素文本
	private ArrayList<XMLNode> childes = new ArrayList<XMLNode>(); // 子节点
	private HashMap<String, String> attributes = new HashMap<String, String>(); // 属性，一个键多个值时，只保留最新赋的值
	private String name; // 元素名称

	public XMLNode(String name)
	{
		this.name = name;
	}

	/**
	 * Get String value of specified attribute
	 * 
	 * @param attri attribute String
	 * @return String value of specified attribute
	 */
	public String getAttributeValue(String attri)
	{
		return attributes.get(attri);
	}

	/**
	 * Get int value of specified attribute. If error occurs, return -1
	 * 
	 * @param attri attribute String
	 * @return int value of specified attribute
	 */
	public int getAttributeValueInt(String attri)
	{
		String value = attributes.get(attri);
		// A missing attribute makes parseInt(null) throw, so both missing and non-numeric values
		// give -1, as does a literal "-1".
		int refID = -1;
		try
		{
			refID = Integer.parseInt(value);
		}
		catch (Exception e)
		{
		}
		return refID;
	}

	public void addChild(XMLNode node)
	{
		childes.add(node);
	}

	public void addAttribute(String k, String v)
	{
		attributes.put(k, v);
	}

	public String getText()
	{
		return text;
	}

	public void addText(String text)
	{
		// Appends rather than replaces, because text may arrive in several chunks.
		if (this.text == null) this.text = "";
		this.text += text;
	}

	public ArrayList<XMLNode> getChildes()
	{
		// Returns the live list.
		return childes;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
