/*
 * Links presenter and view both ways on construction and unlinks them on destroy; getView then
 * returns null, so asynchronous callers check it first.
 */
package shanks.scgl.factory.presenter;

public class BasePresenter<T extends BaseContract.View>
        implements BaseContract.Presenter{

    private T view;

    public BasePresenter(T view) {
        setView(view);
    }

    protected void setView(T view) {
        this.view = view;
        // The view must be non-null here, because setPresenter is called on it immediately.
        this.view.setPresenter(this);
    }

    protected final T getView() {
        return view;
    }

    @Override
    public void start() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void destroy() {
        if (view != null) {
            view.setPresenter(null);
        }
        this.view = null;
    }
}
