/*
 * Manages two word grids: a rhyme panel of collected words shown in red, and a same-rhyme list
 * whose words are red when already on the panel. panelWords is the shared state; it decides
 * colours and keeps the panel free of duplicates. A same-rhyme word can be added to the panel by
 * click or through a long-press menu. Panel words open an online dictionary on click, and a long
 * press offers lookup or removal. Views, colours, sizes and listeners are set in onCreateView, and
 * both update methods return early until it has run.
 */
package shanks.scgl.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.qiujuer.genius.ui.Ui;

import shanks.scgl.R;
import shanks.scgl.ScglFragment;
import shanks.scgl.common.activity.OnlineWebViewActivity;
import shanks.scgl.view.FlowLayout;

public class RhymePanelFragment extends ScglFragment {

    private static final String TAG = "RhymePanelFragment";

    private FlowLayout flRhymePanel,flSameRhyme;
    private TextView tvSameRhymeHint;

    /**
     * Resolved once in onCreateView; red marks words present in panelWords, black the rest.
     */
    private int colorRed,colorBlack;

    /**
     * One square size shared by every word view in both grids: 25sp converted to pixels, for
     * example 50x50 px at a scaled density of 2.
     */
    private ViewGroup.MarginLayoutParams layoutParams;

    private SameRhymeItemClickListener sameRhymeItemClickListener;
    private SameRhymeItemLongClickListener sameRhymeItemLongClickListener;
    private RhymePanelItemClickListener rhymePanelItemClickListener;
    private RhymePanelItemLongClickListener rhymePanelItemLongClickListener;

    /**
     * Ordered list of panel words without duplicates; it outlives each updateRhymePanel call, so
     * the panel accumulates words.
     */
    private ArrayList<String> panelWords = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_rhyme_panel,container,false);
        flRhymePanel = v.findViewById(R.id.flRhymePanel);
        flSameRhyme = v.findViewById(R.id.flSameRhyme);
        tvSameRhymeHint = v.findViewById(R.id.tvSameRhymeHint);

        colorRed = getResources().getColor(R.color.alertImportant);
        colorBlack = getResources().getColor(R.color.textPrimary);

        int width = (int) Ui.spToPx(getResources(),25);
        int height = width;

        layoutParams = new ViewGroup.MarginLayoutParams(width,height);

        // One instance of each listener serves every word view, since each reads its word from the
        // clicked TextView's text.
        sameRhymeItemClickListener = new SameRhymeItemClickListener();
        sameRhymeItemLongClickListener=new SameRhymeItemLongClickListener();
        rhymePanelItemClickListener = new RhymePanelItemClickListener();
        rhymePanelItemLongClickListener = new RhymePanelItemLongClickListener();

        return v;
    }

    public void updateRhymePanel(ArrayList<String> panelWords){
        if(flRhymePanel==null){
            return;
        }
        flRhymePanel.removeAllViews();
        // Merge step: new words are appended only if absent. For example, panel [a, b] updated
        // with [b, c] becomes [a, b, c]; nothing is removed here.
        for(String word:panelWords){
            if(!this.panelWords.contains(word)){
                this.panelWords.add(word);
            }
        }
        // The grid was cleared above, so the whole merged list is redrawn.
        for(String word:this.panelWords){
            addPanelWord(word);
        }
    }

    /**
     * Text size 16 is in sp, the default unit of setTextSize; padding is 4 raw pixels.
     */
    private TextView createWordView(String word,int color){
        TextView tv = new TextView(getActivity());
        tv.setText(word);
        tv.setTextSize(16);
        tv.setPadding(4,4,4,4);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(color);
        return tv;
    }

    public void updateSameRhyme(String info,ArrayList<String> rhymes){
        if(flSameRhyme==null){
            return;
        }
        flSameRhyme.removeAllViews();
        // tvSameRhymeHint comes from the same view inflation as flSameRhyme, so the null check
        // above covers it.
        tvSameRhymeHint.setText(info);
        for(String word:rhymes){
            addSameRhymeWord(word);
        }
    }

    private void addSameRhymeWord(String word){
        int color = colorBlack;
        // Colour is fixed when the view is created; later panel additions recolour the clicked
        // view in the listeners.
        if(panelWords.contains(word)){
            color = colorRed;
        }
        TextView view=createWordView(word,color);
        flSameRhyme.addView(view,layoutParams);
        view.setOnClickListener(sameRhymeItemClickListener);
        view.setOnLongClickListener(sameRhymeItemLongClickListener);
    }

    private void addPanelWord(final String word){
        TextView view = createWordView(word,colorRed);
        flRhymePanel.addView(view,layoutParams);
        view.setOnClickListener(rhymePanelItemClickListener);
        view.setOnLongClickListener(rhymePanelItemLongClickListener);
    }

    private class SameRhymeItemClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            // Turned red even when the word was already on the panel; the contains check only
            // prevents a duplicate panel entry.
            textView.setTextColor(colorRed);
            String word = textView.getText().toString();
            if(!panelWords.contains(word)){
                panelWords.add(word);
                addPanelWord(word);
            }
        }
    }

    private class RhymePanelItemClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            String word = ((TextView)v).getText().toString();
            // A tap on a panel word opens the online lookup for that word.
            OnlineWebViewActivity.show(getActivity(),word);
        }
    }

    private class SameRhymeItemLongClickListener implements View.OnLongClickListener{
        @Override
        public boolean onLongClick(View v) {
            final TextView textView = (TextView) v;
            final String text = textView.getText().toString();
            // Index 0 adds the word to the panel and 1 opens the dictionary; the which checks
            // below depend on this order.
            String[] items={"添加到韵板","查在线字典"};
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(text);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(which==0){
                        String word = textView.getText().toString();
                        if(!panelWords.contains(word)){
                            panelWords.add(word);
                            addPanelWord(word);
                        }
                        textView.setTextColor(colorRed);
                    }else if(which==1){
                        OnlineWebViewActivity.show(getActivity(),text);
                    }
                }
            });
            builder.show();
            // Returning true consumes the long press, so the view's click listener does not also
            // fire.
            return true;
        }
    }

    private class RhymePanelItemLongClickListener implements View.OnLongClickListener{
        @Override
        public boolean onLongClick(View v) {
            final TextView textView = (TextView) v;
            final String text = textView.getText().toString();
            // Here index 0 is lookup and 1 is removal, the reverse order of the same-rhyme menu.
            String[] items={"查在线字典","从韵板移除"};
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(text);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(which==0){
                        OnlineWebViewActivity.show(getActivity(),text);
                    }else if(which==1){
                        // The word leaves the list and its view is hidden, but the view stays in
                        // flRhymePanel until the next updateRhymePanel rebuilds it from the list.
                        panelWords.remove(text);
                        textView.setVisibility(View.GONE);
                    }
                }
            });
            builder.show();
            return true;
        }
    }
}
