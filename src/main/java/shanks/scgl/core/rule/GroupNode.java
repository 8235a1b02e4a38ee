/*
 * Group in the rule tree that holds an ordered list of alternative options and remembers which one
 * is visible. Each option is linked back to the group as its parent when added, and when
 * deleteOption leaves the group with no options, the group removes itself from its PartNode.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;

import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;

public class GroupNode extends SequenceNode {

    private ArrayList<OptionNode> optionNodes = new ArrayList<>();
    private OptionNode visibleOptionNode;

    /**
     * A new group starts with one option.
     */
    public static GroupNode newInstance() {
        GroupNode group = new GroupNode();
        OptionNode option = OptionNode.newInstance();
        group.addOptionNode(option);

        return group;
    }

    @Override
    public void parse(ScglNode sn, XMLNode xn) throws FileFormatException {
        setId(xn.getAttributeValueInt("id"));

        // Only children named Option are parsed; other child elements are skipped.
        for (XMLNode childNode : xn.getChildes()) {
            if (childNode.getName().equals("Option")) {
                OptionNode optionNode = new OptionNode();
                optionNode.parse(this, childNode);
                addOptionNode(optionNode);
            }
        }
    }

    public void addOptionNode(OptionNode on) {
        optionNodes.add(on);
        on.setParentNode(this);
    }

    public void addOptionNode(OptionNode originalNode, OptionNode newNode) {
        // Inserts right after originalNode; if that node is not in the list, indexOf gives -1 and
        // the new option goes to the front.
        int optionIndex = optionNodes.indexOf(originalNode);
        optionNodes.add(optionIndex + 1, newNode);
        newNode.setParentNode(this);
    }

    public boolean deleteOption(OptionNode optionNode) {
        boolean res = false;

        if (optionNodes.size() > 0) {
            res = optionNodes.remove(optionNode);

            // Cleared so the visible option never refers to a removed node.
            if (visibleOptionNode == optionNode)
                visibleOptionNode = null;
        }

        // This runs even when nothing was removed, so calling it on an already empty group still
        // detaches the group; the parent must be a PartNode for the cast to succeed.
        if (optionNodes.size() == 0) {
            PartNode parentNode = (PartNode) getParentNode();
            parentNode.deleteGroup(this);
        }

        return res;
    }

    public ArrayList<OptionNode> getOptionNodes() {
        return optionNodes;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("<Group");
        sb.append(" id=\"").append(getId()).append("\"");
        sb.append(">");

        for (OptionNode optionNode : optionNodes) {
            sb.append(optionNode.toString());
        }

        sb.append("</Group>");

        return sb.toString();
    }

    public OptionNode getVisibleOptionNode() {
        return visibleOptionNode;
    }

    public void setVisibleOptionNode(OptionNode visibleOptionNode) {
        this.visibleOptionNode = visibleOptionNode;
    }
}
