/*
 * Builds a directed graph of line nodes from a RuleBean's parts, groups and options, checks a poem
 * against one path or against every enumerated path through it, and keeps the resulting
 * RuntimeStack for later queries. The constructor adds a sentence-count checker to the RuleBean,
 * builds the graph, merges it and enumerates its paths, in that order. The query methods read
 * lastRuntimeStack, so they return only empty lists or PASS until checkWithRuntimePath or
 * checkWithAllPaths has run. Each check call replaces that stack.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import shanks.scgl.core.RuntimeStack;
import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.poem.PoemBean;

/**
 * 格律架构图,通过逻辑关系生成对于架构图
 */
public class RuleGraph{

	private GraphNode startNode; // 开始节点
	/**
	 * Filled once by buildAllPaths in the constructor; checkWithAllPaths scores the poem against
	 * each list in turn.
	 */
	private ArrayList<ArrayList<GraphNode>> paths; // 所有的路径集合（用于遍历检查）
	private RuleBean ruleBean; // 格律文件

	/**
	 * Null until the first check call, and replaced by every later one.
	 */
	private RuntimeStack lastRuntimeStack; // 程序运行栈,保留检查时的状态,卸载和提供查询使用

	/**
	 * 构造方法
	 * 
	 * @param ruleBean
	 *            平仄格律
	 */
	public RuleGraph(RuleBean ruleBean) {
		this.ruleBean = ruleBean;

		// 增加句数检查规则
		SentenceCountChecker sentenceCountChecker = new SentenceCountChecker();
		// Added to the RuleBean passed in on every construction, so building two graphs from one
		// RuleBean leaves two count checkers in it.
		ruleBean.addChecker(sentenceCountChecker);

		this.startNode = generateGraph();

		// Merging runs before buildAllPaths, so the enumerated paths come from the merged graph
		// rather than the raw one.
		this.startNode.merge();

		buildAllPaths();
	}

	/**
	 * 生成无序的Graph 图结构
	 */
	private GraphNode generateGraph() {
		// A root with no LineNode; the first group's option heads hang from it.
		GraphNode genesis = new GraphNode(null);

		ArrayList<GraphNode> tails = new ArrayList<GraphNode>();
		tails.add(genesis);

		// tails holds the last nodes of the previous group. Each option of the current group
		// becomes a chain of its lines, and every tail links to every chain's head. For example, a
		// group with options of 2 and 3 lines yields 2 heads and 2 new tails, and each old tail
		// points to both heads.
		ArrayList<PartNode> parts = this.ruleBean.getPartNodes();
		for (PartNode part : parts) {
			ArrayList<GroupNode> groups = part.getGroupNodes();
			for (GroupNode group : groups) {
				ArrayList<GraphNode> heads = new ArrayList<GraphNode>();
				ArrayList<GraphNode> newTails = new ArrayList<GraphNode>();
				// 多个选项(option)只有一个会使用,
				// 所以他们都是 tail 的 子节点
				ArrayList<OptionNode> options = group.getOptionNodes();
				for (OptionNode option : options) {
					ArrayList<LineNode> lines = option.getLineNodes();
					int len = lines.size();

					GraphNode preNode = null;
					for (int i = 0; i < len; i++) {
						LineNode lineNode = lines.get(i);
						// 限制句/字数检查模块加入句中
						lineNode.addChecker(new SentenceLengthChecker());
						GraphNode graphNode = new GraphNode(lineNode);
						// In a one-line option the single node is both head and new tail.
						if (i == 0) {
							heads.add(graphNode);
						}
						if (i == len - 1) {
							newTails.add(graphNode);
						}
						if (preNode != null) {
							preNode.addNextNode(graphNode);
						}
						preNode = graphNode;
					}
				}
				for(GraphNode tail : tails) {
					// Every tail receives the same heads list. An option with no lines adds
					// neither a head nor a tail, and a group with no options leaves tails empty,
					// so later groups attach to nothing.
					tail.setNextNodes(heads);
				}
				tails = newTails;
			}

			// 标记每个part的最后一个节点,用来区分独立渲染
			for(GraphNode tail : tails) {
				// With parts A and B, A's last nodes keep this mark, while B's, also set here, are
				// cleared by the loop below.
				tail.setViewSeparate(true);
			}
		}

		// 最后一个part之后的节点不需要独立渲染
		for(GraphNode tail : tails) {
			tail.setViewSeparate(false);
		}

		return genesis;
	}

	/**
	 * 获取排序之后的渲染节点集合
	 * 
	 * @return 渲染节点集合：LineNode
	 */
	public ArrayList<GraphNode> getRuntimePath() {
		// Each node's runtime predecessor is the node before it in the list; the first node gets
		// startNode.
		ArrayList<GraphNode> topList = startNode.getRuntimePath();
		GraphNode preNode = startNode;
		for (GraphNode node : topList) {
			if (preNode != null) {
				node.setRuntimePreNode(preNode);
			}
			preNode = node;
		}
		return topList;
	}

	/**
	 * 检查五七言 句数/字数/以及音律 通过拓扑排序渲染后的列表逐行检查
	 * 
	 * @param poem
	 *            作品对象
	 */
	public CheckResult checkWithRuntimePath(PoemBean poem) {
		// Only this single ordered path is checked; the enumerated paths are not used here.
		ArrayList<GraphNode> topList = startNode.getRuntimePath();

		// 程序运行栈,保留检查时的状态,卸载和提供查询使用
		lastRuntimeStack = checkWithPath(poem, topList, false);

		// 未检查的节点默认为 通过
		lastRuntimeStack.CompletionSentences();

		return lastRuntimeStack.getCheckResult();
	}

	/**
	 * 检查五七言 句数/字数/以及音律 通过指定的渲染链进行检查
	 * 
	 * @param poem
	 *            作品对象
	 * @param path
	 *            渲染链
	 */
	private RuntimeStack checkWithPath(PoemBean poem, ArrayList<GraphNode> path, boolean isCheckAll) {
		RuntimeStack runtimeStack = new RuntimeStack(path, poem.getSentenceNodes());
		runtimeStack.setLang(poem.getLang());
		runtimeStack.setRhymeBook(poem.getRhymeBook());
		// The message list is stored on the same stack that check filled, so later queries read
		// both state and messages from one object.
		ArrayList<MessageItem> resultMessages = check(path, runtimeStack);
		runtimeStack.setCheckMessages(resultMessages);

		return runtimeStack;
	}

	/**
	 * 生成所有可能的路径
	 */
	private void buildAllPaths() {
		Stack<GraphNode> stack = new Stack<GraphNode>();
		paths = startNode.buildAllPaths(stack);
	}

	/**
	 * 检查五七言 句数/字数/以及音律 遍历所有路径进行检查
	 * 
	 * @param poem
	 *            作品对象
	 */
	public CheckResult checkWithAllPaths(PoemBean poem) {
		ArrayList<GraphNode> topList = startNode.getRuntimePath();
		ArrayList<GraphNode> finalPath = topList;

		// 程序运行栈,保留检查时的状态,卸载和提供查询使用
		lastRuntimeStack = checkWithPath(poem, topList, true);
		// The runtime path's score is the baseline; a lower score counts as better.
		int score = lastRuntimeStack.getCheckScore();

		for (ArrayList<GraphNode> nodeList : paths) {
			// A score of 0 ends the search, and the remaining paths are not checked.
			if (score == 0) {
				break;
			}
			RuntimeStack tempStack = checkWithPath(poem, nodeList, true);
			int tempScore = tempStack.getCheckScore();

			// Only a strictly lower score replaces the current best, so ties keep the earlier
			// result. For example, runtime 3, path one 1, path two 1 leaves path one.
			if (tempScore < score) {
				lastRuntimeStack = tempStack;
				finalPath = nodeList;
				score = tempScore;
			}
		}

		// 根据最优路径路径, 设置 图名点的高亮 前后关系/label
		if (finalPath != topList) {
			for (GraphNode node : topList) {
				node.setOnRuntimePath(false);
			}
			for (GraphNode node : finalPath) {
				node.setOnRuntimePath(true);
			}
		}

		// 未检查的节点默认为 通过
		lastRuntimeStack.CompletionSentences();

		return lastRuntimeStack.getCheckResult();
	}

	/**
	 * 获取最终结果信息
	 * 
	 * @return 最终结果信息
	 */
	public ArrayList<MessageItem> getResultMessages() {
		if(null != lastRuntimeStack) {
			return lastRuntimeStack.getCheckMessages();
		}else {
			return new ArrayList<MessageItem>();
		}
	}

	/**
	 * 查找某句的结果信息
	 * 
	 * @param id
	 *            句节点ID
	 * @return 结果信息
	 */
	public ArrayList<MessageItem> getMessages(int id) {
		ArrayList<MessageItem> list = new ArrayList<MessageItem>();
		if(null == lastRuntimeStack) return list;

		ArrayList<MessageItem> messages = lastRuntimeStack.getCheckMessages();

		for (MessageItem message : messages) {
			if (message.getSentenceID() == id) {
				list.add(message);
			}
		}
		return list;
	}

	/**
	 * 查找某个节点(句或者字)的CheckResult信息 综合所有信息
	 * 
	 * @param id
	 *            字/句 节点ID
	 * @return CheckResult信息
	 */
	public CheckResult getCheckResult(int id) {
		// With no check done yet, every id reads as PASS.
		if(null == lastRuntimeStack) return CheckResult.PASS;

		ArrayList<MessageItem> messages = lastRuntimeStack.getCheckMessages();

		CheckResult result = CheckResult.PASS;
		// Severity ranks ERROR over WARNING over INFO over PASS, and the first ERROR returns at
		// once. For example, INFO then WARNING gives WARNING, and WARNING then INFO stays WARNING.
		for (MessageItem message : messages) {
			// The id is compared with both the word and the sentence ID. A sentence id therefore
			// also collects messages that carry it as their sentence ID, such as the word messages
			// from SameWordChecker.
			if (message.getWordID() == id || message.getSentenceID() == id) {
				if(message.getResult() == CheckResult.ERROR) {
					return CheckResult.ERROR;
				}else if(message.getResult() == CheckResult.WARNING) {
					result = CheckResult.WARNING;
				}else if(message.getResult() == CheckResult.INFO
						&& result != CheckResult.WARNING) {
					result = CheckResult.INFO;
				}
			}
		}
		return result;
	}

	/**
	 * 检查五七言 句数/字数/以及音律
	 * 
	 * @param path
	 *            五七言路径
	 * @param runtimeStack
	 *            程序运行栈,保留检查时的状态,卸载和提供查询使用
	 * @return 检查事项结果
	 */
	private ArrayList<MessageItem> check(ArrayList<GraphNode> path, RuntimeStack runtimeStack) {
		ArrayList<MessageItem> messages = new ArrayList<MessageItem>();

		// 排好序的路径列表
		ArrayList<GraphNode> nodeList = path;

		// 文件级别检查
		ArrayList<MessageItem> result = ruleBean.doCheck(runtimeStack);
		messages.addAll(result);

		// 当前图路径级别检查
		for (GraphNode node : nodeList) {
			// Lines are checked in path order, each through its own doCheck against the shared
			// runtime stack.
			LineNode lineNode = node.getLineNode();
			ArrayList<MessageItem> msg = lineNode.doCheck(runtimeStack);
			messages.addAll(msg);
		}

		// 其余检查 （例如:多音字检查...）

		MessageItem msg = new MessageItem(CheckResult.INFO);
		msg.setMessage("有下划线的字为多音字,请注意甄别!");
		messages.add(msg);

		return messages;
	}

	public RuleBean getRuleBean() {
		return ruleBean;
	}

	public RuntimeStack getLastRuntimeStack() {
		return lastRuntimeStack;
	}
	
	public ArrayList<String> getRhymeWords() {
		if(null == lastRuntimeStack) {
			return new ArrayList<String>();
		}else {
			return lastRuntimeStack.getRhymeWords();
		}
	}
}
