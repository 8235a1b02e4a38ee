/*
 * Shows a read-only preview of a poem: title, author, preface, content formatted along the rule
 * graph's runtime path, annotations, and a row of tag chips. Views are looked up in onCreateView,
 * so updateView quietly does nothing until that has run. updateView fills the text fields and then
 * calls updateTagsView. updateTagsView collects tags from the poem, the rule and the last runtime
 * stack into a TagArray and inflates one chip per tag, all sharing one margin layout object.
 */
package shanks.scgl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.qiujuer.genius.ui.Ui;

import shanks.scgl.R;
import shanks.scgl.SCGLPoem;
import shanks.scgl.ScglFragment;
import shanks.scgl.core.RuntimeStack;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.TagArray;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.core.rule.RuleGraph;
import shanks.scgl.core.utils.StringUtils;
import shanks.scgl.view.FlowLayout;

public class PreviewFragment extends ScglFragment{

    private TextView tvPoemTitle,tvPoemAuthor,tvPreface,tvContent,tvAnnotations;
    private FlowLayout flTags;

    /**
     * Built once in onCreateView and passed to every tag chip added in updateTagsView, so chips
     * all get the same WRAP_CONTENT size and margins.
     */
    private ViewGroup.MarginLayoutParams tagLayoutParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_preview,container,false);
        tvPoemTitle = v.findViewById(R.id.tvPoemTitle);
        tvPoemAuthor = v.findViewById(R.id.tvPoemAuthor);
        tvPreface = v.findViewById(R.id.tvPreface);
        tvContent = v.findViewById(R.id.tvContent);
        tvAnnotations = v.findViewById(R.id.tvAnnotations);
        flTags = v.findViewById(R.id.flTags);
        // Needs getResources for the dip conversion, so it runs here while the fragment is
        // attached, before any tag can be added.
        initTagLayoutParams();
        return v;
    }

    /**
     * 根据诗作和规则更新视图
     * @param poem 诗作
     * @param ruleGraph 规则图
     */
    public void updateView(SCGLPoem poem,RuleGraph ruleGraph){
        // A null tvPoemTitle means onCreateView has not run yet, so callers may call this early
        // without a crash; nothing is updated in that case.
        if(poem==null||tvPoemTitle==null||ruleGraph==null){
            return;
        }
        tvPoemTitle.setText(poem.getTitle());
        tvPoemAuthor.setText(poem.getAuthor());
        String preface = poem.getPoemBean().getPreface();
        // An empty or null preface gets a fixed placeholder text instead of a blank field;
        // annotations below are handled the same way.
        if(StringUtils.isEmpty(preface)){
            tvPreface.setText("暂无小序");
        }else{
            tvPreface.setText(preface);
        }
        tvContent.setText(poem.getFormattedContent(ruleGraph.getRuntimePath(),true));
        String annotations = poem.getAnnotations();
        if(StringUtils.isEmpty(annotations)){
            tvAnnotations.setText("暂无注解");
        }else{
            tvAnnotations.setText(annotations);
        }
        updateTagsView(poem,ruleGraph);
    }

    public void updateTagsView(SCGLPoem poem,RuleGraph ruleGraph){
        // Old chips are cleared first so repeated updates replace the tags rather than appending
        // to them.
        flTags.removeAllViews();
        TagArray tags = new TagArray();
        PoemBean poemBean = poem.getPoemBean();
        // Tag order is rhyme book name, rhyme info of the last runtime stack, rule tags for the
        // poem's language, then the runtime stack's own tags.
        tags.addTags(RhymeBook.getName(poemBean.getRhymeBook(), poemBean.getLang()));
        if(ruleGraph!=null&&ruleGraph.getLastRuntimeStack()!=null){
            String rhymeInfo = ruleGraph.getLastRuntimeStack().getRhymeInfo(getActivity());
            if(!StringUtils.isEmpty(rhymeInfo)) {
                tags.addTags(rhymeInfo);
            }
        }
        RuleBean ruleBean = ruleGraph.getRuleBean();
        if (ruleBean != null) {
            tags.addTags(ruleBean.getTags(poem.getPoemBean().getLang()));
        }
        RuntimeStack runtimeStack = ruleGraph.getLastRuntimeStack();
        if (runtimeStack != null) {
            tags.addTags(runtimeStack.getTags());
        }
        for(String tagName:tags.getTags()){
            // Inflated without a parent, so the layout's own layout_ attributes are not applied;
            // tagLayoutParams supplies size and margins when the chip is added.
            TextView tagView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.cell_tag,null);
            tagView.setText(tagName);
            flTags.addView(tagView,tagLayoutParams);
        }
    }

    private void initTagLayoutParams(){
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams = new ViewGroup.MarginLayoutParams(params);
        // Margin of 2dp on each side, in pixels; on a screen with density 3.0 that is 6px.
        int margin = (int) Ui.dipToPx(getResources(),2);
        tagLayoutParams.setMargins(margin,margin,margin,margin);
    }
}
