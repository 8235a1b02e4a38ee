/*
 * Per-point checker that requires the word filled into its point to have a certain tone, and
 * reports a message of the severity its CheckerType maps to when it does not. It reads the word
 * from the RuntimeStack by point id, and takes line and word positions from the counters that
 * LineNode and PointNode advance before it runs. Type NONE switches it off both in checking and in
 * serialization.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;
import java.util.Locale;

import shanks.scgl.core.RuntimeStack;
import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.Tone;
import shanks.scgl.core.common.XMLNode;
import shanks.scgl.core.poem.WordBean;
import shanks.scgl.core.poem.WordNode;
import shanks.scgl.core.utils.StringUtils;

class OnlyToneChecker extends CheckerNode {

    /**
     * Codes 6 and 7 are tone classes: 6 accepts word tones 1 to 2, and 7 accepts 3 to 5; any other
     * value must match the word tone exactly.
     */
    private int tone = 6;

    private CheckerType type = CheckerType.NONE;

    @Override
    public ArrayList<MessageItem> doCheck(RuntimeStack runtime) {
        ArrayList<MessageItem> messageItems = new ArrayList<>();
        if (this.type == CheckerType.NONE)
            return messageItems;
        // The casts assume the checker hangs under a PointNode, which hangs under a LineNode; both
        // ids go into the message so the caller can locate the slot.
        PointNode pointNode = (PointNode) this.getParentNode();
        int pointID = pointNode.getId();
        int lineID = ((LineNode) pointNode.getParentNode()).getId();

        // A missing word, an empty word, no word beans or no selected bean all yield no message
        // rather than a failure.
        WordNode wordNode = runtime.getWordNode(pointID);
        if (wordNode == null)
            return messageItems;
        String word = wordNode.getWord();
        if (StringUtils.isEmpty(word))
            return messageItems;
        if (wordNode.getWordBeanCount() <= 0)
            return messageItems;
        WordBean wordBean = wordNode.getSelectedWordBean();
        if (wordBean == null)
            return messageItems;
        boolean correct = false;
        int wordTone = wordBean.getTone();
        // Example: with tone 7, a word of tone 4 passes and a word of tone 2 fails; with tone 3,
        // only a word of tone 3 passes.
        if (this.tone == 6) {
            if (wordTone >= 1 && wordTone <= 2) {
                correct = true;
            }
        } else if (this.tone == 7) {
            if (wordTone >= 3 && wordTone <= 5) {
                correct = true;
            }
        } else {
            correct = wordTone == this.tone;
        }
        if (!correct) {
            CheckResult checkResult = CheckerType.getCheckResult(this.type);
            String checkerName = CheckerType.getName(this.type, runtime.getLang());
            String toneName = Tone.getToneName(this.tone, runtime.getLang());
            MessageItem item = new MessageItem(checkResult);
            item.setWordID(pointID);
            item.setSentenceID(lineID);
            item.setMessage(String.format(Locale.CHINA, "第%d行第%d字,【%s】字处%s%s",
                    runtime.getLineIndex(), runtime.getWordIndex(), word, checkerName, toneName));
            messageItems.add(item);
        }
        return messageItems;
    }

    @Override
    public void parse(ScglNode parentNode, XMLNode node) throws FileFormatException {
        // An unknown type name makes CheckerType.valueOf throw IllegalArgumentException.
        this.type = CheckerType.valueOf(node.getAttributeValue("type"));
        this.tone = node.getAttributeValueInt("tone");
    }

    @Override
    public String toString() {
        // A disabled checker writes nothing, so it is dropped when the rule is saved and reloaded.
        if (CheckerType.NONE == this.type)
            return "";
        StringBuilder builder = new StringBuilder();
        builder.append("<OnlyTone type=\"").append(this.type.toString()).append("\"");
        builder.append(" tone=\"").append(this.tone).append("\"");
        builder.append(" />");
        return builder.toString();
    }

    int getTone() {
        return tone;
    }

    void setTone(int tone) {
        this.tone = tone;
    }

    CheckerType getType() {
        return type;
    }

    void setType(CheckerType type) {
        this.type = type;
    }
}
