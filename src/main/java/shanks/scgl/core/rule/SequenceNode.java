package shanks.scgl.core.rule;

import shanks.scgl.core.common.ScglNode;

/**
 * A rule node with an id. Parts, groups, lines and points share one counter, so an id names one
 * node of a rule whatever its kind.
 */
public abstract class SequenceNode extends ScglNode {
    private static int index = 1;
    private int id;

    public SequenceNode() {
        this.id = index++;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        // Ids below 1 are ignored, so the generated id stays.
        if (id < 1) {
            return;
        }
        this.id = id;
        if (index <= id) {
            index = id + 1;
        }
    }

    static void resetIndex() {
        index = 1;
    }
}
