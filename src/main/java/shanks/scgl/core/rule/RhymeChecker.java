/*
 * Checks that the character at one slot matches the rhyme the stack holds for a numbered rhyme
 * position. Index 0 turns the checker off entirely: doCheck returns no messages and toString
 * writes nothing, so a disabled checker drops out of saved XML. Otherwise, the slot's word id and
 * sentence id come from the parent PointNode and LineNode. The selected reading is then compared
 * either by rhyme name (type D) or by rhyme section (type B).
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;
import java.util.Locale;

import shanks.scgl.core.RuntimeStack;
import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.RhymeType;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;
import shanks.scgl.core.poem.WordBean;
import shanks.scgl.core.poem.WordNode;

class RhymeChecker extends CheckerNode {
    private static final String WRONG_RHYME_S = "第%d行第%d字【%s】为【%s】韵,应押【%s】韵";//S
    private static final String WRONG_RHYME_UNIT_S = "第%d行第%d字【%s】为【第%s部】韵,应押【第%s部】韵";//S
    private static final String WRONG_RHYME_T = "第%d行第%d字【%s】為【%s】韻,應押【%s】韻";//T
    private static final String WRONG_RHYME_UNIT_T = "第%d行第%d字【%s】為【第%s部】韻,應押【第%s部】韻";//T

    /**
     * D compares rhyme names and B compares sections; any other type makes doCheck report nothing.
     */
    private RhymeType type;
    /**
     * Rhyme position looked up on the stack. 0 means unset and disables both doCheck and
     * serialization.
     */
    private int index;

    RhymeChecker() {
        super();
        this.type = RhymeType.B;
        this.index = 0;
    }

    @Override
    public void parse(ScglNode parent, XMLNode xml) throws FileFormatException {
        // Both attributes replace the constructor defaults; an unknown type name makes
        // RhymeType.valueOf throw IllegalArgumentException.
        this.type = RhymeType.valueOf(xml.getAttributeValue("type"));
        this.index = xml.getAttributeValueInt("index");
    }

    @Override
    public String toString() {
        if (this.index != 0) {
            return "<Rhyme type=\"" + this.type + "\" index=\"" + this.index + "\"/>";
        } else {
            return "";
        }
    }

    @Override
    public ArrayList<MessageItem> doCheck(RuntimeStack stack) {
        ArrayList<MessageItem> result = new ArrayList<MessageItem>();
        if (this.index == 0) {
            return result;
        } else {
            PointNode parentNode = (PointNode) getParentNode();
            int wordID = parentNode.getId();
            int sentenceID = ((LineNode) parentNode.getParentNode()).getId();
            WordNode wn = stack.getWordNode(wordID);
            // A missing word or an unselected reading gives no message here, because this checker,
            // unlike RegularChecker, never calls autoSelect.
            if (wn == null) {
                return result;
            } else {
                WordBean selectedWordBean = wn.getSelectedWordBean();
                if (selectedWordBean == null) {
                    return result;
                } else {
                    if (this.type == RhymeType.D) {
                        String rhyme = selectedWordBean.getRhyme();
                        // Example: with index 2, the selected reading's rhyme is compared with
                        // stack.getRhymeByIndex(2), and a mismatch yields one ERROR quoting both
                        // names.
                        String rhymeByIndex = stack.getRhymeByIndex(this.index);
                        if (!rhyme.equals(rhymeByIndex)) {
                            MessageItem mi = new MessageItem(CheckResult.ERROR);
                            mi.setWordID(wordID);
                            mi.setSentenceID(sentenceID);
                            String format = (stack.getLang() == Lang.S ? WRONG_RHYME_S : WRONG_RHYME_T);
                            mi.setMessage(String.format(Locale.CHINA, format, stack.getLineIndex(), stack.getWordIndex(), selectedWordBean.getWord(), rhyme, rhymeByIndex));
                            result.add(mi);
                        }
                    } else if (this.type == RhymeType.B) {
                        String rhymeUnit = selectedWordBean.getUnit();
                        // The section form compares the unit strings, and the message wraps both
                        // in 第…部 so they read as section numbers.
                        String rhymeUnitByIndex = stack.getRhymeUnitByIndex(this.index);
                        if (!rhymeUnit.equals(rhymeUnitByIndex)) {
                            MessageItem mi = new MessageItem(CheckResult.ERROR);
                            mi.setWordID(wordID);
                            mi.setSentenceID(sentenceID);
                            String format = (stack.getLang() == Lang.S ? WRONG_RHYME_UNIT_S : WRONG_RHYME_UNIT_T);
                            mi.setMessage(String.format(Locale.CHINA, format, stack.getLineIndex(), stack.getWordIndex(), selectedWordBean.getWord(), rhymeUnit, rhymeUnitByIndex));
                            result.add(mi);
                        }
                    }
                }
            }
        }
        return result;
    }

    public RhymeType getType() {
        return this.type;
    }

    public int getIndex() {
        return this.index;
    }

    public void setType(RhymeType type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
