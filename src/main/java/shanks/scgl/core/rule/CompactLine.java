/*
 * Bundles one LineNode with the RuleBean, PartNode, GroupNode and OptionNode that contain it, so
 * code working on a flat list of lines can reach each line's context without walking the tree.
 * Only the two flags can change after construction.
 */
package shanks.scgl.core.rule;

public class CompactLine {
    private RuleBean ruleBean;
    private PartNode partNode;
    private GroupNode groupNode;
    private OptionNode optionNode;
    private LineNode lineNode;

    /**
     * Both flags start false and change only through their setters; nothing in this class reads
     * them.
     */
    private boolean partFlag = false;
    private boolean groupFlag = false;

    CompactLine(RuleBean ruleBean, PartNode partNode, GroupNode groupNode, OptionNode optionNode, LineNode lineNode) {
        this.ruleBean = ruleBean;
        this.partNode = partNode;
        this.groupNode = groupNode;
        this.optionNode = optionNode;
        this.lineNode = lineNode;
    }

    public LineNode getLineNode() {
        return lineNode;
    }

    public RuleBean getRuleBean() {
        return ruleBean;
    }

    public PartNode getPartNode() {
        return partNode;
    }

    public GroupNode getGroupNode() {
        return groupNode;
    }

    public OptionNode getOptionNode() {
        return optionNode;
    }

    public boolean isPartFlag() {
        return partFlag;
    }

    public void setPartFlag(boolean partFlag) {
        this.partFlag = partFlag;
    }

    public boolean isGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(boolean groupFlag) {
        this.groupFlag = groupFlag;
    }
}
