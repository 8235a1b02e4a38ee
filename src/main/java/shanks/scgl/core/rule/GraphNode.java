/*
 * Directed graph of rule lines, where each node wraps a LineNode and points to the nodes that may
 * follow it. merge collapses sibling branches whose lines match, getRuntimePath walks one chosen
 * branch down to a leaf, and buildAllPaths enumerates every route. The onRuntimePath flags are
 * shared state: getRuntimePath reads them and may set one.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;
import java.util.Stack;

import shanks.scgl.core.utils.StringUtils;

public class GraphNode {
    private ArrayList<GraphNode> nextNodes = new ArrayList<>();
    private LineNode lineNode;

    /**
     * runtimePreNode is only stored and returned here; none of the traversals below read it.
     */
    private GraphNode runtimePreNode;
    private boolean onRuntimePath;

    private boolean viewSeparate;

    GraphNode(LineNode lineNode) {
        this.lineNode = lineNode;
    }

    public LineNode getLineNode() {
        return lineNode;
    }

    public ArrayList<GraphNode> getNextNodes() {
        return nextNodes;
    }

    void setNextNodes(ArrayList<GraphNode> nextNodes) {
        this.nextNodes = nextNodes;
    }

    void addNextNode(GraphNode gNode) {
        nextNodes.add(gNode);
    }

    private void addNextNode(ArrayList<GraphNode> list) {
        this.nextNodes.addAll(list);
    }

    public GraphNode getRuntimePreNode() {
        return runtimePreNode;
    }

    void setRuntimePreNode(GraphNode runtimePreNode) {
        this.runtimePreNode = runtimePreNode;
    }

    public boolean isOnRuntimePath() {
        return onRuntimePath;
    }

    public void setOnRuntimePath(boolean onRuntimePath) {
        this.onRuntimePath = onRuntimePath;
    }

    void merge() {

        GraphNode gNode1, gNode2;
        String info1, info2;

        // Walks backwards so removing index i never shifts a sibling still to be visited; each
        // sibling is compared against every earlier one.
        for (int i = nextNodes.size() - 1; i >= 0; i--) {
            gNode1 = nextNodes.get(i);
            for (int j = 0; j < i; j++) {
                gNode2 = nextNodes.get(j);

                LineNode line1 = gNode1.getLineNode();
                LineNode line2 = gNode2.getLineNode();

                info1 = line1.getInformation();
                info2 = line2.getInformation();

                // Null and empty information both become "", so they compare equal.
                if (StringUtils.isEmpty(info1))
                    info1 = "";

                if (StringUtils.isEmpty(info2))
                    info2 = "";

                if (line1.getRegularString().equals(line2.getRegularString())
                        && info1.equals(info2)) {

                    System.err.println("same:" + line1.getRegularString() + "," + line2.getRegularString() + "," + line1.getId() + "," + line2.getId());
                    // The duplicate's successors are appended to its earlier twin before the
                    // duplicate is dropped, so no downstream branch is lost; the break is needed
                    // because gNode1 is gone.
                    gNode2.addNextNode(gNode1.getNextNodes());

                    nextNodes.remove(i);
                    break;
                }
            }
        }

        // Recursion runs after the sibling pass, so successors gathered from a removed twin are
        // merged in turn at the next level.
        for (GraphNode cNode : nextNodes) {
            cNode.merge();
        }
    }

    ArrayList<GraphNode> getRuntimePath() {
        ArrayList<GraphNode> list = new ArrayList<>();
        GraphNode nextOnPathNode = null;

        // A leaf yields an empty list; the returned path never includes this node itself.
        if (nextNodes.size() == 0)
            return list;

        for (GraphNode gn : nextNodes) {
            if (gn.isOnRuntimePath()) {
                nextOnPathNode = gn;
                break;
            }
        }

        // When no successor is flagged, the first one is chosen and flagged, so this call changes
        // state and later calls follow the same branch.
        if (nextOnPathNode == null) {
            nextOnPathNode = nextNodes.get(0);
            nextOnPathNode.setOnRuntimePath(true);
        }

        list.add(nextOnPathNode);
        list.addAll(nextOnPathNode.getRuntimePath());

        return list;
    }

    public boolean isViewSeparate() {
        return viewSeparate;
    }

    void setViewSeparate(boolean viewSeparate) {
        this.viewSeparate = viewSeparate;
    }

    private ArrayList<GraphNode> createPath(Stack<GraphNode> stack) {
        ArrayList<GraphNode> result = new ArrayList<>();
        GraphNode node;

        // Reading from the top while inserting at index 0 leaves the bottom element first, giving
        // the path in push order.
        for (int i = stack.size() - 1; i >= 0; i--) {
            node = stack.get(i);
            result.add(0, node);
        }

        return result;
    }

    /**
     * Depth-first enumeration in which the caller's stack forms the prefix of every path, so a
     * root pushed beforehand appears in each; for a root with children A (leading to C) and B it
     * returns [root, A, C] and [root, B].
     */
    ArrayList<ArrayList<GraphNode>> buildAllPaths(Stack<GraphNode> stack) {
        ArrayList<ArrayList<GraphNode>> result = new ArrayList<>();

        if (nextNodes.size() == 0) {
            ArrayList<GraphNode> path = createPath(stack);
            result.add(path);
            return result;
        }

        for (GraphNode gn : nextNodes) {
            stack.push(gn);
            ArrayList<ArrayList<GraphNode>> nextRes = gn.buildAllPaths(stack);
            result.addAll(nextRes);
            // The pop restores the stack so each sibling starts from the same prefix and the
            // caller gets its stack back unchanged.
            stack.pop();
        }

        return result;
    }
}
