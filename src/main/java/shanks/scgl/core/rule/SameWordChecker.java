/*
 * Compares the poem character at this checker's point with the character at a referenced point. It
 * reports, at the severity CheckerType maps its type to, only when both characters are non-empty
 * and differ. The checker does nothing until parse or the setters give it a type other than NONE
 * and a refPointID other than -1. Until then doCheck returns no messages and toString returns an
 * empty string, so no tag is written.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;
import java.util.Locale;

import shanks.scgl.core.RuntimeStack;
import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.common.XMLNode;
import shanks.scgl.core.poem.WordNode;
import shanks.scgl.core.utils.StringUtils;

/**
 * 同字检查
 */
class SameWordChecker extends CheckerNode {
	private CheckerType type; // 检查类型
	private int refPointID; // 引用点的ID

	/**
	 * 默认构造方法
	 */
	public SameWordChecker() {
		type = CheckerType.NONE;
		refPointID = -1;
	}

	/**
	 * 检查使用的方法
	 * 
	 * @param runtimeStack 程序运行栈
	 */
	@Override
	public ArrayList<MessageItem> doCheck(RuntimeStack runtimeStack) {
		ArrayList<MessageItem> messages = new ArrayList<MessageItem>();

		if (type == CheckerType.NONE || refPointID == -1) {
			return messages;
		}

		// The casts require a PointNode parent whose own parent is a LineNode; any other placement
		// throws ClassCastException.
		PointNode pointNode = (PointNode) this.getParentNode();
		int currPointID = pointNode.getId();
		LineNode lineNode = (LineNode) pointNode.getParentNode();
		int lineID = lineNode.getId();

		WordNode wordNode = runtimeStack.getWordNode(currPointID);
		WordNode refNode = runtimeStack.getWordNode(refPointID);

		// When either point has no word, for example because the poem is shorter than the rule, no
		// message is produced.
		if (wordNode == null || refNode == null)
			return messages;

		String word = wordNode.getWord();
		String refWord = refNode.getWord();

		if (StringUtils.isEmpty(refWord) || StringUtils.isEmpty(word))
			return messages;

		// Equal words produce no message; a message is produced only when the words differ.
		if (word.equals(refWord))
			return messages;

		CheckResult result = CheckerType.getCheckResult(type);
		String typeName = CheckerType.getName(type, runtimeStack.getLang());
		MessageItem messageItem = new MessageItem(result);
		messageItem.setWordID(currPointID);
		messageItem.setSentenceID(lineID);
		// The line and word numbers come from the runtime stack's current position, not from the
		// point IDs.
		messageItem.setMessage(String.format(Locale.CHINA, "第%d行第%d字【%s】%s【%s】字",
				runtimeStack.getLineIndex(), runtimeStack.getWordIndex(), word, typeName, refWord));
		messages.add(messageItem);

		return messages;
	}

	/**
	 * 解析支线 规则
	 * 
	 * @throws FileFormatException 格式错误
	 */
	@Override
	public void parse(ScglNode scglNode, XMLNode xmlNode) throws FileFormatException {
		String typeEname = xmlNode.getAttributeValue("type");

		// The type attribute must name a CheckerType constant as valueOf expects.
		type = CheckerType.valueOf(typeEname);
		refPointID = xmlNode.getAttributeValueInt("refPointID");
	}

	/**
	 * 节点生成的XML字符串
	 * 
	 * @return 标签字符串
	 */
	@Override
	public String toString() {
		if(CheckerType.NONE == type || refPointID == -1) {
			return "";
		}else {
			return "<SameWord type=\"" + type.toString()
				+ "\" refPointID=\"" + refPointID + "\" />";
		}
	}

	/**
	 * 获取 type属性
	 * 
	 * @return type属性
	 */
	CheckerType getType() {
		return type;
	}

	/**
	 * 设置type属性值
	 * 
	 * @param type 要设置的 type值
	 */
	void setType(CheckerType type) {
		this.type = type;
	}

	/**
	 * 获取 refPointID属性
	 * 
	 * @return refPointID属性
	 */
	int getRefPointID() {
		return refPointID;
	}

	/**
	 * 设置refPointID属性值
	 * 
	 * @param refPointID 要设置的 refPointID值
	 */
	void setRefPointID(int refPointID) {
		this.refPointID = refPointID;
	}
}
