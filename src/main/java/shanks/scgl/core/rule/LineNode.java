/*
 * Models one line of a verse pattern as an ordered list of point nodes plus optional line-level
 * checkers, read from a Line XML element and written back by toString. During checking, doCheck
 * moves the shared RuntimeStack to the next line, resets its word index, then lets each point and
 * then each line checker add messages. The line's tags go to the runtime, and are reported as an
 * INFO message, only when none of those messages is an ERROR.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;
import java.util.Locale;

import shanks.scgl.core.RuntimeStack;
import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;
import shanks.scgl.core.utils.StringUtils;

public class LineNode extends SequenceNode implements Checker {

    private ArrayList<PointNode> pointNodes = new ArrayList<>();
    private String tags = "";
    private String punctuation = "，";
    private String information = "";
    /**
     * Line-level checkers run after every point in doCheck; they are filled only through
     * addChecker, and toString writes no element for them.
     */
    private ArrayList<CheckerNode> checkers = new ArrayList<>();

    public static LineNode newInstance() {
        LineNode lineNode = new LineNode();
        lineNode.addPointNode(PointNode.newInstance());
        return lineNode;
    }

    @Override
    public void parse(ScglNode parentNode, XMLNode node) throws FileFormatException {
        this.setId(node.getAttributeValueInt("id"));
        this.tags = node.getAttributeValue("tags");
        this.punctuation = node.getAttributeValue("punctuation");
        this.information = node.getAttributeValue("information");

        // Children other than Point elements are skipped; addPointNode runs after the point is
        // parsed and sets this line as its parent, which OnlyToneChecker casts to in order to read
        // the line id.
        for (XMLNode n : node.getChildes()) {
            if (n.getName().equals("Point")) {
                PointNode pointNode = new PointNode();
                pointNode.parse(this, n);
                this.addPointNode(pointNode);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("<Line");
        builder.append(" id=\"").append(this.getId()).append("\"");
        builder.append(" punctuation=\"").append(this.punctuation).append("\"");
        builder.append(" information=\"").append(this.information).append("\"");
        builder.append(" tags=\"").append(this.tags).append("\"");
        builder.append(">");
        for (PointNode node : pointNodes) {
            builder.append(node.toString());
        }
        builder.append("</Line>");
        return builder.toString();
    }

    public String getPunctuation() {
        return punctuation;
    }

    public void setPunctuation(String punctuation) {
        this.punctuation = punctuation;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getInformation() {
        return this.information;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return this.tags;
    }

    public void addPointNode(PointNode node) {
        pointNodes.add(node);
        node.setParentNode(this);
    }

    public void addChecker(CheckerNode checkerNode) {
        checkers.add(checkerNode);
        checkerNode.setParentNode(this);
    }

    /**
     * Inserts right after preNode; if preNode is not in the list, indexOf gives -1, so position
     * becomes 0 and the node goes to the front. For example, with points [a, b] and preNode b, the
     * new node lands at index 2.
     */
    public void addPointNode(PointNode preNode, PointNode node) {
        int position = pointNodes.indexOf(preNode);
        position++;
        pointNodes.add(position, node);
        node.setParentNode(this);
    }

    /**
     * Returns false while one or fewer points remain, so a line keeps at least one point;
     * otherwise it reports whether the node was found and removed.
     */
    public boolean deletePoint(PointNode node) {
        if (pointNodes.size() <= 1)
            return false;
        else
            return pointNodes.remove(node);
    }

    public ArrayList<PointNode> getPointNodes() {
        return pointNodes;
    }

    public int getLength() {
        return pointNodes.size();
    }

    /**
     * Concatenates each point's regular value as text in point order; a point without a regular
     * checker contributes RegularType.C.
     */
    public String getRegularString() {
        StringBuilder builder = new StringBuilder();
        for (PointNode node : pointNodes) {
            builder.append(node.getRegularValue());
        }
        return builder.toString();
    }

    public ArrayList<RegularChecker.RegularType> getRegularArray() {
        ArrayList<RegularChecker.RegularType> ret = new ArrayList<>();
        for (PointNode node : pointNodes) {
            ret.add(node.getRegularValue());
        }
        return ret;
    }

    @Override
    public ArrayList<MessageItem> doCheck(RuntimeStack runtime) {
        // The line index is advanced and the word index reset before any point runs, because each
        // PointNode.doCheck advances the word index and messages quote both positions.
        runtime.incLineIndex();
        runtime.resetWordIndex();
        ArrayList<MessageItem> messageItems = new ArrayList<>();
        for (PointNode node : pointNodes) {
            messageItems.addAll(node.doCheck(runtime));
        }
        for (CheckerNode checkerNode : checkers) {
            messageItems.addAll(checkerNode.doCheck(runtime));
        }
        // A single ERROR among the point or line checker messages suppresses the tags; results
        // other than ERROR do not.
        boolean good = true;
        for (MessageItem item : messageItems) {
            if (item.getResult() == CheckResult.ERROR) {
                good = false;
                break;
            }
        }
        if (good) {
            runtime.addTags(this.tags);
            // addTags is called even with empty tags, but the INFO message naming the line index
            // and tags is added only when tags are non-empty.
            if (!StringUtils.isEmpty(this.tags)) {
                MessageItem item = new MessageItem(CheckResult.INFO);
                item.setSentenceID(this.getId());
                item.setMessage(String.format(Locale.CHINA, "第%s行%s", runtime.getLineIndex(), this.tags));
                messageItems.add(item);
            }
        }
        return messageItems;
    }
}
