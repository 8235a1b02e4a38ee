/*
 * One alternative within a group: an ordered list of line nodes, read from Line children of an
 * Option element and written back in the same order. Removing its last line also removes the
 * option from its parent group.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;

import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;

public class OptionNode extends ScglNode {

    private ArrayList<LineNode> lineNodes = new ArrayList<>();

    public static OptionNode newInstance() {
        OptionNode optionNode = new OptionNode();
        optionNode.addLineNode(LineNode.newInstance());
        return optionNode;
    }

    @Override
    public void parse(ScglNode parentNode, XMLNode node) throws FileFormatException {
        this.setParentNode(parentNode);

        for (XMLNode n : node.getChildes()) {
            if (n.getName().equals("Line")) {
                LineNode lineNode = new LineNode();
                lineNode.parse(this, n);
                this.addLineNode(lineNode);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("<Option>");
        for (LineNode node : lineNodes) {
            builder.append(node.toString());
        }
        builder.append("</Option>");
        return builder.toString();
    }

    public void addLineNode(LineNode node) {
        lineNodes.add(node);
        node.setParentNode(this);
    }

    public ArrayList<LineNode> getLineNodes() {
        return lineNodes;
    }

    /**
     * Inserts after preNode, or at the front when preNode is absent because indexOf returns -1.
     */
    public void addLineNode(LineNode preNode, LineNode node) {
        int position = lineNodes.indexOf(preNode);
        position++;
        lineNodes.add(position, node);
        node.setParentNode(this);
    }

    public boolean deleteLine(LineNode node) {
        boolean ret = false;
        // The size is checked again after removal, so even a call on an already empty option
        // removes the option from its parent; the parent must be a GroupNode or the cast fails.
        if (lineNodes.size() > 0)
            ret = lineNodes.remove(node);
        if (lineNodes.size() == 0) {
            GroupNode parent = (GroupNode) this.getParentNode();
            parent.deleteOption(this);
        }
        return ret;
    }
}
