/*
 * Batch-converts rule XML files in the "format2" directory into ".gl" rule files in "format3". For
 * each file, readFile first stores the rule ID taken from the file name. parse then fills fixed
 * metadata and loads every "Normal" line into id-keyed maps. It then walks the lines as a linked
 * list from startID through nextID, placing them into parts. saveFile writes the RuleBean's text
 * under that ID. The maps and rhyme list live on the instance, so main builds a fresh Convert for
 * each file to keep the state of one file out of the next.
 */
package shanks.scgl.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.NodeParser;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.RhymeType;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.core.common.XMLFileReader;
import shanks.scgl.core.common.XMLNode;
import shanks.scgl.core.rule.GroupNode;
import shanks.scgl.core.rule.LineNode;
import shanks.scgl.core.rule.OptionNode;
import shanks.scgl.core.rule.PartNode;
import shanks.scgl.core.rule.PointNode;
import shanks.scgl.core.rule.RuleBean;

public class Convert implements NodeParser {

    private RuleBean ruleBean = new RuleBean();
    /**
     * Maps each line's id attribute to the LineNode built for it; parse walks the chain through
     * this map.
     */
    private HashMap<Integer, LineNode> lineNodeHashMap = new HashMap<>();
    /**
     * Maps each line id to its nextID attribute. It is filled together with lineNodeHashMap, so
     * every key found there is also found here.
     */
    private HashMap<Integer, Integer> nextHashMap = new HashMap<>();

    /**
     * Distinct rhyme index strings in first-seen order; a string's position plus one becomes the
     * numeric rhyme index.
     */
    private ArrayList<String> rhymeIndex = new ArrayList<>();
    /**
     * Ids of lines marked separate="true"; a new part starts after each of them.
     */
    private ArrayList<Integer> separateArray = new ArrayList<>();

    public static void main(String[] args) throws FileFormatException {
        File path = new File("format2");
        for (File file : path.listFiles()) {
            Convert e = new Convert();
            e.parse(null, e.readFile(file));
            e.saveFile();
        }
    }

    @Override
    public void parse(NodeParser parent, XMLNode node) throws FileFormatException {
        ruleBean.setFormatVersion("3.0");
        ruleBean.setRecommend(RhymeBook.CLZY);
        ruleBean.setHelp("暂无帮助");

        ruleBean.setRuleType(RuleType.SC);
        ruleBean.setRhymeType(RhymeType.B);
        ruleBean.setVersion(1);
        ruleBean.setCreator(1);
        ruleBean.setAlias("");
        ruleBean.setReference("");

        // The rule name is read from the "category" attribute and the category from "subcat".
        String name = node.getAttributeValue("category");
        String category = node.getAttributeValue("subcat");
        ruleBean.setName(name);
        ruleBean.setCategory(category);

        int startID = node.getAttributeValueInt("startID");

        for (XMLNode child : node.getChildes()) {
            if ("Normal".equals(child.getName())) {
                parseLineNode(child);
            }
        }

        OptionNode option = new OptionNode();
        GroupNode group = new GroupNode();
        PartNode partNode = new PartNode();

        ruleBean.addPartNode(partNode);
        partNode.addGroupNode(group);
        group.addOptionNode(option);

        int nodeID = startID;
        while (lineNodeHashMap.get(nodeID) != null) {

            LineNode l = lineNodeHashMap.get(nodeID);
            option.addLineNode(l);

            if (separateArray.contains(nodeID)) {
                option = new OptionNode();
                group = new GroupNode();
                partNode = new PartNode();
                ruleBean.addPartNode(partNode);
                partNode.addGroupNode(group);
                group.addOptionNode(option);
            }
            nodeID = nextHashMap.get(nodeID);

        }
    }

    /**
     * Needs readFile to have set the rule ID first, since the output name is "<ruleID>.gl" inside
     * format3. It returns false after printing the trace for any exception.
     */
    public boolean saveFile() {
        try {

            String text = ruleBean.toString();
            File file = new File("format3");
            File saveFile = new File(file, ruleBean.getRuleID() + ".gl");
            FileOutputStream fos = new FileOutputStream(saveFile);
            // getBytes() encodes with the platform default charset.
            fos.write(text.getBytes());
            fos.flush();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Child order matters: a Rhyme child marks the last point added so far, so it must follow the
     * Regular child whose last character rhymes.
     */
    private void parseLineNode(XMLNode node) {
        LineNode ln = new LineNode();

        int id = node.getAttributeValueInt("id");
        int next = node.getAttributeValueInt("nextID");
        String punctuation = node.getAttributeValue("punctuation");

        if ("true".equals(node.getAttributeValue("separate"))) {
            separateArray.add(id);
        }

        ln.setPunctuation(punctuation);

        lineNodeHashMap.put(id, ln);
        nextHashMap.put(id, next);

        for (XMLNode child : node.getChildes()) {
            if ("Regular".equals(child.getName())) {
                parseRegular(ln, child);
            } else if ("Rhyme".equals(child.getName())) {
                parseRhyme(ln, child);
            }
        }

    }

    private void parseRhyme(LineNode l, XMLNode node) {
        String index = node.getAttributeValue("index");
        if (!rhymeIndex.contains(index)) {
            rhymeIndex.add(index);
        }

        // Example: rhyme indexes "a", "b", "a" across lines give 1, 2, 1. 0 is never assigned
        // here, and RuntimeStack treats 0 as no rhyme.
        int ix = rhymeIndex.indexOf(index) + 1;

        int size = l.getPointNodes().size();
        // With no point yet on the line, size-1 is -1 and get throws IndexOutOfBoundsException.
        l.getPointNodes().get(size - 1).setRhymeIndex(ix);
    }

    private void parseRegular(LineNode l, XMLNode node) {
        String value = node.getAttributeValue("value");
        // One PointNode per char, so a five-character value adds five points.
        for (char c : value.toCharArray()) {
            PointNode p = PointNode.newInstance();
            p.setRhymeType(RhymeType.B);
            p.setRegularValue(String.valueOf(c));
            l.addPointNode(p);
        }
    }

    private XMLNode readFile(File file) {
        if (!file.exists()) {
            System.out.println("readFile: file does not exist: " + file.getAbsolutePath());
            return null;
        }

        //文件名为规则ID，带后缀
        String name = file.getName();
        // The split is on a literal dot and keeps the text before the first one, so "12.xml" gives
        // the rule ID "12".
        String[] ss = name.split("\\.");
        String ruleId = ss[0];

        ruleBean.setRuleID(ruleId);
        return XMLFileReader.read(file);
    }

    public RuleBean getRuleBean() {
        return ruleBean;
    }

    public void setRuleBean(RuleBean ruleBean) {
        this.ruleBean = ruleBean;
    }
}
