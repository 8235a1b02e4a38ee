/*
 * Contract for a rule check that inspects a RuntimeStack and returns its findings as a list of
 * message items.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;

import shanks.scgl.core.RuntimeStack;

interface Checker {
    ArrayList<MessageItem> doCheck(RuntimeStack stack);
}
