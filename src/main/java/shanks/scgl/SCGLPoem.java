/*
 * Wraps one PoemBean. It is either new with a random UUID id, or read from an .sc file under the
 * app's files directory in sc/<folder>/. The poem's sentences can be rendered as text, with
 * punctuation and line breaks chosen by its rule type, or as a full export with title, author,
 * rhyme note, preface, annotations and date. Edited text can be parsed back into sentence and word
 * nodes, which marks the bean as needing a save. Word nodes are looked up through RhymeBookHelper,
 * using the poem's rhyme book and language.
 */
package shanks.scgl;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.core.poem.AnnotationNode;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.poem.SentenceNode;
import shanks.scgl.core.poem.WordNode;
import shanks.scgl.core.rule.GraphNode;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.core.rule.RuleGraph;
import shanks.scgl.core.utils.StringUtils;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.factory.data.helper.RhymeBookHelper;
import shanks.scgl.factory.persistence.Preference;

public class SCGLPoem {

    /**
     * Kept so the rule graph's runtime stack can build rhyme info strings.
     */
    private Context context;

    /**
     * Stays null for a new poem until setFolder is called.
     */
    private String folder;

    private PoemBean poemBean;

    public SCGLPoem(Context context) {
        this.context = context;
        poemBean = new PoemBean();
        String poemId = UUID.randomUUID().toString();
        poemBean.setPoemID(poemId);
    }

    /**
     * For folder "a" and id "x" the file read is filesDir/sc/a/x.sc; if the stored bean has an
     * empty id, the given poemID is used instead.
     */
    public SCGLPoem(Context context, String folder, String poemID) {
        this.context = context;
        poemBean = PoemHelper.readFile(new File(
                context.getFilesDir(), "sc" + File.separator + folder + File.separator + poemID + ".sc"));
        if (StringUtils.isEmpty(poemBean.getPoemID())) {
            poemBean.setPoemID(poemID);
        }
        this.folder = folder;
    }

    public PoemBean getPoemBean() {
        return poemBean;
    }

    public void setPoemBean(PoemBean poemBean) {
        this.poemBean = poemBean;
    }

    /**
     * Refreshes each word node in place from the rhyme book data for the poem's book and language.
     */
    public void loadFromDatabase() {
        ArrayList<SentenceNode> sentenceNodes = poemBean.getSentenceNodes();
        for (SentenceNode sentenceNode : sentenceNodes) {
            ArrayList<WordNode> wordNodes = sentenceNode.getWordNodes();
            for (WordNode wordNode : wordNodes) {
                RhymeBookHelper.updateWord(wordNode, poemBean.getRhymeBook(), poemBean.getLang());
            }
        }
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    /**
     * Entry i of poemShowList belongs to sentence i. Punctuation defaults to "，", is replaced by
     * the graph line node's punctuation, and is replaced again by the sentence's own non-empty
     * punctuation. Annotation markers follow a word only if annotations are requested and the
     * preference is on.
     */
    public String getFormattedContent(ArrayList<GraphNode> poemShowList, boolean isShowAnnotation) {
        ArrayList<SentenceNode> sentenceNodes = poemBean.getSentenceNodes();
        StringBuilder formatted = new StringBuilder();
        boolean isShowAnnoIdx = isShowAnnotation && Preference.isShowAnnoIndex();
        // cntPunctuation is advanced only for TS poems; with four sentences it reaches 2 and then
        // 4, so breaks fall after the second and fourth.
        for (int i = 0, cntPunctuation = 0; i < sentenceNodes.size(); i++) {
            SentenceNode sentenceNode = sentenceNodes.get(i);
            ArrayList<WordNode> wordNodes = sentenceNode.getWordNodes();
            for (WordNode wordNode : wordNodes) {
                formatted.append(wordNode.getWord());
                int annoIdx = poemBean.getAnnotationIdx(wordNode.getId());
                if (annoIdx != -1 && isShowAnnoIdx) {
                    formatted.append(StringUtils.getSequence(annoIdx));
                }
            }
            String pun = "，";
            boolean isSeparate = false;
            if (poemShowList != null && i < poemShowList.size()) {
                isSeparate = poemShowList.get(i).isViewSeparate();
                pun = poemShowList.get(i).getLineNode().getPunctuation();
            }
            if (!StringUtils.isEmpty(sentenceNode.getPunctuation())) {
                pun = sentenceNode.getPunctuation();
            }
            formatted.append(pun);
            if (RuleType.TS == poemBean.getType()) {
                cntPunctuation++;
                if (cntPunctuation % 2 == 0) {
                    formatted.append("\n");
                }
            } else if (RuleType.SC == poemBean.getType() || RuleType.YQ == poemBean.getType()) {
                // SC and YQ lines break only where the graph marks a separation, and each new line
                // is indented with four spaces.
                if (isSeparate) {
                    formatted.append("\n");
                    formatted.append("    ");
                }
            } else if (RuleType.DL == poemBean.getType()) {
                if (isSeparate) {
                    formatted.append("\n");
                }
            } else {
                // For other rule types, a break follows each sentence that ends in 。, ！ or ？.
                if ("。".equals(pun) || "！".equals(pun) || "？".equals(pun)) {
                    formatted.append("\n");
                }
            }
        }
        // Trimming drops the trailing newline and indent, and also any leading indent, so the
        // first-line indent is added back after it.
        String stringFormatted = formatted.toString().trim();
        if (RuleType.SC == poemBean.getType() || RuleType.YQ == poemBean.getType()) {
            stringFormatted = "    " + stringFormatted;
        }
        return stringFormatted;
    }

    /**
     * The parts are appended in a fixed order: title, indented author, body, rhyme note, preface,
     * annotations and creation date. Empty author, preface, annotation and date parts are skipped.
     */
    public String getTextContent(RuleGraph ruleGraph) {
        StringBuilder formatted = new StringBuilder();
        formatted.append(getTitle()).append("\n");
        String author = getAuthor();
        if (!StringUtils.isEmpty(author)) {
            formatted.append("    ").append(author).append("\n");
        }
        if (ruleGraph != null) {
            formatted.append(getFormattedContent(ruleGraph.getRuntimePath(), true)).append("\n");
        } else {
            formatted.append(getFormattedContent(null, true)).append("\n");
        }
        RuleBean ruleBean = null;
        if(ruleGraph != null){
            ruleBean = ruleGraph.getRuleBean();
        }
        // The ruleGraph null check comes first, so ruleBean is only used when a graph exists. The
        // poem's rhyme book is compared by reference with the rule's recommended book, and a note
        // is added only when they differ.
        boolean isRhymeTrans = ruleGraph != null && poemBean.getRhymeBook() != ruleBean.getRecommend() ;
        if (isRhymeTrans) {
            String sc = String.format("%s%s", RhymeBook.getName(poemBean.getRhymeBook(), poemBean.getLang()),
                    ruleGraph.getLastRuntimeStack() != null ? ruleGraph.getLastRuntimeStack().getRhymeInfo(context) : "");
            String rhymeInfo = String.format("〖%s〗", sc);
            formatted.append("\n").append(rhymeInfo).append("\n");
        }
        String preface = poemBean.getPreface();
        if (!StringUtils.isEmpty(preface)) {
            formatted.append("——————\n").append("〖按〗").append(preface).append("\n");
        }
        String annotations = getAnnotations();
        if (!StringUtils.isEmpty(annotations)) {
            formatted.append("——————\n").append("〖注〗").append(annotations).append("\n");
        }
        String createDate = poemBean.getCreateDate();
        if (!StringUtils.isEmpty(createDate)) {
            formatted.append("\n").append(createDate);
        }
        return formatted.toString().trim();
    }

    public String getBookName(){
        return RhymeBook.getName(poemBean.getRhymeBook(), poemBean.getLang());
    }


    /**
     * Returns the book name followed by the runtime stack's rhyme info, or the name alone if there
     * is no graph or no stack.
     */
    public String getRhymeInfo(RuleGraph ruleGraph) {

        return  String.format("%s%s", RhymeBook.getName(poemBean.getRhymeBook(), poemBean.getLang()),
                    ruleGraph != null &&  ruleGraph.getLastRuntimeStack() != null ?
                            ruleGraph.getLastRuntimeStack().getRhymeInfo(context) : "");

    }

    /**
     * ruleGraph must not be null; the result has the form "name,category".
     */
    public String getRuleInfo(RuleGraph ruleGraph) {

        return String.format("%s,%s", ruleGraph.getRuleBean().getName(), ruleGraph.getRuleBean().getCategory());
    }

    /**
     * Returns false for empty text or for text that equals the current unannotated content once
     * blanks are removed. The text is split on Chinese and ASCII punctuation. Each piece updates
     * the existing sentence node at the same index, so that node's other data is kept, and new
     * nodes are made beyond the old count. Old sentences past the new count are dropped because
     * the whole list is replaced.
     */
    public boolean updateContent(String text) {
        if (StringUtils.isEmpty(text)) {
            return false;
        }
        String oldText = StringUtils.replaceBlank(getFormattedContent(null, false));
        String newText = StringUtils.replaceBlank(text);
        if (newText.equals(oldText)) {
            return false;
        }
        poemBean.setNeedSave(true);
        String[] sentences = StringUtils.removeSpecialChar(newText).split("？|！|，|。|、|；|：|:|\\?|!|;|,|\\.");
        ArrayList<SentenceNode> sentenceNodes = new ArrayList<>();
        for (int i = 0; i < sentences.length; i++) {
            String sentence = sentences[i];
            SentenceNode sentenceNode = poemBean.getSentenceNode(i);
            if ( sentenceNode != null){
                updateSentence(sentenceNode, sentence);
            }else {
                sentenceNode = new SentenceNode();
                updateSentence(sentenceNode, sentence);
            }
            sentenceNodes.add(sentenceNode);
        }
        poemBean.setSentenceNodes(sentenceNodes);
        return true;
    }

    /**
     * The sentence is cut to 9 characters. Each character reuses the first old word node with the
     * same text, so a repeated character shares one node, or else it is looked up in the rhyme
     * book. For example, changing "ABCD" to "ABCDE" reuses four nodes and looks up only E.
     */
    public boolean updateSentence(SentenceNode sentenceNode, String sentenceUpdated) {
        if (sentenceNode.getSentence(false).equals(sentenceUpdated)) {
            return false;
        }
        poemBean.setNeedSave(true);
        char[] newWords = StringUtils.removeSpecialChar(sentenceUpdated).toCharArray();
        int cntWord = newWords.length;
        if (cntWord > 9) {
            cntWord = 9;
        }
        ArrayList<WordNode> wordNodes = sentenceNode.getWordNodes();
        ArrayList<WordNode> wordNodesUpdated = new ArrayList<>();
        RhymeBook rhymeBook = poemBean.getRhymeBook();
        for (int i = 0; i < cntWord; i++) {
            String word = String.valueOf(newWords[i]);
            WordNode wordNode = null;
            for (WordNode tmp : wordNodes) {
                if (word.equals(tmp.getWord())) {
                    wordNode = tmp;
                    break;
                }
            }
            if (wordNode == null) {
                wordNode = RhymeBookHelper.getWord(word, rhymeBook, poemBean.getLang());
            }
            wordNodesUpdated.add(wordNode);
        }
        sentenceNode.setWordNodes(wordNodesUpdated);
        return true;
    }

    /**
     * With rule name R and title T the result is "【R】T"; it is empty when both are empty.
     */
    public String getTitle() {
        StringBuilder title = new StringBuilder();
        String titleSource = poemBean.getTitle();
        String ruleName = poemBean.getRuleName();
        if (!StringUtils.isEmpty(ruleName)) {
            title.append("【").append(ruleName).append("】");
        }
        if (!StringUtils.isEmpty(titleSource)) {
            title.append(titleSource);
        }
        return title.toString();
    }

    /**
     * A period without an author yields an empty string; with both present the form is
     * "period/author".
     */
    public String getAuthor() {
        StringBuilder author = new StringBuilder();
        String periodSource = poemBean.getPeriod();
        String authorSource = poemBean.getAuthor();
        if (StringUtils.isEmpty(authorSource)) {
            return "";
        }
        if (!StringUtils.isEmpty(periodSource)) {
            author.append(periodSource).append("/");
        }
        author.append(authorSource);
        return author.toString();
    }

    /**
     * Each annotation is numbered with StringUtils.getSequence starting at index 0, the same
     * function the body uses for its annotation markers, and is placed on its own line.
     */
    public String getAnnotations() {
        StringBuilder annotations = new StringBuilder();
        ArrayList<AnnotationNode> annotationNodes = poemBean.getAnnotationNodes();
        for (int i = 0; i < annotationNodes.size(); i++) {
            AnnotationNode annotationNode = annotationNodes.get(i);
            annotations.append(StringUtils.getSequence(i));
            annotations.append(annotationNode.getAnnotation());
            annotations.append("\n");
        }
        return annotations.toString().trim();
    }
}
