/*
 * Shows help text in a single TextView that is looked up in onCreateView.
 */
package shanks.scgl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import shanks.scgl.R;
import shanks.scgl.ScglFragment;

public class RuleHelpFragment extends ScglFragment {

    private TextView tvHelpContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_rule_help,container,false);
        tvHelpContent = v.findViewById(R.id.tvHelpContent);
        return v;
    }

    /**
     * Calls made before onCreateView has set tvHelpContent are ignored, and the text is not kept
     * for later.
     */
    public void updateView(String data){
        if(tvHelpContent!=null){
            tvHelpContent.setText(data);
        }
    }
}
