/*
 * Base fragment that, on view creation, stores the host activity's application, cast to
 * ScglApplication, in a protected field for subclasses; the superclass supplies the view.
 */
package shanks.scgl;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ScglFragment extends Fragment {

    protected ScglApplication application;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        application = (ScglApplication) getActivity().getApplication();
        return view;
    }
}
