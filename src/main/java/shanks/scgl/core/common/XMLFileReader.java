/*
 * Builds an XMLNode tree from XML with a SAX parser, using a fresh handler for each read. The
 * handler's callbacks push a node when an element starts and append character data to the node on
 * top. When an element ends, they pop the node and attach it as a child of the new top. The first
 * element started becomes the root that read returns. Configuration, parse or I/O failures print a
 * stack trace, and read then returns null.
 */
package shanks.scgl.core.common;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析XML文件，在文件读取方法中实例化该类，并读取文件XMLNode树
 * 
 */
public class XMLFileReader extends DefaultHandler
{
	private static final String TAG = "XMLFileReader";
	/**
	 * Holds the open elements, innermost on top; it is empty again once the document ends.
	 */
	private Stack<XMLNode> noteStack = new Stack<XMLNode>();
	private XMLNode root = null;

	/**
	 * 关闭外部实体的解析；解析器不支持对应特性时保持其默认设置
	 * 
	 * @param factory 待设置的解析器工厂
	 */
	private static void disableExternalEntities(SAXParserFactory factory)
	{
		// Each feature is set in its own try, so a parser that rejects the first one still gets
		// the second.
		try
		{
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		}
		catch (Exception e)
		{
		}
		try
		{
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * 从外部的xml文件读取XMLNode节点树，并返回该节点树的根节点
	 * 
	 * @param file 扫曲儿文件
	 * @return 节点树的根节点
	 */
	public static XMLNode read(File file)
	{
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			disableExternalEntities(factory);
			SAXParser saxParser = factory.newSAXParser();
			// A new handler per call keeps root and the stack from carrying over between
			// documents.
			XMLFileReader reader = new XMLFileReader();
			saxParser.parse(file, reader);
			return reader.root;
		}
		catch (ParserConfigurationException | SAXException | IOException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 从字符串中读取XMLNode节点树，并返回该节点树的根节点
	 * 
	 * @param xmlString 待解析的字符串
	 * @return 节点树的根节点
	 */
	public static XMLNode read(String xmlString)
	{
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			disableExternalEntities(factory);
			SAXParser saxParser = factory.newSAXParser();
			XMLFileReader reader = new XMLFileReader();

			// The string is encoded with the platform default charset before parsing.
			saxParser.parse(new ByteArrayInputStream(xmlString.getBytes()), reader);
			return reader.root;
		}
		catch (ParserConfigurationException | SAXException | IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	 
	public void startElement(String uri, String localName, String qName, Attributes attr)
			throws SAXException
	{
		XMLNode node = new XMLNode(qName);
		for (int i = 0, l = attr.getLength(); i < l; i++)
		{
			node.addAttribute(attr.getQName(i), attr.getValue(i));
		}
		// Only the first element becomes root; later ones reach the tree through endElement.
		if (root == null)
			root = node;
		noteStack.push(node);
	}

	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		XMLNode node = noteStack.pop();
		if (!node.getName().equals(qName))
			System.out.println("fatal error.");
		// Attaching on close keeps siblings in document order, because each child closes before
		// its next sibling opens.
		if (noteStack.size() > 0)
			noteStack.peek().addChild(node);
	}

	/**
	 * SAX may split one text run over several calls, so addText concatenates; whitespace between
	 * child elements also lands in the parent's text.
	 */
	public void characters(char[] ch, int start, int length)
	{
		String chars = new String(ch, start, length);
		if (noteStack.size() > 0)
			noteStack.peek().addText(chars);
	}

}
