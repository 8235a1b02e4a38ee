package shanks.scgl.factory.presenter;

import java.util.List;

import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.DbDataSource;

/**
 * A list presenter fed by a local data source: start() asks the source to load and keeps it
 * listening; the loaded Data arrive in onDataLoaded, where the subclass turns them into the
 * adapter's ViewModels. destroy() lets go of the source.
 */
public abstract class BaseSourcePresenter<Data, ViewModel,
        Source extends DbDataSource<Data>,
        View extends BaseContract.RecyclerView>
        extends BaseRecyclerPresenter<ViewModel, View>
        implements DataSource.SucceedCallback<List<Data>> {

    protected Source source;

    public BaseSourcePresenter(Source source, View view) {
        super(view);
        this.source = source;
    }

    @Override
    public void start() {
        super.start();
        if (source != null)
            source.load(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (source != null)
            source.dispose();
        source = null;
    }
}
