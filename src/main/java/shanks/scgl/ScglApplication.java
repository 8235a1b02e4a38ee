package shanks.scgl;

import shanks.scgl.common.app.Application;
import shanks.scgl.core.rule.PointNode;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.factory.Factory;

/**
 * The app's Application (manifest android:name): sets up the data layer and holds what the
 * editor screens hand on to each other: the poem being written, the rule being edited and the
 * point whose settings are open.
 */
public class ScglApplication extends Application {
    public SCGLPoem currentPoem;
    public RuleBean currentRule;
    public PointNode runtimePoint;

    @Override
    public void onCreate() {
        super.onCreate();
        Factory.setup();
    }
}
