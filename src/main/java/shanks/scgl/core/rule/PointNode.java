/*
 * Represents one character slot of a line and owns the checkers applied to it: a list that is run
 * in order during checking and written in order by toString, plus typed references to the regular,
 * rhyme, only-tone and same-word checkers for direct access. Setters create a missing checker on
 * first use and append it to the list, while getters return fixed defaults when the checker is
 * absent. doCheck advances the runtime's word index before the checkers run, and clone gives the
 * copy its own checkers.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;

import shanks.scgl.core.RuntimeStack;
import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.RhymeType;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;

public class PointNode extends SequenceNode implements Checker, Cloneable {

    public enum PointStatus {NORMAL, FOCUSED, SELECTED}

    /**
     * Kept in memory only; toString does not write it and doCheck does not read it.
     */
    private PointStatus status = PointStatus.NORMAL;

    /**
     * The order of this list is the order of both checking and serialization; the typed fields
     * below refer to entries in it.
     */
    private ArrayList<CheckerNode> checkerNodes = new ArrayList<>();

    private RegularChecker regularChecker;

    private RhymeChecker rhymeChecker;

    private OnlyToneChecker onlyToneChecker;

    private SameWordChecker sameWordChecker;

    /**
     * A new point carries only a regular checker; rhyme, only-tone and same-word checkers appear
     * later through the setters.
     */
    public static PointNode newInstance() {
        PointNode pointNode = new PointNode();
        RegularChecker regularChecker = new RegularChecker();
        pointNode.addCheckerNode(regularChecker);
        pointNode.regularChecker = regularChecker;
        return pointNode;
    }

    @Override
    public void parse(ScglNode parentNode, XMLNode node) throws FileFormatException {
        this.setId(node.getAttributeValueInt("id"));

        // Each recognised child is added to the list before it parses, so its parent is already
        // set, and unknown element names are ignored. If a kind repeats, every copy stays in the
        // list but the typed field keeps the last one.
        for (XMLNode n : node.getChildes()) {
            String name = n.getName();
            if ("Regular".equals(name)) {
                RegularChecker regularChecker = new RegularChecker();
                this.addCheckerNode(regularChecker);
                this.regularChecker = regularChecker;
                regularChecker.parse(this, n);
            } else if ("Rhyme".equals(name)) {
                RhymeChecker rhymeChecker = new RhymeChecker();
                this.addCheckerNode(rhymeChecker);
                this.rhymeChecker = rhymeChecker;
                rhymeChecker.parse(this, n);
            } else if ("OnlyTone".equals(name)) {
                OnlyToneChecker checker = new OnlyToneChecker();
                this.addCheckerNode(checker);
                this.onlyToneChecker = checker;
                checker.parse(this, n);
            } else if ("SameWord".equals(name)) {
                SameWordChecker checker = new SameWordChecker();
                this.addCheckerNode(checker);
                this.sameWordChecker = checker;
                checker.parse(this, n);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("<Point");
        builder.append(" id=\"").append(this.getId()).append("\"");
        builder.append(">");
        for (CheckerNode node : checkerNodes) {
            builder.append(node.toString());
        }
        builder.append("</Point>");
        return builder.toString();
    }

    public PointStatus getStatus() {
        return status;
    }

    public void setStatus(PointStatus status) {
        this.status = status;
    }

    /**
     * value must be a RegularType constant name, otherwise valueOf throws
     * IllegalArgumentException.
     */
    public void setRegularValue(String value) {
        if (this.regularChecker == null) {
            this.regularChecker = new RegularChecker();
            this.addCheckerNode(this.regularChecker);
        }
        this.regularChecker.setValue(RegularChecker.RegularType.valueOf(value));
    }

    /**
     * Both rhyme setters share one lazily created checker, so setting the type and then the index
     * configures the same checker.
     */
    public void setRhymeType(RhymeType type) {
        if (this.rhymeChecker == null) {
            this.rhymeChecker = new RhymeChecker();
            this.addCheckerNode(rhymeChecker);
        }
        this.rhymeChecker.setType(type);
    }

    public void setRhymeIndex(int index) {
        if (this.rhymeChecker == null) {
            this.rhymeChecker = new RhymeChecker();
            this.addCheckerNode(rhymeChecker);
        }
        this.rhymeChecker.setIndex(index);
    }

    /**
     * Besides storing the checker, this sets the point as its parent, which OnlyToneChecker casts
     * to in order to reach the point id and, through it, the line.
     */
    private void addCheckerNode(CheckerNode checkerNode) {
        this.checkerNodes.add(checkerNode);
        checkerNode.setParentNode(this);
    }

    /**
     * Returns RegularType.C when the point has no regular checker, which is what LineNode's
     * regular string and array show for such points.
     */
    public RegularChecker.RegularType getRegularValue() {
        if (this.regularChecker != null)
            return this.regularChecker.getValue();
        else
            return RegularChecker.RegularType.C;
    }

    public int getRhymeIndex() {
        if (this.rhymeChecker == null)
            return 0;
        else
            return this.rhymeChecker.getIndex();
    }

    public RhymeType getRhymeType() {
        if (this.rhymeChecker == null)
            return RhymeType.B;
        else
            return this.rhymeChecker.getType();
    }

    public void setOnlyTone(int tone) {
        if (this.onlyToneChecker == null) {
            this.onlyToneChecker = new OnlyToneChecker();
            this.addCheckerNode(onlyToneChecker);
        }
        this.onlyToneChecker.setTone(tone);
    }

    /**
     * Setting the type to NONE keeps the checker in the list, but it then checks nothing and
     * writes nothing.
     */
    public void setOnlyToneType(CheckerType checkerType) {
        if (this.onlyToneChecker == null) {
            this.onlyToneChecker = new OnlyToneChecker();
            this.addCheckerNode(onlyToneChecker);
        }
        this.onlyToneChecker.setType(checkerType);
    }

    public void setSameWordType(CheckerType checkerType) {
        if (this.sameWordChecker == null) {
            this.sameWordChecker = new SameWordChecker();
            this.addCheckerNode(sameWordChecker);
        }
        this.sameWordChecker.setType(checkerType);
    }

    public void setSameWordRefPointID(int pointID) {
        if (this.sameWordChecker == null) {
            this.sameWordChecker = new SameWordChecker();
            this.addCheckerNode(sameWordChecker);
        }
        this.sameWordChecker.setRefPointID(pointID);
    }

    /**
     * With no only-tone checker, 6 is returned, matching the field default in OnlyToneChecker.
     */
    public int getOnlyTone() {
        if (this.onlyToneChecker == null)
            return 6;
        else
            return this.onlyToneChecker.getTone();
    }

    public CheckerType getOnlyToneType() {
        if (this.onlyToneChecker == null)
            return CheckerType.NONE;
        else
            return this.onlyToneChecker.getType();
    }

    /**
     * Returns -1 as the reference point when there is no same-word checker.
     */
    public int getSameWordRefPointID() {
        if (this.sameWordChecker == null) {
            return -1;
        } else
            return this.sameWordChecker.getRefPointID();
    }

    public CheckerType getSameWordType() {
        if (this.sameWordChecker == null)
            return CheckerType.NONE;
        else
            return this.sameWordChecker.getType();
    }

    @Override
    public ArrayList<MessageItem> doCheck(RuntimeStack runtime) {
        // The word index advances before the checkers run, so they see this point's position; the
        // list is walked in its stored order.
        runtime.incWordIndex();
        ArrayList<MessageItem> messageItems = new ArrayList<>();
        for (CheckerNode checkerNode : checkerNodes) {
            messageItems.addAll(checkerNode.doCheck(runtime));
        }
        return messageItems;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so without the steps below the copy would share the
        // checker list and the typed references with the original.
        PointNode pointNode = (PointNode) super.clone();
        ArrayList<CheckerNode> checkerNodes = pointNode.checkerNodes;
        ArrayList<CheckerNode> cloneNodes = new ArrayList<>();
        for (CheckerNode node : checkerNodes) {
            CheckerNode copy = (CheckerNode) node.clone();
            copy.setParentNode(pointNode);
            cloneNodes.add(copy);
            // Identity comparison maps each typed field to the clone of the exact checker it
            // referred to, keeping the fields and the list consistent in the copy.
            if (node == this.regularChecker) pointNode.regularChecker = (RegularChecker) copy;
            if (node == this.rhymeChecker) pointNode.rhymeChecker = (RhymeChecker) copy;
            if (node == this.onlyToneChecker) pointNode.onlyToneChecker = (OnlyToneChecker) copy;
            if (node == this.sameWordChecker) pointNode.sameWordChecker = (SameWordChecker) copy;
        }
        pointNode.checkerNodes = cloneNodes;
        return pointNode;
    }
}
