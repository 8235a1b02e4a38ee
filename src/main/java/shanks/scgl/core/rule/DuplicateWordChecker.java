/*
 * Reports each word that reappears in a later line than the one where it was first seen. Lines are
 * scanned in order, and a map keeps only the first line index of each word, so every repeat is
 * reported against that first line.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import shanks.scgl.core.RuntimeStack;
import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;
import shanks.scgl.core.poem.SentenceNode;
import shanks.scgl.core.poem.WordNode;
import shanks.scgl.core.utils.StringUtils;

class DuplicateWordChecker extends CheckerNode {

    private static final String DUPLICATE_WORD_S = "第%d行的【%s】字与第%d行重复";
    private static final String DUPLICATE_WORD_T = "第%d行的【%s】字與第%d行重複";


    @Override
    public ArrayList<MessageItem> doCheck(RuntimeStack stack) {
        ArrayList<MessageItem> mis = new ArrayList<>();
        ArrayList<SentenceNode> sentences = stack.getSentenceNodes();
        String word;
        WordNode wn;

        // Maps each word to the zero-based index of the first sentence containing it; entries are
        // never updated, so later reports always cite the first line.
        HashMap<String, Integer> hsm = new HashMap<>();
        Integer indexTemp;
        String errMsg;

        for (int i = 0, sz = sentences.size(); i < sz; i ++) {
            for (WordNode wordNode : sentences.get(i).getWordNodes()) {
                wn = wordNode;

                word = wn.getWord();

                // Empty or missing words are neither recorded nor reported.
                if (StringUtils.isEmpty(word)) {
                    continue;
                }

                indexTemp = hsm.get(word);
                if (null == indexTemp) {
                    hsm.put(word, i);
                    continue;
                }

                // Repeats inside the line of first appearance are ignored, but a word appearing
                // twice in a later line gets two reports.
                if (i == indexTemp)
                    continue;

                if (stack.getLang() == Lang.S) {
                    errMsg = DUPLICATE_WORD_S;
                } else {
                    errMsg = DUPLICATE_WORD_T;
                }


                String messageString = String.format(Locale.CHINA, errMsg, i + 1, word, indexTemp + 1);

                // Duplicates are reported at the informational level only.
                MessageItem mi = new MessageItem(CheckResult.INFO);
                mi.setWordID(stack.getWordRefID(i, wn));
                mi.setSentenceID(stack.getSentenceRefID(i));
                mi.setMessage(messageString);

                mis.add(mi);
            }
        }

        return mis;
    }

    @Override
    public void parse(ScglNode scglNode, XMLNode xmlNode) throws FileFormatException {
        // No attributes are read from the element; parsing only links the checker to its parent.
        this.setParentNode(scglNode);
    }

    @Override
    public String toString() {
        return "<DuplicateWord/>";
    }
}
