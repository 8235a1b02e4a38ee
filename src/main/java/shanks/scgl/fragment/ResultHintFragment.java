/*
 * Lists the check messages of a rule graph as rows, one CheckResultItemView per message in list
 * order. If none of them is an error or a warning, a final pass row with a success message is
 * appended.
 */
package shanks.scgl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import shanks.scgl.R;
import shanks.scgl.ScglFragment;
import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.rule.MessageItem;
import shanks.scgl.core.rule.RuleGraph;
import shanks.scgl.view.CheckResultItemView;

public class ResultHintFragment extends ScglFragment {

    private LinearLayout llRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_result_hint,container,false);
        llRoot = v.findViewById(R.id.llRoot);
        return v;
    }

    public void updateView(RuleGraph ruleGraph){
        if(ruleGraph==null){
            return;
        }
        // llRoot is only set in onCreateView; before that the update is skipped.
        if(llRoot==null){
            return;
        }
        ArrayList<MessageItem> messages=ruleGraph.getResultMessages();
        // Previous rows are removed so the list reflects only the current graph's messages.
        llRoot.removeAllViews();
        // Set when any message is ERROR or WARNING; results of other kinds do not set it.
        boolean flag=false;
        for(MessageItem messageItem:messages){
            CheckResultItemView checkResultItemView = new CheckResultItemView(getActivity());
            CheckResult result = messageItem.getResult();
            if(CheckResult.ERROR==result||CheckResult.WARNING==result){
                flag=true;
            }
            checkResultItemView.setErrorType(messageItem.getResult());
            checkResultItemView.setErrorContent(messageItem.getMessage());
            llRoot.addView(checkResultItemView);
        }
        // For example, an empty message list, or one holding only non-error, non-warning results,
        // ends with a single PASS row.
        if(!flag){
            CheckResultItemView checkResultItemView = new CheckResultItemView
                    (getActivity());
            checkResultItemView.setErrorType(CheckResult.PASS);
            checkResultItemView.setErrorContent("恭喜,没有发现错误!");
            llRoot.addView(checkResultItemView);
        }
    }
}
