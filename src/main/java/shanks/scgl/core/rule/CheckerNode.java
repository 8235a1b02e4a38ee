/*
 * Base for checkers that are also nodes in the rule tree and can be copied by exposing the
 * superclass clone publicly.
 */
package shanks.scgl.core.rule;

import shanks.scgl.core.common.ScglNode;

abstract class CheckerNode extends ScglNode implements Checker, Cloneable {
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
