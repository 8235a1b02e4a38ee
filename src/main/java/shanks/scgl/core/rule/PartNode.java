/*
 * A numbered section of a rule holding an ordered list of group nodes, parsed from Group children
 * of a Part element and serialized back with its id. It links each group to itself as parent, and
 * deleting its last group asks the owning RuleBean to drop the part.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;

import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;

public class PartNode extends SequenceNode {

    private ArrayList<GroupNode> groupNodes = new ArrayList<>();

    public static PartNode newInstance() {
        PartNode partNode = new PartNode();
        partNode.addGroupNode(GroupNode.newInstance());
        return partNode;
    }

    @Override
    public void parse(ScglNode parentNode, XMLNode node) throws FileFormatException {
        this.setParentNode(parentNode);
        this.setId(node.getAttributeValueInt("id"));
        for (XMLNode n : node.getChildes()) {
            if (n.getName().equals("Group")) {
                GroupNode groupNode = new GroupNode();
                groupNode.parse(this, n);
                this.addGroupNode(groupNode);
            }
        }
    }

    public void addGroupNode(GroupNode node) {
        groupNodes.add(node);
        node.setParentNode(this);
    }

    /**
     * Inserts after preNode; when preNode is missing, indexOf gives -1 and the group goes to index
     * 0.
     */
    public void addGroupNode(GroupNode preNode, GroupNode node) {
        int position = groupNodes.indexOf(preNode);
        position++;
        groupNodes.add(position, node);
        node.setParentNode(this);
    }

    public boolean deleteGroup(GroupNode node) {
        boolean ret = false;
        if (groupNodes.size() > 0)
            ret = groupNodes.remove(node);
        // This runs even when the list was already empty, and it casts the parent to RuleBean, so
        // a part must be attached to a rule before its groups are deleted.
        if (groupNodes.size() == 0) {
            RuleBean parent = (RuleBean) this.getParentNode();
            parent.deletePart(this);
        }
        return ret;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("<Part");
        builder.append(" id=\"").append(this.getId()).append("\"");
        builder.append(">");
        for (GroupNode node : groupNodes) {
            builder.append(node.toString());
        }
        builder.append("</Part>");
        return builder.toString();
    }

    public ArrayList<GroupNode> getGroupNodes() {
        return groupNodes;
    }
}
