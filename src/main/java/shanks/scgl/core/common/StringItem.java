/*
 * Holds one named text entry with simple and traditional variants. The texts are read from the
 * Simple and Traditional children of an XML element and written back by toString. getString falls
 * back to the other variant when the requested one is empty. A class-wide counter tracks the next
 * free "stringN" number, so setAutoName does not reuse a number already seen in a parsed file.
 */
package shanks.scgl.core.common;

import shanks.scgl.core.utils.StringUtils;

public class StringItem extends ScglNode
{

	/**
	 * Shared by every instance: one past the highest N seen in a parsed "stringN" name or handed
	 * out by setAutoName.
	 */
	private static int index = 0;

	private String simple = "", traditional = "", name = "";

	@Override
	public void parse(ScglNode parentNode, XMLNode node) throws FileFormatException
	{
		name = node.getAttributeValue("name");
		// At most nine digits always fits an int, so parseInt cannot overflow; "string12" raises
		// index to at least 13, and other names leave it unchanged.
		if (name != null && name.matches("string\\d{1,9}"))
			index = Math.max(index, Integer.parseInt(name.substring(6)) + 1);
		// Children other than Simple and Traditional are ignored, and a repeated child overwrites
		// the earlier text.
		for (XMLNode child : node.getChildes())
		{
			if (child.getName().equals("Simple"))
				simple = child.getText();
			else if (child.getName().equals("Traditional"))
				traditional = child.getText();
		}
	}

	/**
	 * 给字符串项设定文本
	 * 
	 * @param value
	 *            文本内容
	 * @param lang
	 *            类型
	 */
	public void setString(String value, Lang lang)
	{
		if (lang == Lang.T)
			traditional = value;
		else if (lang == Lang.S)
			simple = value;
	}

	/**
	 * 获得字符串项指定语言的文本，如果对应语言文本为空，则按优先级获取文本<br>
	 * 对于繁体要求：繁体 &gt; 简体<br>
	 * 对于简体要求：简体 &gt; 繁体
	 * 
	 * @param lang
	 *            类型
	 * @return 指定语言的文本，如果为空，则返回是繁体或简体文本，如果都为空，则返回空字符串
	 */
	public String getString(Lang lang)
	{
		if (lang == Lang.T)
		{
			if (StringUtils.isEmpty(traditional))
				if (StringUtils.isEmpty(simple))
					return "";
				else return simple;
			return traditional;
		}
		else if (lang == Lang.S)
		{
			if (StringUtils.isEmpty(simple))
				if (StringUtils.isEmpty(traditional))
					return "";
				else return traditional;
			return simple;
		}
		// A null lang reaches here and returns an empty string.
		return "";
	}

	public String getName()
	{
		return name;
	}

	/**
	 * 给文件中新添加的自定义字符串项设定自动命名，方便后面引用
	 * 
	 * @return 该字符串项自定义的名称
	 */
	public String setAutoName()
	{
		// Post-increment: with index 13 the item is named "string13" and index is left at 14.
		return name = "string" + (index++);
	}

	@Override
	public String toString()
	{
		// Name is escaped as an attribute and omitted when absent; text sits inside CDATA.
		return "<String" + (name == null ? "" : " name=\"" + escapeAttr(name) + "\"")
				+ "><Simple><![CDATA[" + cdata(simple)
				+ "]]></Simple><Traditional><![CDATA[" + cdata(traditional)
				+ "]]></Traditional></String>";
	}

	private static String escapeAttr(String s)
	{
		return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String cdata(String s)
	{
		// Splitting "]]>" ends the CDATA section after "]]" and opens a new one holding ">", so
		// the text reads back unchanged.
		return s == null ? s : s.replace("]]>", "]]]]><![CDATA[>");
	}

}
