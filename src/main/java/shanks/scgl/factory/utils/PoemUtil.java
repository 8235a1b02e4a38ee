/*
 * Builds display and share text from a PoemBean, and rebuilds its sentences from edited free text.
 * getContent lays out the words line by line, taking punctuation and separations from the rule
 * graph's runtime path when one is given. getText wraps that content with the title, author,
 * rhyme-book info, preface, annotations and date. updateContent and updateSentence split edited
 * text back into sentence and word nodes, reusing existing nodes where they match and looking up
 * new words through RhymeBookHelper, and flag the bean as needing a save.
 */
package shanks.scgl.factory.utils;

import android.content.Context;

import java.util.ArrayList;

import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.core.poem.AnnotationNode;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.poem.SentenceNode;
import shanks.scgl.core.poem.WordNode;
import shanks.scgl.core.rule.GraphNode;
import shanks.scgl.core.rule.RuleGraph;
import shanks.scgl.core.utils.StringUtils;
import shanks.scgl.factory.data.helper.RhymeBookHelper;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.persistence.Preference;

public class PoemUtil {

    /**
     * Gives for example "〖rule〗title". Either part is left out when empty, so both empty gives an
     * empty string.
     */
    public static String getTitle(PoemBean poemBean) {
        StringBuilder builder = new StringBuilder();
        String title = poemBean.getTitle();
        String ruleName = poemBean.getRuleName();
        if (!StringUtils.isEmpty(ruleName)) {
            builder.append("〖").append(ruleName).append("〗");
        }
        if (!StringUtils.isEmpty(title)) {
            builder.append(title);
        }
        return builder.toString();
    }

    public static String getAuthor(Poem poem) {
        return getAuthor(poem.getPeriod(), poem.getAuthor());
    }

    public static String getAuthor(PoemBean poemBean) {
        return getAuthor(poemBean.getPeriod(), poemBean.getAuthor());
    }

    /**
     * An empty author yields "" even when a period is set. Otherwise the result is
     * "period/author", or just the author when the period is empty.
     */
    private static String getAuthor(String period, String author) {
        StringBuilder builder = new StringBuilder();
        if (StringUtils.isEmpty(author)) {
            return "";
        }
        if (!StringUtils.isEmpty(period)) {
            builder.append(period).append("/");
        }
        builder.append(author);
        return builder.toString();
    }

    public static String getAnnotations(PoemBean poemBean) {
        StringBuilder builder = new StringBuilder();
        // p follows the annotation order, so each entry is prefixed with StringUtils.getSequence
        // of its position. The trim drops the trailing newline.
        int p = 0;
        for (AnnotationNode anno : poemBean.getAnnotationNodes()) {
            builder.append(StringUtils.getSequence(p));
            builder.append(anno.getAnnotation());
            builder.append("\n");
            p++;
        }
        String s = builder.toString().trim();
        return s;
    }

    public static String getContent(PoemBean poemBean, ArrayList<GraphNode> graphNodes, boolean showIndex) {
        ArrayList<SentenceNode> sentenceNodes = poemBean.getSentenceNodes();
        StringBuilder builder = new StringBuilder();


        // Annotation markers appear only when the caller asks for indexes and the preference is
        // on.
        boolean showAnno = false;
        if (showIndex) {
            showAnno = Preference.isShowAnnoIndex();
        }

        int count = 0;
        for (int i = 0; i < sentenceNodes.size(); i++) {
            SentenceNode node = sentenceNodes.get(i);
            for (WordNode word : node.getWordNodes()) {
                builder.append(word.getWord());

                // getAnnotationIdx returns -1 for a word without a note. Any other value is
                // appended after the word as its marker.
                int a = poemBean.getAnnotationIdx(word.getId());
                if (a != -1 && showAnno) {
                    builder.append(StringUtils.getSequence(a));
                }
            }
            // Punctuation is chosen in this order: the sentence's own punctuation, then the graph
            // node's line punctuation, then a full-width comma. Separation comes only from the
            // graph, so without a graph the SC and DL types never break lines.
            String line = "，";
            boolean isSeparate = false;
            if (graphNodes != null && i < graphNodes.size()) {
                GraphNode graphNode = graphNodes.get(i);
                isSeparate = graphNode.isViewSeparate();
                line = graphNode.getLineNode().getPunctuation();
            }

            if (!StringUtils.isEmpty(node.getPunctuation())) {
                line = node.getPunctuation();
            }
            builder.append(line);

            // TS breaks after every second sentence, so four sentences give two lines. SC breaks
            // and indents four spaces where the graph marks a separation, and DL breaks there
            // without an indent. Every other type breaks after a sentence ending in 。, ！ or ？.
            if (RuleType.TS == poemBean.getType()) {
                count++;
                if (count % 2 == 0) {
                    builder.append("\n");
                }
            } else if (RuleType.SC == poemBean.getType()) {
                if (isSeparate) {
                    builder.append("\n");
                    builder.append("    ");
                }
            } else if (RuleType.DL == poemBean.getType()) {
                if (isSeparate) {
                    builder.append("\n");
                }
            } else {
                if ("。".equals(line) || "！".equals(line) || "？".equals(line)) {
                    builder.append("\n");
                }
            }
        }
        // The trim also strips leading spaces, so SC text gets its first indent added back
        // afterwards.
        String s = builder.toString().trim();
        if (RuleType.SC == poemBean.getType()) {
            s = "    " + s;
        }
        return s;
    }

    public static String getText(Context context, PoemBean poemBean, RuleGraph graph) {
        StringBuilder builder = new StringBuilder();
        builder.append(getTitle(poemBean)).append("\n");
        String author = getAuthor(poemBean);
        if (!StringUtils.isEmpty(author)) {
            // The author line is indented four spaces and left out when empty.
            builder.append("    ").append(author).append("\n");
        }
        if (graph != null) {
            builder.append(getContent(poemBean, graph.getRuntimePath(), true)).append("\n");
        } else {
            builder.append(getContent(poemBean, null, true)).append("\n");
        }
        // The rhyme line is always written as 〖book name + stack info〗. The stack part stays empty
        // when there is no graph or no last runtime stack.
        String name = RhymeBook.getName(poemBean.getRhymeBook(), poemBean.getLang());
        String stack = "";
        if (graph != null && graph.getLastRuntimeStack() != null) {
            stack = graph.getLastRuntimeStack().getRhymeInfo(context);
        }
        String rhymeInfo = String.format("〖%s%s〗", name, stack);
        builder.append("\n").append(rhymeInfo).append("\n");
        String preface = poemBean.getPreface();
        // The preface and annotation sections each get a divider line and appear only when
        // non-empty.
        if (!StringUtils.isEmpty(preface)) {
            builder.append("——————\n")
                    .append("〖按〗")
                    .append(preface)
                    .append("\n");
        }
        String annotations = getAnnotations(poemBean);
        if (!StringUtils.isEmpty(annotations)) {
            builder.append("——————\n")
                    .append("〖注〗")
                    .append(annotations)
                    .append("\n");
        }
        String createDate = poemBean.getCreateDate();
        if (!StringUtils.isEmpty(createDate)) {
            builder.append("\n").append(createDate);
        }
        return builder.toString().trim();
    }

    /**
     * Passes every word node of every sentence to RhymeBookHelper.updateWord, using the bean's
     * rhyme book and language. The nodes are updated in place.
     */
    public static void loadFromDatabase(PoemBean poemBean) {
        for (SentenceNode node : poemBean.getSentenceNodes()) {
            ArrayList<WordNode> wordNodes = node.getWordNodes();
            for (WordNode word : wordNodes) {
                RhymeBookHelper.updateWord(word, poemBean.getRhymeBook(), poemBean.getLang());
            }
        }
    }

    public static String getBookName(PoemBean poemBean) {
        String name = RhymeBook.getName(poemBean.getRhymeBook(), poemBean.getLang());
        return name;
    }

    /**
     * Gives the same text as getText's rhyme line, but without the 〖〗 brackets. Unlike its
     * neighbours this is an instance method.
     */
    public String getRhymeInfo(Context context, PoemBean poemBean, RuleGraph graph) {
        String name = RhymeBook.getName(poemBean.getRhymeBook(), poemBean.getLang());
        String stack = "";
        if (graph != null && graph.getLastRuntimeStack() != null) {
            stack = graph.getLastRuntimeStack().getRhymeInfo(context);
        }
        String rhymeInfo = String.format("%s%s", name, stack);
        return rhymeInfo;
    }

    public String getRuleInfo(RuleGraph graph) {
        // Gives "name,category" of the graph's rule. The graph must be non-null.
        String name = String.format("%s,%s", graph.getRuleBean().getName(), graph.getRuleBean().getCategory());
        return name;
    }

    public static boolean updateContent(PoemBean poemBean, String content) {
        // Nothing changes and false is returned when the new text is empty. The same happens when
        // it equals the current content once blanks are removed from both, compared without
        // annotation markers (showIndex false).
        if (StringUtils.isEmpty(content))
            return false;
        else {
            String oldContent = getContent(poemBean, null, false);
            oldContent = StringUtils.replaceBlank(oldContent);
            content = StringUtils.replaceBlank(content);
            if (content.equals(oldContent))
                return false;
            else {
                poemBean.setNeedSave(true);
                // Full-width and ASCII marks both split sentences, so punctuation typed in the new
                // text is dropped. For example "床前明月光，疑是地上霜。" gives two pieces, because split
                // drops the trailing empty string.
                String pFlag = "？|！|，|。|、|；|：|:|\\?|!|;|,|\\.";
                content = StringUtils.removeSpecialChar(content);
                String[] ss = content.split(pFlag);

                ArrayList<SentenceNode> newSentenceNodes = new ArrayList<>();
                // Sentence nodes are reused by position, and a new node is created where the bean
                // returns none. A reused node keeps its old punctuation. Sentences beyond the new
                // count are dropped when the list is replaced.
                for (int i = 0; i < ss.length; i++) {
                    SentenceNode sentenceNode = poemBean.getSentenceNode(i);
                    if (sentenceNode == null) {
                        sentenceNode = new SentenceNode();
                    }
                    String s = ss[i];
                    updateSentence(poemBean, sentenceNode, s);
                    newSentenceNodes.add(sentenceNode);
                }
                poemBean.setSentenceNodes(newSentenceNodes);
                return true;
            }
        }
    }

    public static boolean updateSentence(PoemBean poemBean, SentenceNode node, String sentence) {
        // The check compares against the node's text before special characters are stripped.
        // Unchanged input therefore returns false without flagging the bean.
        if (node.getSentence(false).equals(sentence))
            return false;
        else {
            poemBean.setNeedSave(true);
            sentence = StringUtils.removeSpecialChar(sentence);
            char[] cs = sentence.toCharArray();
            int length = cs.length;
            // Only the first nine characters are kept, so longer sentences are cut.
            if (cs.length > 9)
                length = 9;
            ArrayList<WordNode> oldWordNodes = node.getWordNodes();
            ArrayList<WordNode> newWordNodes = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                String word = String.valueOf(cs[i]);
                WordNode wordNode = null;
                // The first old node with the same character is reused. A character that appears
                // twice in the sentence therefore maps to the same node object both times.
                for (WordNode wn : oldWordNodes) {
                    if (word.equals(wn.getWord())) {
                        wordNode = wn;
                        break;
                    }
                }
                if (wordNode==null)
                    wordNode=RhymeBookHelper.getWord(word, poemBean.getRhymeBook(), poemBean.getLang());
                newWordNodes.add(wordNode);
            }
            node.setWordNodes(newWordNodes);
            return true;
        }
    }

}
