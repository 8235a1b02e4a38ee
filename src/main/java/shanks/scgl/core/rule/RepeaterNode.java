/*
 * Declares a GroupNode subtype with no members of its own, so it behaves exactly like GroupNode.
 */
package shanks.scgl.core.rule;

public class RepeaterNode extends GroupNode {

}
