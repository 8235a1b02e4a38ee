/*
 * Holds the per-check runtime state that pairs a rule's graph nodes with a poem's sentences by
 * position. The constructor trims trailing empty sentences and builds lookups from line id to
 * sentence and from point id to word. It also groups the selected words of rhyming points by rhyme
 * index. The dominant rhyme and rhyme unit for each index are computed lazily on first request and
 * cached. Check messages set from outside are turned into a score or an overall result. Line and
 * word counters are kept only for callers to advance and read.
 */
package shanks.scgl.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.TagArray;
import shanks.scgl.core.poem.SentenceNode;
import shanks.scgl.core.poem.WordBean;
import shanks.scgl.core.poem.WordNode;
import shanks.scgl.core.rule.GraphNode;
import shanks.scgl.core.rule.LineNode;
import shanks.scgl.core.rule.MessageItem;
import shanks.scgl.core.rule.PointNode;

public class RuntimeStack {
    /**
     * These counters change only through incLineIndex, incWordIndex and resetWordIndex; nothing in
     * this class reads them itself.
     */
    private int lineIndex = 0;
    private int wordIndex = 0;
    private TagArray tags;
    private Lang lang;

    //写作运行时数据
    private HashMap<Integer,SentenceNode> sentenceNodeMap;
    private HashMap<Integer,WordNode> wordNodeMap;
    /**
     * Only points with a non-zero rhyme index whose word has a selected WordBean are added.
     */
    private HashMap<Integer,ArrayList<WordBean>> rhymeWordsMap;//同一韵脚的词汇
    /**
     * This map and rhymeUnitMap are caches, filled per index by buildRhymeMap on first lookup.
     */
    private HashMap<Integer,String> rhymeMap;//韵脚
    private HashMap<Integer,String> rhymeUnitMap;//韵部

    private ArrayList<GraphNode> graphNodes;
    private ArrayList<SentenceNode> sentenceNodes;
    private ArrayList<MessageItem> checkMessages=new ArrayList<>();

    private RhymeBook rhymeBook;

    /**
     * The lists are kept by reference, so removeEmptySentence shrinks the caller's sentence list
     * too. The maps are built only here; sentences added later, as by CompletionSentences, are not
     * in them.
     */
    public RuntimeStack(ArrayList<GraphNode> graphNodes,ArrayList<SentenceNode> sentences) {
        this.graphNodes=graphNodes;
        this.sentenceNodes=sentences;

        tags = new TagArray();

        sentenceNodeMap=new HashMap<>();
        wordNodeMap=new HashMap<>();
        rhymeWordsMap=new HashMap<>();
        rhymeMap=new HashMap<>();
        rhymeUnitMap=new HashMap<>();

        // Trimming runs before mapping so trailing empty sentences are not paired. With no graph
        // nodes, neither step runs and all lookups return null.
        if (graphNodes.size()>0) {
            removeEmptySentence();
            createMap();
        }
    }
    /**
     * 生成内部数据依赖Map对象
     */
    private void createMap()
    {
        int gSize=graphNodes.size();
        int sSize=sentenceNodes.size();
        // Pairs by index up to the shorter list: with 4 graph nodes and 3 sentences, only the
        // first 3 lines are mapped.
        int gsSize=Math.min(sSize,gSize);

        //循环句子对象
        for (int i=0;i<gsSize;i++)
        {
            GraphNode g=graphNodes.get(i);
            LineNode l=g.getLineNode();
            SentenceNode s=sentenceNodes.get(i);

            sentenceNodeMap.put(l.getId(),s);//句id对应句实例

            ArrayList<PointNode> pointNodes=l.getPointNodes();//点数组（对应字）
            ArrayList<WordNode> wordNodes=s.getWordNodes();//词汇数组

            int pCount=pointNodes.size();
            int wCount=wordNodes.size();

            // The same shorter-count pairing applies to characters; points past the last word get
            // no WordNode.
            int gwCount=Math.min(pCount,wCount);

            //循环字节点
            for (int j=0;j<gwCount;j++)
            {
                PointNode p=pointNodes.get(j);
                WordNode w=wordNodes.get(j);

                wordNodeMap.put(p.getId(),w);//字对应词
                addToRhymeWordsMap(p,w);//增加词到韵组
            }
        }
    }
    private void addToRhymeWordsMap(PointNode point,WordNode word)
    {
        int rhymeIndex=point.getRhymeIndex();
        if (rhymeIndex==0)return;//规则中没有该韵脚

        WordBean wb=word.getSelectedWordBean();
        if (wb==null)return;//未选定词汇

        ArrayList<WordBean> wordBeans=rhymeWordsMap.get(rhymeIndex);
        if (wordBeans==null)
        {
            wordBeans=new ArrayList<>();
            rhymeWordsMap.put(rhymeIndex,wordBeans);//生成新韵脚的词汇数组
        }
        wordBeans.add(wb);
    }

    /**
     * 拿到韵脚
     * @param rhymeIndex 韵脚索引
     * @return 韵脚
     */
    public String getRhymeByIndex(int rhymeIndex)
    {
        // If no word exists for this index, buildRhymeMap stores nothing, so null is returned and
        // the lookup is retried on every call.
        String rhyme=rhymeMap.get(rhymeIndex);
        if (rhyme==null)
        {
            buildRhymeMap(rhymeIndex);
            rhyme=rhymeMap.get(rhymeIndex);
        }
        return rhyme;
    }
    /**
     * 拿到韵部
     * @param rhymeIndex 韵脚索引
     * @return 韵部
     */
    public String getRhymeUnitByIndex(int rhymeIndex)
    {
        String rhymeUnit=rhymeUnitMap.get(rhymeIndex);
        if (rhymeUnit==null)
        {
            buildRhymeMap(rhymeIndex);
            rhymeUnit=rhymeUnitMap.get(rhymeIndex);
        }
        return rhymeUnit;
    }

    private void buildRhymeMap(int rhymeIndex)
    {
        ArrayList<WordBean> wordBeans=rhymeWordsMap.get(rhymeIndex);
        ArrayList<String> rhymes=new ArrayList<>();
        ArrayList<String> rhymeUnits=new ArrayList<>();
        if (wordBeans==null)return;

        for (WordBean wb:wordBeans)
        {
            rhymes.add(wb.getRhyme());
            rhymeUnits.add(wb.getUnit());
        }

        // Rhyme and unit are chosen independently, so they can come from different words.
        String rhyme=getMaxFrequency(rhymes);
        String rhymeUnit=getMaxFrequency(rhymeUnits);
        rhymeMap.put(rhymeIndex,rhyme);
        rhymeUnitMap.put(rhymeIndex,rhymeUnit);
    }

    /**
     * Counts each string, then keeps the first entry with a strictly higher count in HashMap
     * iteration order. Example: ["x","y","x"] gives x=2 and y=1, so it returns "x". Ties go to
     * whichever key the map yields first, and an empty list returns "".
     */
    private String getMaxFrequency(ArrayList<String> list)
    {
        HashMap<String,Integer> map=new HashMap<>();
        for (String s:list)
        {
            Integer i=map.get(s);
            if (i==null)
            {
                map.put(s,1);
            }
            else
            {
                map.put(s,i+1);
            }
        }

        int max=-1;
        String key="";

        for (Map.Entry<String,Integer> l : map.entrySet())
        {
            if (l.getValue()>max)
            {
                max=l.getValue();
                key=l.getKey();
            }
        }
        return key;
    }

    /**
     * 除去末尾的空白句子
     */
    private void removeEmptySentence() {

        // Walks backwards and stops at the first non-empty sentence, so empty sentences in the
        // middle stay. Example: [s, empty, s, empty, empty] leaves three.
        int size = sentenceNodes.size();
        for (int i = size - 1; i >= 0; i--) {
            SentenceNode sn = sentenceNodes.get(i);
            if (sn.getWordNodes().size() <= 0) {
                sentenceNodes.remove(i);
            } else {
                break;
            }
        }
    }

    /**
     * 补齐句子，使句子数与图节点数相同
     */
    public void CompletionSentences() {
        // If there are already as many sentences as graph nodes, or more, dif is zero or negative
        // and nothing is added.
        int dif = graphNodes.size() - sentenceNodes.size();

        for (int k = 0; k < dif; k++) {
            SentenceNode sn = new SentenceNode();
            sentenceNodes.add(sn);
        }
    }

    /**
     * ERROR adds 10 and WARNING adds 2; other results add nothing. One error and three warnings
     * score 16.
     */
    public int getCheckScore()
    {
        int score=0;

        for (MessageItem mi:checkMessages)
        {
            switch (mi.getResult())
            {
                case ERROR://错误系数+10
                    score+=10;
                    break;
                case WARNING://警告系数+2
                    score+=2;
                    break;
            }
        }

        return score;
    }
    /**
     * The first ERROR ends the loop. Otherwise any WARNING gives WARNING, and an empty message
     * list gives PASS.
     */
    public CheckResult getCheckResult()
    {
        CheckResult res=CheckResult.PASS;

        for (MessageItem item:checkMessages)
        {
            if (item.getResult()==CheckResult.ERROR)
            {
                res=CheckResult.ERROR;
                break;
            }
            if (item.getResult()==CheckResult.WARNING)
            {
                res=CheckResult.WARNING;
            }
        }

        return res;
    }

    public void addTags(String tag) {
        this.tags.addTags(tag);
    }

    public TagArray getTags() {
        return tags;
    }

    public Lang getLang() {
        return lang;
    }

    public void setLang(Lang lang) {
        this.lang = lang;
    }

    public SentenceNode getSentenceNode(int id)
    {
        return sentenceNodeMap.get(id);
    }
    public WordNode getWordNode(int id)
    {
        return wordNodeMap.get(id);
    }


    public void incLineIndex() {
        lineIndex++;
    }

    public void incWordIndex() {
        wordIndex++;
    }

    public void resetWordIndex() {
        wordIndex = 0;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    public RhymeBook getRhymeBook() {
        return rhymeBook;
    }

    public void setRhymeBook(RhymeBook rhymeBook) {
        this.rhymeBook = rhymeBook;
    }

    public int getGraphCount()
    {
        return graphNodes.size();
    }
    public int getSentenceCount()
    {
        return sentenceNodes.size();
    }

    public ArrayList<SentenceNode> getSentenceNodes()
    {
        return sentenceNodes;
    }

    /**
     * Matches by object identity against the mapped WordNode and returns the first such point id
     * in the line. It returns -1 if graphIndex is past the end or nothing matches.
     */
    public int getWordRefID(int graphIndex,WordNode word)
    {
        if (graphIndex>=graphNodes.size())return -1;

        GraphNode graphNode=graphNodes.get(graphIndex);
        LineNode lineNode=graphNode.getLineNode();
        ArrayList<PointNode> pointNodes=lineNode.getPointNodes();


        for (PointNode pointNode:pointNodes)
        {
            if (getWordNode(pointNode.getId())==word)
            {
                return pointNode.getId();
            }
        }
        return -1;
    }
    public int getSentenceRefID(int graphIndex)
    {
        if (graphIndex>=graphNodes.size())return -1;

        GraphNode graphNode=graphNodes.get(graphIndex);
        LineNode lineNode=graphNode.getLineNode();

        return lineNode.getId();
    }

    /**
     * Words come in HashMap value order, not poem order, and duplicates are kept.
     */
    public ArrayList<String> getRhymeWords()
    {
        ArrayList<WordBean> wordBeans=new ArrayList<>();
        for (ArrayList<WordBean> a:rhymeWordsMap.values())
        {
            wordBeans.addAll(a);
        }

        ArrayList<String> words=new ArrayList<>();
        for (WordBean wb:wordBeans)
        {
            words.add(wb.getWord());
        }
        return words;
    }
    public ArrayList<MessageItem> getCheckMessages()
    {
        return checkMessages;
    }
    /**
     * Replaces the list by reference; later changes to the caller's list show up in the score and
     * result.
     */
    public void setCheckMessages(ArrayList<MessageItem> messages)
    {
        checkMessages=messages;
    }
    /**
     * Collects each rhyme word's info string without duplicates and joins them with "、". For
     * example "A" and "B" give "A、B", and no rhyme words give "".
     */
    public String getRhymeInfo(Context context)
    {
        ArrayList<WordBean> wordBeans=new ArrayList<>();
        for (ArrayList<WordBean> a:rhymeWordsMap.values())
        {
            wordBeans.addAll(a);
        }

        ArrayList<String> rhymeInfo=new ArrayList<>();
        for (WordBean wb:wordBeans)
        {
            String info=wb.getRhymeInfo(context);
            if (!rhymeInfo.contains(info))
            {
                rhymeInfo.add(info);
            }
        }

        if (rhymeInfo.size()==0)return "";

        StringBuilder sb=new StringBuilder();

        for (String s:rhymeInfo)
        {
            sb.append(s).append("、");
        }
        // The trailing separator is always the final character, so this deletes just that one "、".
        sb.delete(sb.lastIndexOf("、"),sb.length());

        return sb.toString();
    }

}
