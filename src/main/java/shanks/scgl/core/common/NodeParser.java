/*
 * Contract for reading one XMLNode's content, given the enclosing parser.
 */
package shanks.scgl.core.common;

public interface  NodeParser
{
	void parse(NodeParser parentNode, XMLNode node) throws FileFormatException;
}
