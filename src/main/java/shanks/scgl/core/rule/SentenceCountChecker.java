/*
 * Rule-file-level checker that compares the number of graph lines the runtime stack reports with
 * the number of sentences in the poem. When the two counts differ it emits one ERROR. It reads
 * nothing from the rule file.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;
import java.util.Locale;

import shanks.scgl.core.RuntimeStack;
import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;

/**
 * 句数检查模块
 */
class SentenceCountChecker  extends CheckerNode {


	/**
	 * The _S patterns are used when the language is Lang.S; any other language gets the _T
	 * patterns. Arguments are the difference, then the expected count.
	 */
	private static final String LESS_THAN_S = "作品缺%d句,应为%d句";

	private static final String MORE_THAN_S = "作品多%d句,应为%d句";

	private static final String LESS_THAN_T = "作品缺%d句,應為%d句";

	private static final String MORE_THAN_T = "作品多%d句,應為%d句";

	/**
	 * 解析支线 规则
	 * 
	 * @throws FileFormatException 格式错误
	 */
	@Override
	public void parse(ScglNode scglNode, XMLNode xmlNode) throws FileFormatException {
		// 不需要解析任何内容
	}


	/**
	 * 检查使用的方法
	 * 
	 * @param runtimeStack
	 *            程序运行栈
	 */
	@Override
	public ArrayList<MessageItem> doCheck(RuntimeStack runtimeStack) {
		ArrayList<MessageItem> messages = new ArrayList<MessageItem>();

		int graphCount = runtimeStack.getGraphCount();
		int sentenceCount = runtimeStack.getSentenceCount();

		if (graphCount == sentenceCount)
			return messages;

		// For example, 8 graph lines against 6 sentences gives "作品缺2句,应为8句", and 6 against 8 gives
		// "作品多2句,应为6句". The second argument is always graphCount.
		if (graphCount > sentenceCount) {
			int sentences = graphCount - sentenceCount;
			// No word or sentence ID is set, so the message is tied to no single line.
			MessageItem messageItem = new MessageItem(CheckResult.ERROR);
			String pattern = (runtimeStack.getLang() == Lang.S) ? LESS_THAN_S : LESS_THAN_T;
			messageItem.setMessage(
					String.format(Locale.CHINA, pattern, sentences, graphCount));
			messages.add(messageItem);
		} else {
			int sentences = sentenceCount - graphCount;
			MessageItem messageItem = new MessageItem(CheckResult.ERROR);
			String pattern = (runtimeStack.getLang() == Lang.S) ? MORE_THAN_S : MORE_THAN_T;
			messageItem.setMessage(
					String.format(Locale.CHINA, pattern, sentences, graphCount));
			messages.add(messageItem);
		}

		return messages;
	}
}
