/*
 * Shows a rule graph's runtime path and the poem's sentences side by side in a RecyclerView, one
 * row per index up to the longer of the two lists. Each row has up to nine word cells that combine
 * the rule point (regular mark, rhyme index, check-result background) with the actual word (tone
 * colour, annotation marker, multi-candidate marker), plus punctuation and a line result icon.
 * refreshView re-reads both lists, optionally reruns the rule check and reports it to the
 * activity, then recomputes the widest line and redraws. Clicks open sentence or word dialogs, a
 * long press adds or deletes a sentence, and tapping punctuation picks a new mark from a resource
 * array.
 */
package shanks.scgl.adapter;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.compat.UiCompat;

import shanks.scgl.R;
import shanks.scgl.SCGLPoem;
import shanks.scgl.activity.scgl.Poem3Activity;
import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.poem.SentenceNode;
import shanks.scgl.core.poem.WordBean;
import shanks.scgl.core.poem.WordNode;
import shanks.scgl.core.rule.GraphNode;
import shanks.scgl.core.rule.LineNode;
import shanks.scgl.core.rule.MessageItem;
import shanks.scgl.core.rule.PointNode;
import shanks.scgl.core.rule.RuleGraph;
import shanks.scgl.core.utils.StringUtils;
import shanks.scgl.factory.utils.ScglUtil;
import shanks.scgl.utils.DialogUtil;
import shanks.scgl.view.SentenceDialog;
import shanks.scgl.view.WordDialog;
import shanks.scgl.view.WordPointView;

/**
 * 自定义的适配器，处理从规则到实例的对应关系，同时对不同类型的结果展示不同的颜色
 */
public class Poem3Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "Poem3Adapter";

    /**
     * getItemViewType always returns this type, so every row is a line row.
     */
    private static final int TYPE_LINE = 1;                   // 句

    /**
     * A row holder has exactly nine cell views. This is also the width used when the runtime path
     * has no points.
     */
    private static final int MAX_POINTS = 9; // 默认每行最大点的数量

    private RuleGraph ruleGraph; // 当前选中的规则图
    /**
     * Cached list; only the constructor and refreshView re-read it from ruleGraph.
     */
    private ArrayList<GraphNode> graphNodes; // 运行时路径，从ruleGraph中获得
    private PoemBean poemBean;

    /**
     * Cached sentence list; re-read only by the constructor and refreshView.
     */
    private List<SentenceNode> poemSentences;

    private Poem3Activity context;

    /**
     * Widest rule line. Shorter rows use it to keep invisible placeholder cells so their columns
     * line up.
     */
    private int maxLineLength = MAX_POINTS;

    private SCGLPoem scglPoem;

    /**
     * 自定义的适配器
     */
    public Poem3Adapter(Poem3Activity context, SCGLPoem scglPoem, RuleGraph ruleGraph) {
        this.context = context;
        this.scglPoem = scglPoem;
        this.poemBean = scglPoem.getPoemBean();
        this.ruleGraph = ruleGraph;
        this.poemSentences = poemBean.getSentenceNodes();
        // The width must be computed after graphNodes is set, because refreshMaxLength reads it.
        this.graphNodes = ruleGraph.getRuntimePath();
        refreshMaxLength();
    }

    /**
     * 重新计算运行时路径中各句的最大点数
     */
    private void refreshMaxLength() {
        // Only rule point counts are measured, not word counts. For example, lines of 5, 7 and 7
        // points give 7, and an empty path gives 0, which falls back to 9.
        maxLineLength = 0;
        for (GraphNode gn : graphNodes) {
            LineNode lineNode = gn.getLineNode();
            int len = lineNode.getPointNodes().size();
            if (len > maxLineLength) {
                maxLineLength = len;
            }
        }
        if (maxLineLength == 0) {
            maxLineLength = MAX_POINTS;
        }
    }

    /**
     * 刷新列表展示
     *  @param doCheck 刷新是否规则校验
     */
    public void refreshView(boolean doCheck) {
        // Both lists are fetched again so that sentences added or deleted and path changes show up
        // in the item count.
        this.graphNodes = ruleGraph.getRuntimePath();
        this.poemSentences = poemBean.getSentenceNodes();
        if (doCheck) {
            // The check runs before the redraw, and while binding, rows ask ruleGraph for each
            // line's and point's result.
            CheckResult result = ruleGraph.checkWithRuntimePath(poemBean);
            context.updateResultFlag(result);
        }
        refreshMaxLength();
        notifyDataSetChanged();
    }

    /**
     * 更新规则图
     */
    public void updateRuleGraph(RuleGraph ruleGraph) {
        // graphNodes still holds the previous graph's path until refreshView runs, so the width
        // computed here comes from the old path.
        this.ruleGraph = ruleGraph;
        refreshMaxLength();
    }

    @Override
    public int getItemCount() {
        // The row count covers both sides, e.g. 8 rule lines and 6 sentences give 8 rows, and the
        // last two show only rule points.
        return Math.max(graphNodes.size(), poemSentences.size());
    }

    /**
     * 创建view
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_LINE:
                View linesUI = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_poem_sentence, parent, false);
                holder = new Poem3Adapter.LineViewHolder(linesUI);
                break;
        }
        return holder;
    }

    /**
     * 绑定内容
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case TYPE_LINE:
                LineViewHolder lineHolder = (LineViewHolder) holder;
                onBindLineHolder(lineHolder, position);
                break;
        }
    }

    private void onBindLineHolder(LineViewHolder holder, int position) {
        // Empty defaults mean a missing rule line or sentence adds no cells to the row width.
        ArrayList<PointNode> pointNodes = new ArrayList<>();
        ArrayList<WordNode> wordNodes = new ArrayList<>();
        GraphNode graphNode = null;
        LineNode lineNode = null;
        if (position < graphNodes.size()) {
            graphNode = graphNodes.get(position);
            lineNode = graphNode.getLineNode();
            pointNodes = lineNode.getPointNodes();
        }
        SentenceNode sentenceNode = null;
        if (position < poemSentences.size()) {
            sentenceNode = poemSentences.get(position);
            wordNodes = sentenceNode.getWordNodes();
        }

        // The line container keeps the row index for its click and long-press handlers. The
        // punctuation view keeps the sentence node, or null when the row has no sentence, in which
        // case punctuation taps are ignored.
        holder.llSentence.setTag(position);
        holder.tvPunctuation.setTag(sentenceNode);

        // Every cell is first tagged with the row index, and showPoint then replaces the tag with
        // the WordNode for cells that hold a word. This is how OnPointClickListener tells word
        // cells from empty ones.
        holder.initWordLineIdx(position);
        // The visible width is the longer side, e.g. 5 points and 7 words show 7 cells padded to
        // maxLineLength.
        holder.refresh(Math.max(pointNodes.size(), wordNodes.size()), maxLineLength);

        if (graphNode != null && graphNode.isViewSeparate()) {
            holder.viewSeparate.setVisibility(View.VISIBLE);
        } else {
            holder.viewSeparate.setVisibility(View.GONE);
        }

        // Pairs the point and word at each column; either side may be null past the end of its
        // list.
        int maxSize = Math.max(pointNodes.size(), wordNodes.size());
        for (int i = 0; i < maxSize; i++) {
            PointNode pointNode = (i < pointNodes.size()) ? pointNodes.get(i) : null;
            WordNode wordNode = (i < wordNodes.size()) ? wordNodes.get(i) : null;
            showPoint(holder, wordNode, pointNode, i);
        }

        // Punctuation comes from the rule line, or a comma when the row has no rule line, and a
        // non-empty sentence punctuation overrides either.
        if (lineNode != null) {
            holder.tvPunctuation.setText(lineNode.getPunctuation());
            CheckResult result = ruleGraph.getCheckResult(lineNode.getId());
            if (result == CheckResult.ERROR) {
                holder.ivLineResult.setVisibility(View.VISIBLE);
                holder.ivLineResult.setImageResource(R.drawable.ic_result_error);
            } else if (result == CheckResult.WARNING) {
                holder.ivLineResult.setVisibility(View.VISIBLE);
                holder.ivLineResult.setImageResource(R.drawable.ic_result_warning);
            } else {
                // Any other result hides the icon but keeps its space in the layout.
                holder.ivLineResult.setVisibility(View.INVISIBLE);
                holder.ivLineResult.setImageResource(0);
            }
        } else {
            holder.tvPunctuation.setText("，");
            holder.ivLineResult.setVisibility(View.INVISIBLE);
            holder.ivLineResult.setImageResource(0);
            // A recycled row may still hold a listener from an earlier bind, so it is cleared when
            // no rule line is present.
            holder.ivLineResult.setOnClickListener(null);
        }
        if (sentenceNode != null && !StringUtils.isEmpty(sentenceNode.getPunctuation())) {
            holder.tvPunctuation.setText(sentenceNode.getPunctuation());
        }

        // 点击显示校验信息
        if (lineNode != null) {
            // Only the line id is captured, so the messages are fetched when the icon is clicked
            // and reflect the latest check.
            final int lineId = lineNode.getId();
            holder.ivLineResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<MessageItem> messages = ruleGraph.getMessages(lineId);
                    int count = messages.size();
                    if (count == 0) {
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (MessageItem item : messages) {
                        sb.append(item.getMessage()).append("\n");
                    }
                    // Removes the trailing newline; count is above zero here, so the builder is
                    // never empty.
                    sb.deleteCharAt(sb.length() - 1);
                    DialogUtil.confirmDialog(getContext(), "请修正", sb.toString(), null);
                }
            });
        }
    }

    /**
     * 显示某个字
     */
    private void showPoint(LineViewHolder holder, WordNode wordNode,
                           PointNode pointNode, int idx) {
        // Cell index is below the row's maxSize.
        WordPointView wordPointView = holder.wordPointViews[idx];

        if (wordNode != null) {
            // Without a word the cell keeps the row index tag set by initWordLineIdx, so a click
            // opens the sentence dialog.
            wordPointView.setTag(wordNode); // 记录字结点对象，方便后续操作
        }

        if (pointNode != null) {
            wordPointView.setRegularVisibility(View.VISIBLE);
            wordPointView.setRegular(pointNode.getRegularValue());

            // Background follows the point's check result: error, warning or info each have a
            // circle, and anything else clears it.
            CheckResult result = ruleGraph.getCheckResult(pointNode.getId());
            if (result == CheckResult.ERROR) {
                wordPointView.setWPBackgroundRes(R.drawable.ic_background_circle_error);
            } else if (result == CheckResult.WARNING) {
                wordPointView.setWPBackgroundRes(R.drawable.ic_background_circle_warning);
            } else if (result == CheckResult.INFO) {
                wordPointView.setWPBackgroundRes(R.drawable.ic_background_circle_info);
            } else {
                wordPointView.setWPBackgroundRes(0);
            }

            int rhymeIndex = pointNode.getRhymeIndex();
            wordPointView.setRhymeIndex(rhymeIndex);
        } else { // 没有点
            // A cell past the end of the rule line hides its regular mark and background.
            wordPointView.setRegularVisibility(View.GONE);
            wordPointView.setWPBackgroundRes(0);
        }

        if (wordNode != null) {
            wordPointView.setWordText(wordNode.getWord(), true);
            WordBean wordBean = wordNode.getSelectedWordBean();
            if (wordBean != null) {
                // Colour follows the tone of the chosen candidate; with no candidate chosen the
                // primary text colour is used.
                wordPointView.setWordTextColor(ScglUtil.getColor(context, wordBean.getTone()));
            } else {
                wordPointView.setWordTextColor(UiCompat.getColor(context.getResources(),
                        R.color.textPrimary));
            }
            if (poemBean.hasAnnotation(wordNode.getId())) {
                wordPointView.setAnnotationVisibility(View.VISIBLE);
            } else {
                wordPointView.setAnnotationVisibility(View.INVISIBLE);
            }
            // The underline marks words with more than one candidate reading.
            if (wordNode.getWordBeanCount() > 1) {
                wordPointView.setWordLineVisibility(View.VISIBLE);
            } else {
                wordPointView.setWordLineVisibility(View.INVISIBLE);
            }
        } else {
            // Resets colour and markers left over from a recycled cell.
            wordPointView.setWordTextColor(UiCompat.getColor(context.getResources(),
                    R.color.textPrimary));
            wordPointView.setAnnotationVisibility(View.INVISIBLE);
            wordPointView.setWordLineVisibility(View.INVISIBLE);
        }
    }

    public Poem3Activity getContext() {
        return context;
    }

    public SCGLPoem getScglPoem() {
        return scglPoem;
    }

    public RuleGraph getRuleGraph() {
        return this.ruleGraph;
    }

    @Override
    public int getItemViewType(int position) {
        // 只有句这一种类型
        return TYPE_LINE;
    }

    /**
     * 一句的ViewHolder
     */
    private class LineViewHolder extends RecyclerView.ViewHolder {

        /**
         * Indexes 0 to 8 map to the layout's wpv1 to wpv9.
         */
        WordPointView[] wordPointViews = new WordPointView[MAX_POINTS];
        TextView tvPunctuation;
        LinearLayout llSentence;
        View viewSeparate;
        ImageView ivLineResult;

        /**
         * Last layout applied; the -1 values force the first refresh call to lay out the cells.
         */
        private int length = -1;
        private int maxLength = -1;

        LineViewHolder(View view) {
            super(view);
            wordPointViews[0] = view.findViewById(R.id.wpv1);
            wordPointViews[1] = view.findViewById(R.id.wpv2);
            wordPointViews[2] = view.findViewById(R.id.wpv3);
            wordPointViews[3] = view.findViewById(R.id.wpv4);
            wordPointViews[4] = view.findViewById(R.id.wpv5);
            wordPointViews[5] = view.findViewById(R.id.wpv6);
            wordPointViews[6] = view.findViewById(R.id.wpv7);
            wordPointViews[7] = view.findViewById(R.id.wpv8);
            wordPointViews[8] = view.findViewById(R.id.wpv9);
            tvPunctuation = view.findViewById(R.id.tvPunctuation);
            llSentence = view.findViewById(R.id.llSentence);
            viewSeparate = view.findViewById(R.id.viewSeparate);
            ivLineResult = view.findViewById(R.id.ivLineResult);

            // Listeners are created once per holder and take all data from view tags at click
            // time.
            for (int i = 0; i < MAX_POINTS; i++) {
                wordPointViews[i].setOnClickListener(new OnPointClickListener());
            }
            llSentence.setOnClickListener(new onLineClickListener());
            llSentence.setOnLongClickListener(new OnLineLongClickListener());
            tvPunctuation.setOnClickListener(new OnPunctuationClickListener());
        }

        /**
         * 记录点击位置的索引，方便后续能够获取到该索引位置的整句数据
         */
        void initWordLineIdx(int idx) {
            // 设置整句的索引
            for (int i = 0; i < MAX_POINTS; i++) {
                wordPointViews[i].setTag(idx);
            }
        }

        /**
         * 刷新这个holder
         *
         * @param len       该句的长度，包含的wordPointViews个数
         * @param maxLength 所有句子的最大长度
         */
        void refresh(int len, int maxLength) {
            // Layout work is skipped when neither the row width nor the column count changed since
            // the last bind.
            if (len != this.length || this.maxLength != maxLength) {
                for (int i = 0; i < MAX_POINTS; i++) {
                    // For example, len 5 and maxLength 7 show cells 0 to 4, keep 5 and 6 as
                    // invisible placeholders, and hide 7 and 8.
                    if (i < len) { // 显示出来
                        wordPointViews[i].setVisibility(View.VISIBLE);
                    } else if (i < maxLength) { // 保留矩形框
                        wordPointViews[i].setVisibility(View.INVISIBLE);
                        wordPointViews[i].setRegularVisibility(View.GONE);
                    } else { // 所有都不显示出来
                        wordPointViews[i].setVisibility(View.GONE);
                    }
                }
                // Punctuation is detached and reinserted at child index len + 1, e.g. 6 for a
                // five-cell row, so its place in the line container follows the cell count.
                llSentence.removeView(tvPunctuation);
                llSentence.addView(tvPunctuation, len + 1);
                this.length = len;
                this.maxLength = maxLength;
            }
        }

    }

    /**
     * 点击句的回调
     */
    private class onLineClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is the row index set in onBindLineHolder.
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            try {
                int idx = Integer.parseInt(tag.toString());
                GraphNode graphNode = null;
                // A row may have only a rule line or only a sentence, so the dialog can receive a
                // null for either side.
                if (idx < graphNodes.size()) {
                    graphNode = graphNodes.get(idx);
                }
                SentenceNode sentenceNode = null;
                if (idx < poemSentences.size()) {
                    sentenceNode = poemSentences.get(idx);
                }
                new SentenceDialog(Poem3Adapter.this, graphNode, sentenceNode).show();
            } catch (NumberFormatException e) {
                Log.e(TAG, "onClick: " + e.getMessage());
            }
        }
    }

    /**
     * 点击字的回调
     */
    private class OnPointClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // tag可能是字结点，也可能是整句的索引
            Object tag = v.getTag();
            // The tag is a WordNode for cells holding a word, otherwise the row index.
            if (tag instanceof WordNode) { // 点击字
                WordNode wordNode = (WordNode) tag;
                new WordDialog(Poem3Adapter.this, wordNode).show();
            } else { // 点击句
                try {
                    int idx = Integer.parseInt(tag.toString());
                    GraphNode graphNode = null;
                    if (idx < graphNodes.size()) {
                        graphNode = graphNodes.get(idx);
                    }
                    SentenceNode sentenceNode = null;
                    if (idx < poemSentences.size()) {
                        sentenceNode = poemSentences.get(idx);
                    }
                    new SentenceDialog(Poem3Adapter.this, graphNode, sentenceNode).show();
                } catch (NumberFormatException e) {
                    Log.e(TAG, "onClick: " + e.getMessage());
                }
            }
        }
    }

    /**
     * 长按句的回调
     */
    private class OnLineLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            Object tag = v.getTag();
            if (tag == null) {
                return false;
            }
            // -1 marks an unreadable tag.
            int idx = -1;
            try {
                idx = Integer.parseInt(tag.toString());
            } catch (NumberFormatException e) {
                Log.e(TAG, "onLongClick: " + e.getMessage());
            }
            // Rows with no sentence return false, so no menu opens and the press is not consumed.
            if (idx == -1 || idx >= poemSentences.size()) {
                return false;
            }
            final SentenceNode sentenceNode = poemSentences.get(idx);

            ArrayList<String> options = new ArrayList<>();
            // The option order must match the which cases 0 and 1 below.
            options.add("添加新句");
            options.add("删除此句");

            String[] optionArr = new String[options.size()];
            options.toArray(optionArr);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setItems(optionArr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0: // 添加新句
                            // refreshView(true) re-reads the sentence list and reruns the rule
                            // check so the new row is counted and checked.
                            poemBean.addSentence(sentenceNode, new SentenceNode());
                            refreshView(true);
                            break;
                        case 1: // 删除此句
                            // Deletion can fail, and the list is refreshed only on success.
                            if (poemBean.deleteSentence(sentenceNode)) {
                                refreshView(true);
                            } else {
                                Toast.makeText(context, "删除失败!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                }
            });
            builder.show();

            // Returning true consumes the long press.
            return true;
        }
    }

    /**
     * 点击标点的回调
     */
    private class OnPunctuationClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            final SentenceNode sentenceNode = (SentenceNode) view.getTag();
            if (sentenceNode == null) {
                return;
            }
            final String[] punctuations = context.getResources()
                    .getStringArray(R.array.punctuation);
            String originalPct = sentenceNode.getPunctuation();
            // -1 opens the dialog with nothing selected when the current punctuation is not in the
            // array.
            int selectedIdx = -1;
            for (int i = 0; i < punctuations.length; i++) {
                if (punctuations[i].equals(originalPct)) {
                    selectedIdx = i;
                    break;
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setSingleChoiceItems(punctuations, selectedIdx, new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The node and the shown text are updated directly, without rebinding the list
                    // or rerunning the check.
                    sentenceNode.setPunctuation(punctuations[which]);
                    ((TextView)view).setText(punctuations[which]);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

}
