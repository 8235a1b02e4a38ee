/*
 * RuleGraph attaches this checker to each LineNode. It compares the rule's length for that line
 * with the length of the matching poem sentence, and reports one ERROR tied to that sentence when
 * the lengths differ.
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
import shanks.scgl.core.poem.SentenceNode;

/**
 * 句/字数检查模块
 */
class SentenceLengthChecker  extends CheckerNode {

	/**
	 * Arguments are the line number, the difference and the expected length. Lang.S selects the _S
	 * set, and any other language the _T set.
	 */
	private static final String LESS_THAN_S = "第%d行缺%d个字,应为%d字句";

	private static final String MORE_THAN_S = "第%d行多%d个字,应为%d字句";

	private static final String LESS_THAN_T = "第%d行缺%d個字,應為%d字句";

	private static final String MORE_THAN_T = "第%d行多%d個字,應為%d字句";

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

		// The parent must be a LineNode, or the cast throws ClassCastException.
		LineNode lineNode = (LineNode) this.getParentNode();

		int lineNodeID = lineNode.getId();

		// The sentence is looked up by the line node's ID. A null result means the stack has no
		// sentence for this line, and no message is produced.
		SentenceNode sentenceNode = runtimeStack.getSentenceNode(lineNodeID);

		if (sentenceNode == null)
			return messages;

		int length1 = lineNode.getLength();
		int length2 = sentenceNode.getLength();

		if (length1 == length2)
			return messages;

		// For example, rule length 7 against a 5-character sentence gives "第n行缺2个字,应为7字句", and 7
		// against 9 gives "多2个字". n is the runtime stack's current line index.
		if (length1 > length2) {
			int words = length1 - length2;
			MessageItem messageItem = new MessageItem(CheckResult.ERROR);
			messageItem.setSentenceID(lineNodeID);
			String pattern = (runtimeStack.getLang() == Lang.S) ? LESS_THAN_S : LESS_THAN_T;
			messageItem.setMessage(
					String.format(Locale.CHINA, pattern, runtimeStack.getLineIndex(), words, length1));
			messages.add(messageItem);
		} else {
			int words = length2 - length1;
			MessageItem messageItem = new MessageItem(CheckResult.ERROR);
			messageItem.setSentenceID(lineNodeID);
			String pattern = (runtimeStack.getLang() == Lang.S) ? MORE_THAN_S : MORE_THAN_T;
			messageItem.setMessage(
					String.format(Locale.CHINA, pattern, runtimeStack.getLineIndex(), words, length1));
			messages.add(messageItem);
		}

		return messages;
	}
}
