/*
 * Holds one poem rule: its descriptive attributes, the ordered parts that lay out lines and
 * character slots, and a list of whole-rule checkers. parse builds the object from a Rule XML
 * element, creating PartNode children and DuplicateWordChecker entries, and toString writes the
 * same element back as a UTF-8 XML document. getCompactLines flattens the tree of parts, groups,
 * options and lines into one list. doCheck runs only the rule-level checkers, concatenating their
 * messages in the order they were added.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;
import java.util.UUID;

import org.apache.commons.lang.StringEscapeUtils;

import shanks.scgl.core.RuntimeStack;
import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.RhymeType;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.TagArray;
import shanks.scgl.core.common.XMLNode;
import shanks.scgl.core.utils.StringUtils;

public class RuleBean extends ScglNode implements Checker {
    private String formatVersion;
    private int version;
    private String ruleID;
    private String name;
    private String category;
    private RhymeBook recommend;
    private RuleType ruleType;
    /**
     * parse and setRhymeType assign this directly rather than deriving it through setRuleType.
     */
    private RhymeType rhymeType;
    private int creator;
    private String reference;
    private String alias;
    private String help;
    private ArrayList<PartNode> partNodes = new ArrayList<PartNode>();
    /**
     * Rule-level checkers run by doCheck; parse fills this list only from DuplicateWord elements.
     */
    private ArrayList<CheckerNode> checkers = new ArrayList<CheckerNode>();

    public RuleBean() {
        super();
        // resetIndex is a static call, so constructing any RuleBean affects SequenceNode state
        // that is not tied to this instance.
        SequenceNode.resetIndex();
    }

    /**
     * Returns the live list, not a copy, so package code can reorder or edit parts in place.
     */
    ArrayList<PartNode> getPartNodes() {
        return this.partNodes;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    public String getRuleID() {
        return ruleID;
    }

    public void setFormatVersion(String formatVersion) {
        this.formatVersion = formatVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRecommend(RhymeBook recommend) {
        this.recommend = recommend;
    }

    /**
     * 设置规则分类，同时设置应使用的韵类
     */
    public void setRuleType(RuleType ruleType) {
        this.ruleType = ruleType;
        // Example: RuleType.TS selects RhymeType.D, which compares rhyme names. Every other type,
        // including the SC used by newInstance, selects B, which compares sections.
        if (ruleType == RuleType.TS) {
            this.rhymeType = RhymeType.D;
        } else {
            this.rhymeType = RhymeType.B;
        }
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getHelp() {
        return help;
    }

    public String getName() {
        return this.name;
    }

    public String getCategory() {
        return this.category;
    }

    public RhymeBook getRecommend() {
        return recommend;
    }

    public String getReference() {
        return this.reference;
    }

    public String getAlias() {
        return this.alias;
    }

    public int getCreator() {
        return creator;
    }

    public RuleType getRuleType() {
        return ruleType;
    }

    @Override
    public void parse(ScglNode parent, XMLNode xml) throws FileFormatException {
        this.formatVersion = xml.getAttributeValue("formatVersion");
        this.name = xml.getAttributeValue("name");
        this.category = xml.getAttributeValue("category");
        // RhymeBook.valueOf and RhymeType.valueOf need an exact constant name; an unknown value
        // throws an unchecked exception rather than FileFormatException.
        this.recommend = RhymeBook.valueOf(xml.getAttributeValue("recommend"));
        this.ruleType = RuleType.valueOfType(xml.getAttributeValue("type"));
        this.rhymeType = RhymeType.valueOf(xml.getAttributeValue("rhyme"));
        this.creator = xml.getAttributeValueInt("creator");
        this.reference = xml.getAttributeValue("reference");
        this.version = xml.getAttributeValueInt("version");
        this.alias = xml.getAttributeValue("alias");
        this.help = xml.getAttributeValue("help");
        this.ruleID = xml.getAttributeValue("ruleID");

        // Children are matched by element name. Part elements become parts in document order with
        // this rule as parent, and inside Checkers any element other than DuplicateWord is
        // skipped.
        for (XMLNode xn : xml.getChildes()) {
            if (xn.getName().equals("Part")) {
                PartNode pn = new PartNode();
                pn.parse(this, xn);
                partNodes.add(pn);
            } else if (xn.getName().equals("Checkers")) {
                for (XMLNode c : xn.getChildes()) {
                    if (c.getName().equals("DuplicateWord")) {
                        DuplicateWordChecker wd = new DuplicateWordChecker();
                        wd.parse(this, c);
                        addChecker(wd);
                    }
                }

            }
        }
    }

    public void addPartNode(PartNode partNode) {
        partNodes.add(partNode);
        partNode.setParentNode(this);
    }

    public void addPartNode(PartNode oldNode, PartNode newNode) {
        int index = this.partNodes.indexOf(oldNode);
        // indexOf gives -1 when oldNode is not in the list, so the new part lands at position 0.
        // Otherwise it goes right after oldNode; for example, old at 2 puts new at 3.
        this.partNodes.add(index + 1, newNode);
        newNode.setParentNode(this);
    }

    boolean deletePart(PartNode partNode) {
        // Returns whether a part was actually removed; the replacement part added afterwards to
        // keep the list non-empty does not change that result.
        boolean value = (this.partNodes.size() > 0 ? this.partNodes.remove(partNode) : false);
        if (this.partNodes.size() == 0) {
            //保证至少有一个节点存在
            addPartNode(PartNode.newInstance());
        }
        return value;
    }

    @Override
    public String toString() {
        String helpText = StringEscapeUtils.escapeXml(help == null ? "" : help);
        if (!StringUtils.isEmpty(helpText)) {
            // Escaping leaves line breaks as they are, and XML parsers turn raw newlines in
            // attribute values into spaces. They are therefore written as the character reference
            // &#x000A; so they survive a reload.
            helpText = helpText.replaceAll("\\n", "&#x000A;");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<Rule").
                append(" formatVersion=\"").append(this.formatVersion).append("\"").
                append(" name=\"").append(StringEscapeUtils.escapeXml(this.name == null ? "" : this.name)).append("\"").
                append(" category=\"").append(StringEscapeUtils.escapeXml(this.category == null ? "" : this.category)).append("\"").
                append(" ruleID=\"").append(this.ruleID).append("\"").
                append(" recommend=\"").append(this.recommend).append("\"").
                append(" type=\"").append(this.ruleType).append("\"").
                append(" rhyme=\"").append(this.rhymeType).append("\"").
                append(" creator=\"").append(this.creator).append("\"").
                append(" reference=\"").append(StringEscapeUtils.escapeXml(this.reference == null ? "" : this.reference)).append("\"").
                append(" version=\"").append(this.version).append("\"").
                append(" alias=\"").append(StringEscapeUtils.escapeXml(this.alias == null ? "" : this.alias)).append("\"").
                append(" help=\"").append(helpText).append("\"").
                append(">");
        // Parts are written before the Checkers block, the same two kinds of child that parse
        // looks for.
        for (PartNode pn : this.partNodes) {
            sb.append(pn.toString());
        }
        sb.append("<Checkers>");
        for (CheckerNode cn : checkers) {
            sb.append(cn.toString());
        }
        sb.append("</Checkers>");
        sb.append("</Rule>");
        return sb.toString();
    }

    public ArrayList<CompactLine> getCompactLines() {
        ArrayList<CompactLine> lines = new ArrayList<CompactLine>();
        for (PartNode pn : this.partNodes) {
            boolean partFlag = true;
            for (GroupNode gn : pn.getGroupNodes()) {
                // A group with no visible option gets its first option made visible, so calling
                // this method changes the groups it reads.
                OptionNode on = gn.getVisibleOptionNode();
                if (on == null) {
                    ArrayList<OptionNode> options = gn.getOptionNodes();
                    if (options.size() > 0) {
                        on = options.get(0);
                        gn.setVisibleOptionNode(on);
                    }
                }
                if (on == null) {
                    // Groups with no options at all are logged and contribute no lines.
                    System.err.println("group has no option:" + gn.getId());
                    continue;
                }
                boolean groupFlag = true;
                for (LineNode ln : on.getLineNodes()) {
                    CompactLine cl = new CompactLine(this, pn, gn, on, ln);
                    if (partFlag) {
                        cl.setPartFlag(true);
                        partFlag = false;
                    }
                    if (groupFlag) {
                        cl.setGroupFlag(true);
                        groupFlag = false;
                    }
                    lines.add(cl);
                }
            }
        }
        return lines;
    }

    public static RuleBean newInstance() {
        RuleBean rule = new RuleBean();
        // Defaults for a blank rule: format 3.0, type SC (which sets rhyme type B), version 1,
        // recommended rhyme book CLZY and a random id. The single added part keeps the non-empty
        // parts list that deletePart also maintains.
        rule.setFormatVersion("3.0");
        rule.setRuleType(RuleType.SC);
        rule.setVersion(1);
        rule.setRecommend(RhymeBook.CLZY);
        rule.setRuleID(UUID.randomUUID().toString());
        rule.addPartNode(PartNode.newInstance());
        return rule;
    }

    @Override
    public ArrayList<MessageItem> doCheck(RuntimeStack stack) {
        ArrayList<MessageItem> result = new ArrayList<MessageItem>();
        // Messages from each checker are appended in list order; the per-slot checkers under the
        // parts are not run here.
        for (CheckerNode n : checkers) {
            result.addAll(n.doCheck(stack));
        }
        return result;
    }

    void addChecker(CheckerNode checker) {
        checkers.add(checker);
    }

    public TagArray getTags(Lang lang) {
        // Tags are built from the alias followed by the category.
        TagArray ta = new TagArray();
        ta.addTags(getAlias());
        ta.addTags(getCategory());
        return ta;
    }

    public RhymeType getRhymeType() {
        return this.rhymeType;
    }

    public void setRhymeType(RhymeType rhymeType) {
        this.rhymeType = rhymeType;
    }
}
