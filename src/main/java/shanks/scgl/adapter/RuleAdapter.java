/*
 * Shows each compact line of a rule tree (a RuleBean) as one RecyclerView row of up to nine
 * word-point views, a punctuation label and part/group flags, and edits the tree through dialogs
 * and keyboard input. Rows come from ruleBean.getCompactLines(). Every structural edit changes the
 * tree first, then rebuilds that list and calls notifyDataSetChanged. The field focusedPoint holds
 * the single point the user is working on, and its PointStatus drives the highlight drawn in
 * showPoint. Listeners are attached once per holder and find their target through view tags that
 * are set again on every bind.
 */
package shanks.scgl.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import shanks.scgl.R;
import shanks.scgl.ScglApplication;
import shanks.scgl.activity.scgl.PointSettingActivity;
import shanks.scgl.core.common.ScglNode;
import shanks.scgl.core.rule.CompactLine;
import shanks.scgl.core.rule.GroupNode;
import shanks.scgl.core.rule.LineNode;
import shanks.scgl.core.rule.OptionNode;
import shanks.scgl.core.rule.PartNode;
import shanks.scgl.core.rule.PointNode;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.view.RuleLineDialog;
import shanks.scgl.view.WordPointView;

public class RuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "RuleAdapter";
    /**
     * Request code used when the "more" dialog item opens PointSettingActivity for a result.
     */
    public static final int REQ_MORE_SETTINGS = 1002;
    /**
     * Upper bound on points per line: it sizes the holder's view array and is checked before a
     * keyboard insertion.
     */
    private static final int MAX_POINTS = 9;
    /**
     * Flattened snapshot of the tree; it must be rebuilt from ruleBean after any structural
     * change, or positions and counts go stale.
     */
    private ArrayList<CompactLine> lines;
    /**
     * At most one point is tracked here; its status is FOCUSED (insertion anchor) or SELECTED
     * (value to replace), and resetFocus returns it to NORMAL.
     */
    private PointNode focusedPoint;
    private Activity context;
    private RuleBean ruleBean;
    private static final int TYPE_LINE = 1;

    public RuleAdapter(Activity context, RuleBean ruleBean) {
        super();
        this.ruleBean = ruleBean;
        this.context = context;
        // The list is taken once here; later edits must reassign it, which is why every add/delete
        // helper calls getCompactLines again.
        this.lines = ruleBean.getCompactLines();
    }

    /**
     * Public re-sync for callers that changed ruleBean from outside; it also drops any focus,
     * since the old focused point may no longer be shown.
     */
    public void refreshView() {
        this.lines = ruleBean.getCompactLines();
        resetFocus();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LINE:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_rule_line, parent, false);
                return new LineViewHolder(itemView);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_LINE:
                onBindLineHolder((LineViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Tags are reassigned on every bind because holders are recycled; the click listeners read
     * only these tags to know which CompactLine, LineNode or PointNode they act on.
     */
    private void onBindLineHolder(LineViewHolder holder, int position) {
        CompactLine line = lines.get(position);
        LineNode node = line.getLineNode();
        holder.llRuleLine.setTag(line);
        holder.tvPunctuation.setTag(node);

        ArrayList<PointNode> points = node.getPointNodes();
        // Shows exactly as many point views as the line has points before they are filled; the
        // index k below relies on the count staying within MAX_POINTS.
        holder.refresh(points.size());

        int k = 0;
        for (PointNode pointNode : points) {
            showPoint(holder, pointNode, k);
            k++;
        }

        holder.tvPunctuation.setText(node.getPunctuation());

        // INVISIBLE rather than GONE keeps the flag's space, so rows stay aligned whether or not
        // they begin a group or part.
        if (line.isGroupFlag()) {
            holder.tvGroupFlag.setVisibility(View.VISIBLE);
        } else {
            holder.tvGroupFlag.setVisibility(View.INVISIBLE);
        }

        if (line.isPartFlag()) {
            holder.tvPartFlag.setVisibility(View.VISIBLE);
        } else {
            holder.tvPartFlag.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Fills slot k with the point's data and maps its status to a border: none for NORMAL, thin
     * accent for FOCUSED, thick for SELECTED.
     */
    private void showPoint(LineViewHolder holder, PointNode node, int k) {
        WordPointView wp = holder.wordPointViews[k];
        wp.setTag(node);
        wp.setRegular(node.getRegularValue());
        wp.setRhymeIndex(node.getRhymeIndex());

        switch (node.getStatus()) {
            case NORMAL:
                wp.setWPBackgroundRes(0);
                break;
            case FOCUSED:
                wp.setWPBackgroundRes(R.drawable.ic_bg_rect_stroke_thin_accent);
                break;
            case SELECTED:
                wp.setWPBackgroundRes(R.drawable.ic_background_rect_stroke_thick);
                break;
            default:
                wp.setWPBackgroundRes(0);
        }
    }

    private class OnPointClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final Object tag = v.getTag();
            if (tag instanceof PointNode) {
                final PointNode pointNode = (PointNode) tag;
                // Menu indexes 0 to 3 are matched by position in the handler below, so reordering
                // this array changes which action runs.
                String[] items = {"选中", "修改", "删除", "更多"};
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("点编号:" + pointNode.getId());
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            //当前点设置为FOCUSED
                            resetFocus();
                            focusedPoint = pointNode;
                            focusedPoint.setStatus(PointNode.PointStatus.FOCUSED);
                            notifyDataSetChanged();

                        } else if (which == 1) {
                            //当前点设置为SELECTED
                            enterEditMode(pointNode);

                        } else if (which == 2) {
                            //删除当前点
                            resetFocus();
                            focusedPoint = pointNode;
                            focusedPoint.setStatus(PointNode.PointStatus.FOCUSED);
                            deleteFocusedPoint();
                            notifyDataSetChanged();

                        } else if (which == 3) {
                            Intent intent = new Intent(context, PointSettingActivity.class);
                            ((ScglApplication) context.getApplication()).runtimePoint = pointNode;
                            context.startActivityForResult(intent, REQ_MORE_SETTINGS);
                        }
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Handles a key press against the focused point. If it is SELECTED, the key replaces its value
     * and the point drops back to FOCUSED. If it is FOCUSED, a new point with the key's value and
     * the rule's rhyme type is added to the parent line, using the focused point as the anchor,
     * and focus moves to it. With no focus the key is ignored, and with a NORMAL point a hint is
     * shown.
     */
    public void onRegularKeyClick(String keyChar) {
        if (focusedPoint == null) {
            return;
        }
        if (focusedPoint.getStatus() == PointNode.PointStatus.SELECTED) {
            focusedPoint.setRegularValue(keyChar);
            focusedPoint.setStatus(PointNode.PointStatus.FOCUSED);
            notifyDataSetChanged();
        } else if (focusedPoint.getStatus() == PointNode.PointStatus.FOCUSED) {
            //focusedPoint即插入点
            PointNode point = PointNode.newInstance();
            point.setRhymeType(ruleBean.getRhymeType());
            point.setRegularValue(keyChar);

            ScglNode node = focusedPoint.getParentNode();
            if (node != null && node instanceof LineNode) {
                LineNode lineNode = (LineNode) node;
                // A line with 8 points gives 8 + 1 = 9, which is allowed; with 9 points, 10 > 9
                // and the key is rejected before the tree changes.
                if (lineNode.getPointNodes().size() + 1 > MAX_POINTS) {
                    Toast.makeText(context, "最长9个字", Toast.LENGTH_SHORT).show();
                    return;
                }

                lineNode.addPointNode(focusedPoint, point);
                point.setStatus(PointNode.PointStatus.FOCUSED);
                // Clearing the old point before reassigning keeps a single highlighted point.
                focusedPoint.setStatus(PointNode.PointStatus.NORMAL);
                focusedPoint = point;
                notifyDataSetChanged();
            }
        } else {
            Toast.makeText(context, "请点击选择位置", Toast.LENGTH_SHORT).show();
        }
    }

    private void enterEditMode(PointNode pointNode) {
        resetFocus();
        focusedPoint = pointNode;
        focusedPoint.setStatus(PointNode.PointStatus.SELECTED);
        notifyDataSetChanged();
    }

    /**
     * Removes focusedPoint from its parent line, which this method casts to LineNode. When
     * deletePoint refuses, focus is kept and only a message is shown.
     */
    private void deleteFocusedPoint() {
        if (focusedPoint == null) {
            return;
        }
        LineNode node = (LineNode) focusedPoint.getParentNode();
        boolean res = node.deletePoint(focusedPoint);
        if (res) {
            focusedPoint = null;
            notifyDataSetChanged();
        } else {
            Toast.makeText(context, "无法删除,每行必须保留一个点", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes a whole line from its option; on success the focus is cleared and the row list
     * rebuilt, and on refusal the tree and list stay as they were.
     */
    private void deleteLine(OptionNode optionNode, LineNode lineNode) {
        if (optionNode == null || lineNode == null) {
            return;
        }
        boolean res = optionNode.deleteLine(lineNode);
        if (res) {
            resetFocus();
            this.lines = ruleBean.getCompactLines();
            notifyDataSetChanged();
        } else {
            Toast.makeText(context, "无法删除,每个组必须保留一行", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called before focus moves anywhere, so the previous point does not keep a FOCUSED or
     * SELECTED border.
     */
    private void resetFocus() {
        if (focusedPoint != null) {
            focusedPoint.setStatus(PointNode.PointStatus.NORMAL);
            focusedPoint = null;
        }
    }

    /**
     * Shared by the menu path and the public overload; it inserts a fresh LineNode with afterNode
     * as the anchor and then rebuilds the rows.
     */
    private void addNewLine(OptionNode optionNode, LineNode afterNode) {
        optionNode.addLineNode(afterNode, LineNode.newInstance());
        resetFocus();
        this.lines = ruleBean.getCompactLines();
        notifyDataSetChanged();
    }

    /**
     * Adds a line next to the line that holds the focused point, walking point to LineNode to
     * OptionNode through getParentNode; this requires a focused point.
     */
    public void addNewLine() {
        if (this.focusedPoint == null) {
            Toast.makeText(context, "没有选中的行!", Toast.LENGTH_SHORT).show();
            return;
        }

        LineNode lineNode = (LineNode) focusedPoint.getParentNode();
        OptionNode optionNode = (OptionNode) lineNode.getParentNode();
        this.addNewLine(optionNode, lineNode);
    }

    private void addNewOption(GroupNode groupNode, OptionNode afterNode) {
        OptionNode optionNode = OptionNode.newInstance();
        groupNode.addOptionNode(afterNode, optionNode);
        // The new option is made the group's visible option before lines is rebuilt.
        groupNode.setVisibleOptionNode(optionNode);
        resetFocus();
        this.lines = ruleBean.getCompactLines();
        notifyDataSetChanged();
    }

    private void addNewGroup(PartNode partNode, GroupNode afterNode) {
        partNode.addGroupNode(afterNode, GroupNode.newInstance());
        resetFocus();
        this.lines = ruleBean.getCompactLines();
        notifyDataSetChanged();
    }

    private void addNewPart(RuleBean ruleBean, PartNode afterNode) {
        ruleBean.addPartNode(afterNode, PartNode.newInstance());
        resetFocus();
        this.lines = ruleBean.getCompactLines();
        notifyDataSetChanged();
    }

    /**
     * A long press goes straight to edit mode, skipping the menu; returning true consumes the
     * event so the plain click does not also fire.
     */
    private class onPointLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            final Object tag = v.getTag();
            if (tag instanceof PointNode) {
                final PointNode pointNode = (PointNode) tag;

                enterEditMode(pointNode);
                return true;
            }
            return false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_LINE;
    }


    /**
     * Opens a single-choice list of the punctuation string array with the line's current mark
     * preselected. Choosing one writes it to the LineNode and updates the label directly, with no
     * rebind.
     */
    private class OnPunctuationClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            final LineNode lineNode = (LineNode) v.getTag();
            if (lineNode == null) {
                return;
            }

            final String[] punctuations = context.getResources().getStringArray(R.array.punctuation);
            // Stays -1 when the current mark is not in the array, which leaves no item
            // preselected.
            int choice = -1;
            final String curSelPunc = lineNode.getPunctuation();

            for (int i = 0; i < punctuations.length; i++) {
                if (punctuations[i].equals(curSelPunc)) {
                    choice = i;
                    break;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setSingleChoiceItems(punctuations, choice, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    lineNode.setPunctuation(punctuations[which]);
                    ((TextView) v).setText(punctuations[which]);
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * A short tap on the row background opens RuleLineDialog with this adapter, so the dialog can
     * act on the row's CompactLine.
     */
    private class onLineClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final Object tag = v.getTag();
            if (tag instanceof CompactLine) {
                CompactLine compactLine = (CompactLine) tag;
                RuleLineDialog ruleLineDialog = new RuleLineDialog(context, RuleAdapter.this, compactLine);
                ruleLineDialog.show();
            }
        }
    }

    /**
     * Builds a menu whose length depends on the row: two line actions always, two more when the
     * row starts a group, and one more when it starts a part.
     */
    private class onLineLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {

            final Object tag = v.getTag();
            if (tag instanceof CompactLine) {
                final CompactLine compactLine = (CompactLine) tag;

                ArrayList<String> itemList = new ArrayList<>();
                itemList.add("添加新行");
                itemList.add("删除此行");
                if(compactLine.isGroupFlag()) {
                    itemList.add("添加变体");
                    itemList.add("添加新组");
                }

                if(compactLine.isPartFlag()) {
                    itemList.add("添加新段");
                }

                String[] items = new String[itemList.size()];
                itemList.toArray(items);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The handler maps which to actions by its position in the full five-item
                        // order, from new line (0) to new part (4).
                        if (which == 0) {
                            //添加新行
                            addNewLine(compactLine.getOptionNode(), compactLine.getLineNode());

                        } else if (which == 1) {
                            //删除此行
                            deleteLine(compactLine.getOptionNode(), compactLine.getLineNode());

                        } else if (which == 2) {
                            //添加新变体
                            addNewOption(compactLine.getGroupNode(), compactLine.getOptionNode());

                        } else if (which == 3) {
                            //添加新组
                            addNewGroup(compactLine.getPartNode(), compactLine.getGroupNode());

                        } else if (which == 4) {
                            //添加新段
                            addNewPart(compactLine.getRuleBean(), compactLine.getPartNode());
                        }
                    }
                });
                builder.show();
                return true;
            }
            return false;
        }
    }

    /**
     * Holds a fixed array of nine point views, one for each MAX_POINTS slot, plus the punctuation,
     * flag and container views. Listeners are attached once here and read tags at click time.
     */
    private class LineViewHolder extends RecyclerView.ViewHolder {

        WordPointView[] wordPointViews = new WordPointView[MAX_POINTS];
        TextView tvPunctuation;
        LinearLayout llRuleLine;
        TextView tvPartFlag;
        TextView tvGroupFlag;

        LineViewHolder(View itemView) {
            super(itemView);
            wordPointViews[0] = itemView.findViewById(R.id.wpv1);
            wordPointViews[1] = itemView.findViewById(R.id.wpv2);
            wordPointViews[2] = itemView.findViewById(R.id.wpv3);
            wordPointViews[3] = itemView.findViewById(R.id.wpv4);
            wordPointViews[4] = itemView.findViewById(R.id.wpv5);
            wordPointViews[5] = itemView.findViewById(R.id.wpv6);
            wordPointViews[6] = itemView.findViewById(R.id.wpv7);
            wordPointViews[7] = itemView.findViewById(R.id.wpv8);
            wordPointViews[8] = itemView.findViewById(R.id.wpv9);
            tvPunctuation = itemView.findViewById(R.id.tvPunctuation);
            tvPartFlag = itemView.findViewById(R.id.tvPartFlag);
            tvGroupFlag = itemView.findViewById(R.id.tvGroupFlag);
            llRuleLine = itemView.findViewById(R.id.llRuleLine);

            for (int i = 0; i < MAX_POINTS; i++) {
                wordPointViews[i].setOnClickListener(new OnPointClickListener());
                wordPointViews[i].setOnLongClickListener(new onPointLongClickListener());
            }

            llRuleLine.setOnClickListener(new onLineClickListener());
            llRuleLine.setOnLongClickListener(new onLineLongClickListener());
            tvPunctuation.setOnClickListener(new OnPunctuationClickListener());
        }

        /**
         * Last applied point count, starting at 0; refresh skips all work when the count is
         * unchanged.
         */
        int length;
        /**
         * Shows the first length point views and sets the rest to GONE. It then moves the
         * punctuation label to child index length + 2 of the row container; with 5 points that is
         * index 7.
         */
        void refresh(int length) {
            if (length != this.length) {
                for (int i = 0; i < MAX_POINTS; i++) {
                    if (i < length) {
                        this.wordPointViews[i].setVisibility(View.VISIBLE);
                    } else {
                        this.wordPointViews[i].setVisibility(View.GONE);
                    }
                }

                llRuleLine.removeView(tvPunctuation);
                llRuleLine.addView(tvPunctuation, length + 2);
                this.length = length;
            }
        }
    }
}
