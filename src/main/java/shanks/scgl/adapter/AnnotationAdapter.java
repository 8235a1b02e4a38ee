/*
 * Feeds a list view with one row per annotation node, showing a sequence label, the word the
 * annotation refers to and the annotation text. Each row has move-up and move-down arrows that
 * swap the annotation with its neighbour in the list, mark the poem as needing a save and redraw
 * the list. The list passed to the constructor is reordered in place, so its holder sees the new
 * order.
 */
package shanks.scgl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import shanks.scgl.R;
import shanks.scgl.core.poem.AnnotationNode;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.poem.WordNode;
import shanks.scgl.core.utils.StringUtils;

public class AnnotationAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private PoemBean poemBean;
    /**
     * Display order is the order of this list, and the arrow handlers mutate it directly.
     */
    private ArrayList<AnnotationNode> annotationNodes;

    public AnnotationAdapter(Context context, PoemBean poemBean, ArrayList<AnnotationNode> annotationNodes) {
        this.context = context;
        this.annotationNodes = annotationNodes;
        this.poemBean = poemBean;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return annotationNodes.size();
    }

    @Override
    public Object getItem(int i) {
        return annotationNodes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and caches the child views only for new rows; recycled rows reuse the holder
        // stored in the tag.
        if(convertView == null){
            convertView = this.layoutInflater.inflate(R.layout.list_item_annotation, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The arrows carry the row index in their tag, rewritten on every bind because a recycled
        // row may now sit at another position.
        viewHolder.ivMoveDown.setTag(i);
        viewHolder.ivMoveUp.setTag(i);
        AnnotationNode annotationNode = annotationNodes.get(i);
        viewHolder.tvSequence.setText(StringUtils.getSequence(i));
        viewHolder.tvValue.setText(annotationNode.getAnnotation());
        // The referenced word is looked up by id in the poem; when no word is found the row shows
        // a dash.
        WordNode wordNode = poemBean.getWord(annotationNode.getRefWordID());
        String word;
        if(wordNode != null){
            word = wordNode.getWord();
        }else{
            word = "-";
        }
        viewHolder.tvWord.setText(word);
        return convertView;
    }

    /**
     * Click listeners are attached once per holder and read the row index from the view tag
     * instead of capturing a position.
     */
    private class ViewHolder{
        TextView tvSequence, tvWord, tvValue;
        ImageView ivMoveDown, ivMoveUp;
        ViewHolder(View parent){
            tvSequence = parent.findViewById(R.id.tvSequence);
            tvWord = parent.findViewById(R.id.tvWord);
            tvValue = parent.findViewById(R.id.tvAnnotation);
            ivMoveUp = parent.findViewById(R.id.ivMoveUp);
            ivMoveDown = parent.findViewById(R.id.ivMoveDown);
            ivMoveDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int idx = Integer.parseInt(v.getTag().toString());
                    // The last row cannot move down, e.g. with three rows index 2 only shows a
                    // toast.
                    if(idx == annotationNodes.size() - 1){
                        Toast.makeText(context, "已经到底了", Toast.LENGTH_SHORT).show();
                    }else{
                        AnnotationNode annotationNode = annotationNodes.get(idx);
                        // Remove then insert one place later swaps with the next item: [A,B,C] at
                        // index 0 becomes [B,C], then [B,A,C].
                        annotationNodes.remove(idx);
                        annotationNodes.add(idx + 1, annotationNode);
                        poemBean.setNeedSave(true);
                        notifyDataSetChanged();
                    }
                }
            });
            ivMoveUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int idx = Integer.parseInt(v.getTag().toString());
                    // The first row cannot move up and only shows a toast.
                    if(idx == 0){
                        Toast.makeText(context, "已经到顶了", Toast.LENGTH_SHORT).show();
                    }else{
                        AnnotationNode annotationNode = annotationNodes.get(idx);
                        // Remove then insert one place earlier swaps with the previous item:
                        // [A,B,C] at index 2 becomes [A,B], then [A,C,B].
                        annotationNodes.remove(idx);
                        annotationNodes.add(idx - 1, annotationNode);
                        poemBean.setNeedSave(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

}
