/*
 * Builds a five-character quatrain rule and poems as XML strings in the app's formats, parses them
 * into RuleBean and PoemBean, and runs them through RuleGraph. rule() turns each LINES row into a
 * Line of five Points. poem() turns each space-separated "character:tone:group" word into a Word
 * element. check() runs every path of a fresh graph and collects the messages. It also asserts
 * that the overall result and the last runtime stack's score agree with whether any non-info
 * message appeared. The tests cover file round trips, an emptied new rule, the word-bean class per
 * rhyme book, and the tone, rhyme, count, length and repetition messages.
 */
package shanks.scgl.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.core.common.XMLFileReader;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.poem.WordBean;
import shanks.scgl.core.rule.CompactLine;
import shanks.scgl.core.rule.MessageItem;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.core.rule.RuleGraph;

/** Parses a rule and poems in the app's file formats and checks them with the engine. */
public class RuleEngineTest {

    /** 五言绝句 (仄起): A 平, B 仄, C either; lines 2 and 4 rhyme. */
    private static final String[][] LINES = {
            {"CBAAB", "，", "0"}, {"AABBA", "。", "1"}, {"CAABB", "，", "0"}, {"CBBAA", "。", "1"}};

    /**
     * Each LINES row holds the pattern letters, the punctuation and a rhyme index. For example,
     * {"AABBA", "。", "1"} gives Points with values A, A, B, B, A and a Rhyme of index 1 on the
     * last.
     */
    private static String rule() {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<Rule formatVersion=\"3.0\" name=\"五言绝句\" category=\"五绝\" ruleID=\"wj\"")
                .append(" recommend=\"PSY\" type=\"TS\" rhyme=\"D\" creator=\"0\" version=\"1\"><Part><Group><Option>");
        for (String[] line : LINES) {
            b.append("<Line punctuation=\"").append(line[1]).append("\">");
            for (int i = 0; i < 5; i++) {
                b.append("<Point><Regular value=\"").append(line[0].charAt(i)).append("\"/>");
                // Only a line's fifth point can get a Rhyme element, and the index "0" means the
                // line gets none.
                if (i == 4 && !"0".equals(line[2])) {
                    b.append("<Rhyme type=\"D\" index=\"").append(line[2]).append("\"/>");
                }
                b.append("</Point>");
            }
            b.append("</Line>");
        }
        // The Checkers list holds only DuplicateWord, the check that aRepeatedWordIsReported
        // relies on.
        return b.append("</Option></Group></Part><Checkers><DuplicateWord/></Checkers></Rule>").toString();
    }

    /** Each word: character, PSY tone (1..5) and rhyme group. */
    private static String poem(String... sentences) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<Poem formatVersion=\"3.0\" title=\"登鹳雀楼\" author=\"王之涣\" createDate=\"2020-01-01\"")
                .append(" language=\"S\" period=\"唐\" rhymeBook=\"PSY\" ruleID=\"wj\" ruleName=\"五言绝句\" type=\"TS\"")
                .append(" poemID=\"p1\"><Sentences>");
        for (String s : sentences) {
            // Every sentence gets "，" whatever line it is, so the poem's punctuation is not what
            // these tests vary.
            b.append("<Sentence punctuation=\"，\">");
            for (String w : s.split(" ")) {
                // For example, "流:2:尤" becomes <Word code="尤" rhyme="尤" tone="2"
                // unit="尤">流</Word>, with the group used for code, rhyme and unit alike. A word
                // with fewer than two colons throws ArrayIndexOutOfBoundsException here.
                String[] f = w.split(":");
                b.append("<Word code=\"").append(f[2]).append("\" rhyme=\"").append(f[2])
                        .append("\" tone=\"").append(f[1]).append("\" unit=\"").append(f[2]).append("\">")
                        .append(f[0]).append("</Word>");
            }
            b.append("</Sentence>");
        }
        // One annotation on word 2 with the text 太阳, read back in parsesAPoemFile.
        return b.append("</Sentences><Annotations><Annotation refWord=\"2\">太阳</Annotation></Annotations></Poem>")
                .toString();
    }

    /**
     * These four lines pass the rule, which reads tones 1 and 2 as 平 and 3 to 5 as 仄. For example,
     * L2's tones 2, 2, 5, 3, 2 match its pattern AABBA, and L2 and L4 both end in the 尤 group.
     */
    private static final String L1 = "白:5:陌 日:5:质 依:1:微 山:1:删 尽:3:轸";
    private static final String L2 = "黄:2:阳 河:2:歌 入:5:缉 海:3:贿 流:2:尤";
    private static final String L3 = "欲:5:沃 穷:2:东 千:2:先 里:3:纸 目:5:屋";
    private static final String L4 = "更:4:敬 上:4:漾 一:5:质 层:2:蒸 楼:2:尤";

    private static RuleBean parseRule(String xml) throws Exception {
        RuleBean bean = new RuleBean();
        // The XML is read by XMLFileReader and parsed with null as the first argument, as for the
        // poem below.
        bean.parse(null, XMLFileReader.read(xml));
        return bean;
    }

    private static PoemBean parsePoem(String xml) throws Exception {
        PoemBean bean = new PoemBean();
        bean.parse(null, XMLFileReader.read(xml));
        return bean;
    }

    /** Checks the poem; returns the errors and warnings, and with info=true the info messages too. */
    private static List<String> check(boolean info, String... sentences) throws Exception {
        // A fresh graph per call, so the messages and the last runtime stack belong to this poem
        // only.
        RuleGraph graph = new RuleGraph(parseRule(rule()));
        CheckResult result = graph.checkWithAllPaths(parsePoem(poem(sentences)));
        List<String> errors = new ArrayList<>();
        List<String> all = new ArrayList<>();
        for (MessageItem item : graph.getResultMessages()) {
            all.add(item.getMessage());
            // INFO messages are left out of the error list and don't change the result: PASS with
            // no other messages, ERROR otherwise.
            if (item.getResult() != CheckResult.INFO) {
                errors.add(item.getMessage());
            }
        }
        assertEquals(errors.isEmpty() ? CheckResult.PASS : CheckResult.ERROR, result);
        // The score of the last runtime stack is 0 exactly when no error or warning was reported.
        assertEquals(errors.isEmpty(), graph.getLastRuntimeStack().getCheckScore() == 0);
        return info ? all : errors;
    }

    private static List<String> check(String... sentences) throws Exception {
        return check(false, sentences);
    }

    @Test
    public void parsesARuleFileAndWritesItBack() throws Exception {
        RuleBean rule = parseRule(rule());
        assertEquals("五言绝句", rule.getName());
        assertEquals(RhymeBook.PSY, rule.getRecommend());
        assertEquals(RuleType.TS, rule.getRuleType());
        // toString writes the rule back as XML, and parsing and writing that again must give the
        // same text.
        RuleBean again = parseRule(rule.toString());
        assertEquals(rule.toString(), again.toString());
    }

    @Test
    public void parsesAPoemFile() throws Exception {
        PoemBean poem = parsePoem(poem(L1, L2, L3, L4));
        assertEquals("登鹳雀楼", poem.getTitle());
        assertEquals(4, poem.getSentenceNodes().size());
        assertEquals("流", poem.getSentenceNode(1).getWordNodes().get(4).getWord());
        assertEquals(2, poem.getSentenceNode(1).getWordNodes().get(4).getSelectedWordBean().getTone());
        assertEquals("太阳", poem.getAnnotationContent(2));

        // an annotation with & and < is written escaped, so the saved file reads back
        poem.updateAnnotation(2, "日&月<星");
        // Reading the written file back must give the exact text, so & and < may not break the
        // XML.
        assertEquals("日&月<星", parsePoem(poem.toString()).getAnnotationContent(2));
    }

    @Test
    public void aNewRuleKeepsOnePartAndWritesNoNullText() throws Exception {
        RuleBean rule = RuleBean.newInstance();
        // deleting the only line twice: the second delete goes through the replacement part
        for (int i = 0; i < 2; i++) {
            CompactLine line = rule.getCompactLines().get(0);
            line.getOptionNode().deleteLine(line.getLineNode());
        }
        // newInstance starts with one line, and after both deletes exactly one line remains.
        assertEquals(1, rule.getCompactLines().size());
        // Fields never set are written so that they read back as empty strings.
        RuleBean again = parseRule(rule.toString());
        assertEquals("", again.getAlias());
        assertEquals("", again.getName());
    }

    @Test
    public void everyRhymeBookGivesItsOwnReadings() {
        for (RhymeBook book : RhymeBook.values()) {
            // Create must return a class named after the book with "WordBean" added, for example
            // PSY gives PSYWordBean.
            assertEquals(book + "WordBean", WordBean.Create(book).getClass().getSimpleName());
        }
    }

    @Test
    public void aRightPoemPasses() throws Exception {
        assertEquals(new ArrayList<String>(), check(L1, L2, L3, L4));
    }

    @Test
    public void aToneErrorIsReported() throws Exception {
        // 第2行第2字 must be 平; 海 is 仄
        List<String> m = check(L1, "黄:2:阳 海:3:贿 入:5:缉 海:3:贿 流:2:尤", L3, L4);
        // The whole message list is the failure text, so a wrong wording shows what was reported
        // instead.
        assertTrue(m.toString(), m.contains("第2行第2字应为平,【海】字为仄"));
    }

    @Test
    public void aRhymeErrorIsReported() throws Exception {
        List<String> m = check(L1, L2, L3, "更:4:敬 上:4:漾 一:5:质 层:2:蒸 台:2:灰");
        // the two rhyming words disagree: one of them is reported against the other
        assertEquals(m.toString(), 1, m.size());
        assertTrue(m.get(0), m.get(0).matches("第[24]行第5字【[台流]】为【[灰尤]】韵,应押【[灰尤]】韵"));
    }

    @Test
    public void aWrongSentenceCountIsReported() throws Exception {
        // Three sentences against four lines reports one missing, and five reports one extra.
        assertTrue(check(L1, L2, L3).contains("作品缺1句,应为4句"));
        assertTrue(check(L1, L2, L3, L4, L1).contains("作品多1句,应为4句"));
    }

    @Test
    public void aWrongSentenceLengthIsReported() throws Exception {
        // The fourth line has only four words, and since the wording may vary, only the line
        // number is checked.
        List<String> m = check(L1, L2, L3, "更:4:敬 上:4:漾 一:5:质 楼:2:尤");
        assertTrue(m.toString(), m.size() >= 1);
        assertTrue(m.toString(), m.toString().contains("第4行"));
    }

    @Test
    public void aRepeatedWordIsReported() throws Exception {
        // info=true keeps messages of every level, so the repeated 日 is found whatever level the
        // duplicate check reports it at.
        List<String> m = check(true, L1, L2, L3, "更:4:敬 日:5:质 一:5:质 层:2:蒸 楼:2:尤");
        assertTrue(m.toString(), m.contains("第4行的【日】字与第1行重复"));
    }
}
