package shanks.scgl.wxapi;

/**
 * Hands the WeChat callback's events on. Nothing in the app waits for one yet, so the last
 * event posted is kept until someone asks for it.
 */
public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();
    private volatile Object last;

    public static EventDispatcher getDefault() {
        return instance;
    }

    public void post(Object event) {
        last = event;
    }
}
