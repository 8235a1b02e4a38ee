/*
 * Checks one character slot of a rule against a required tone class (平 or 仄) and reports any
 * problem as MessageItem objects. doCheck finds its slot through the parent PointNode, which gives
 * the word id, and that node's parent LineNode, which gives the sentence id. It then fetches the
 * poem's WordNode for that id from the RuntimeStack and tests four outcomes in order: missing
 * word, word not in the dictionary, no reading selected, tone mismatch. Each outcome adds at most
 * one message, in simplified or traditional script according to stack.getLang(). parse reads the
 * required class from the XML value attribute, and toString writes it back in the same element
 * form.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;
import java.util.Locale;

import shanks.scgl.core.RuntimeStack;
import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;
import shanks.scgl.core.poem.WordBean;
import shanks.scgl.core.poem.WordNode;

public class RegularChecker extends CheckerNode {
    /**
     * Each message pair differs only in script. The %d slots receive stack.getLineIndex() and
     * stack.getWordIndex(). The %s slots receive the character and, for the not-found message, the
     * rhyme book name.
     */
    private static final String LACK_WORD_S = "第%d行第%d字暂缺";//为S
    private static final String LACK_WORD_T = "第%d行第%d字暫缺";//为T
    private static final String CANNOT_FIND_S = "第%d行第%d字【%s】%s未收录";//收录
    private static final String CANNOT_FIND_T = "第%d行第%d字【%s】%s未收錄";//收录
    private static final String NOT_SELECTED_S = "第%d行第%d字【%s】未选择读音";
    private static final String NOT_SELECTED_T = "第%d行第%d字【%s】未選擇讀音";
    private static final String MUST_PING_S = "第%d行第%d字应为平,【%s】字为仄";//平
    private static final String MUST_PING_T = "第%d行第%d字應為平,【%s】字為仄";//平
    private static final String MUST_ZE_S = "第%d行第%d字应为仄,【%s】字为平";//仄
    private static final String MUST_ZE_T = "第%d行第%d字應為仄,【%s】字為平";//仄

    /**
     * Required tone class. It stays A when parse or setValue is never called, and it is also the
     * class handed to autoSelect.
     */
    private RegularType value = RegularType.A;

    @Override
    public ArrayList<MessageItem> doCheck(RuntimeStack stack) {
        ArrayList<MessageItem> result = new ArrayList<MessageItem>();
        // The casts assume the checker sits under a PointNode whose parent is a LineNode; any
        // other tree shape throws ClassCastException here.
        PointNode parentNode = (PointNode) getParentNode();
        int wordID = parentNode.getId();
        int sentenceID = ((LineNode) parentNode.getParentNode()).getId();
        WordNode wn = stack.getWordNode(wordID);
        if (wn == null) {
            //这个位置没有字
            MessageItem messageItem = new MessageItem(CheckResult.WARNING);
            messageItem.setSentenceID(sentenceID);
            String format = (stack.getLang() == Lang.S ? LACK_WORD_S : LACK_WORD_T);
            // This warning carries only the sentence id because there is no word to point at. The
            // positions in the text come from the stack, not from the node ids.
            messageItem.setMessage(String.format(Locale.CHINA, format, stack.getLineIndex(), stack.getWordIndex()));
            result.add(messageItem);
            return result;
        } else {
            //wn正常
            if (wn.getWordBeanCount() <= 0) {
                //字典未收录
                MessageItem messageItem = new MessageItem(CheckResult.INFO);
                messageItem.setWordID(wordID);
                messageItem.setSentenceID(sentenceID);
                String format = (stack.getLang() == Lang.S ? CANNOT_FIND_S : CANNOT_FIND_T);
                // Reported at INFO level, naming the rhyme book chosen on the stack in the stack's
                // script.
                messageItem.setMessage(String.format(Locale.CHINA, format, stack.getLineIndex(), stack.getWordIndex(), wn.getWord(), RhymeBook.getName(stack.getRhymeBook(), stack.getLang())));
                result.add(messageItem);
                return result;
            } else {
                //在收录范围内
                WordBean selectedWordBean = wn.getSelectedWordBean();
                if (selectedWordBean == null) {
                    // When no reading is chosen yet, autoSelect is given the required class and
                    // the selection is read again. The call changes the word node, so later
                    // getSelectedWordBean calls on that node see whatever it picked.
                    wn.autoSelect(value);
                    selectedWordBean = wn.getSelectedWordBean();
                }
                // A null here after autoSelect means no reading could be picked, and it is
                // reported as a WARNING rather than an ERROR.
                if (selectedWordBean == null) {
                    MessageItem messageItem = new MessageItem(CheckResult.WARNING);
                    messageItem.setWordID(wordID);
                    messageItem.setSentenceID(sentenceID);
                    String format = (stack.getLang() == Lang.S ? NOT_SELECTED_S : NOT_SELECTED_T);
                    messageItem.setMessage(String.format(Locale.CHINA, format, stack.getLineIndex(), stack.getWordIndex(), wn.getWord()));
                    result.add(messageItem);
                    return result;
                } else {
                    // Only A and B are enforced; for C, D and E no case matches and the list comes
                    // back empty. Example: value A with a selected reading of class B yields one
                    // ERROR quoting that reading's character.
                    switch (this.value) {
                        case A:
                            if (selectedWordBean.getRegular() != RegularType.A) {
                                MessageItem messageItem = new MessageItem(CheckResult.ERROR);
                                messageItem.setWordID(wordID);
                                messageItem.setSentenceID(sentenceID);
                                String format = (stack.getLang() == Lang.S ? MUST_PING_S : MUST_PING_T);
                                messageItem.setMessage(String.format(Locale.CHINA, format, stack.getLineIndex(), stack.getWordIndex(), selectedWordBean.getWord()));
                                result.add(messageItem);
                            }
                            break;

                        case B:
                            if (selectedWordBean.getRegular() != RegularType.B) {
                                MessageItem messageItem = new MessageItem(CheckResult.ERROR);
                                messageItem.setWordID(wordID);
                                messageItem.setSentenceID(sentenceID);
                                String format = (stack.getLang() == Lang.S ? MUST_ZE_S : MUST_ZE_T);
                                messageItem.setMessage(String.format(Locale.CHINA, format, stack.getLineIndex(), stack.getWordIndex(), selectedWordBean.getWord()));
                                result.add(messageItem);
                            }
                            break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void parse(ScglNode parent, XMLNode xml) throws FileFormatException {
        setParentNode(parent);
        // Enum.valueOf needs the exact constant name, so "A" works, while an unknown name throws
        // IllegalArgumentException rather than FileFormatException.
        this.value = RegularType.valueOf(xml.getAttributeValue("value"));
    }

    @Override
    public String toString() {
        // Emits the same element and attribute that parse reads, so the checker's setting survives
        // a save and reload.
        return "<Regular value=\"" + this.value + "\"/>";
    }

    public RegularType getValue() {
        return this.value;
    }

    public void setValue(RegularType value) {
        this.value = value;
    }

    public enum RegularType {
        A,//平
        B,//仄
        C,//不限
        D,
        E
    }
}
