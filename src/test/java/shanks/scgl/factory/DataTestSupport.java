/*
 * Helpers shared by the data-layer tests. await polls a condition while running the main looper,
 * so callbacks posted back from background work get delivered. rule() and poem() build a
 * five-character quatrain rule and poems as XML in the app's formats and parse them as RuleBean
 * and PoemBean.
 */
package shanks.scgl.factory;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import shanks.scgl.core.common.XMLFileReader;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.rule.RuleBean;

/** Shared by the data-layer tests: waiting on the database thread and sample files. */
public final class DataTestSupport {

    /** Runs the main looper until the condition holds (async saves, Retrofit callbacks). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 seconds of wall-clock time. Each round runs the main looper's pending
        // tasks, then checks the condition, then sleeps 10 ms so that background threads can move
        // on.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // A null result counts as not yet. An exception from the condition ends the wait at
            // once and goes to the test.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(10);
        }
        // Reached only after the deadline passes with the condition never true.
        fail("condition not reached in time");
    }

    /** 五言绝句 (仄起), two rhyming lines, as the app's .gl XML. */
    public static RuleBean rule() throws Exception {
        String[] lines = {"CBAAB", "AABBA", "CAABB", "CBBAA"};
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<Rule formatVersion=\"3.0\" name=\"五言绝句\" category=\"五绝\" ruleID=\"wj\"")
                .append(" recommend=\"PSY\" type=\"TS\" rhyme=\"D\" creator=\"0\" version=\"1\"><Part><Group><Option>");
        for (int l = 0; l < lines.length; l++) {
            b.append("<Line punctuation=\"").append(l % 2 == 0 ? "，" : "。").append("\">");
            for (int i = 0; i < 5; i++) {
                b.append("<Point><Regular value=\"").append(lines[l].charAt(i)).append("\"/>");
                // Only the odd lines, the second and fourth, get a Rhyme on their fifth point, and
                // both use index 1, so the two must rhyme with each other.
                if (i == 4 && l % 2 == 1) {
                    b.append("<Rhyme type=\"D\" index=\"1\"/>");
                }
                b.append("</Point>");
            }
            b.append("</Line>");
        }
        b.append("</Option></Group></Part><Checkers><DuplicateWord/></Checkers></Rule>");
        RuleBean bean = new RuleBean();
        bean.parse(null, XMLFileReader.read(b.toString()));
        return bean;
    }

    /** 登鹳雀楼, each word as character:tone:rhyme group (PSY). */
    public static final String[] DENG_GUAN_QUE_LOU = {"白:5:陌 日:5:质 依:1:微 山:1:删 尽:3:轸",
            "黄:2:阳 河:2:歌 入:5:缉 海:3:贿 流:2:尤", "欲:5:沃 穷:2:东 千:2:先 里:3:纸 目:5:屋",
            "更:4:敬 上:4:漾 一:5:质 层:2:蒸 楼:2:尤"};

    /** 登鹳雀楼 in the app's .sc XML, readings from the PSY book. */
    public static PoemBean poem() throws Exception {
        return poem(DENG_GUAN_QUE_LOU);
    }

    /** A poem of the given sentences in the app's .sc XML. */
    public static PoemBean poem(String... sentences) throws Exception {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<Poem formatVersion=\"3.0\" title=\"登鹳雀楼\" author=\"王之涣\" createDate=\"2020-01-01\"")
                .append(" language=\"S\" period=\"唐\" rhymeBook=\"PSY\" ruleID=\"wj\" ruleName=\"五言绝句\" type=\"TS\"")
                .append(" poemID=\"p1\"><Sentences>");
        for (String s : sentences) {
            b.append("<Sentence punctuation=\"，\">");
            for (String w : s.split(" ")) {
                // Each "character:tone:group" word is split at the colons. For example, "楼:2:尤"
                // gives a Word with tone 2 and 尤 as code, rhyme and unit.
                String[] f = w.split(":");
                b.append("<Word code=\"").append(f[2]).append("\" rhyme=\"").append(f[2])
                        .append("\" tone=\"").append(f[1]).append("\" unit=\"").append(f[2]).append("\">")
                        .append(f[0]).append("</Word>");
            }
            b.append("</Sentence>");
        }
        // Unlike a saved poem, no Annotations element is written.
        b.append("</Sentences></Poem>");
        PoemBean bean = new PoemBean();
        bean.parse(null, XMLFileReader.read(b.toString()));
        return bean;
    }
}
