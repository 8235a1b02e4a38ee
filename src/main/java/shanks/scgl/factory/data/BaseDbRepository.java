/*
 * A cache of database rows of one model class that listens to DbHelper change events between load
 * and dispose. Saved rows that pass isRequired are merged into dataList, replaced in place when
 * isSame matches and appended otherwise; deleted rows are removed, and each change sends a fresh
 * copy of the list to the callback. DbFlow query results come in through onListQueryResult and
 * take the same save path. Access to dataList is guarded by synchronizing on it.
 */
package shanks.scgl.factory.data;

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.model.db.scgl.BaseDbModel;
import shanks.scgl.utils.CollectionUtil;

/**
 * 基础的数据库仓库：
 * 实现对数据库的基本的监听操作，保存的数据通过 isRequired 过滤后进入列表，每次变化回调一份列表的副本
 */
public abstract class BaseDbRepository<Data extends BaseDbModel>
        implements DbDataSource<Data>,
        DbHelper.ChangedListener<Data>,
        QueryTransaction.QueryResultListCallback<Data> {
    // 和Presenter交互的回调
    private SucceedCallback<List<Data>> callback;
    // 当前缓存的数据
    protected final List<Data> dataList = new ArrayList<>();
    // 当前范型对应的真实的Class信息
    private Class<Data> dataClass;

    @SuppressWarnings("unchecked")
    public BaseDbRepository() {
        // 拿当前类的范型数组信息
        Type type = getClass().getGenericSuperclass();
        // Walks up the superclasses until it reaches BaseDbRepository<X>, so deeper subclasses
        // work too; X must be a concrete class for the cast to Class to succeed.
        while (!(type instanceof ParameterizedType)
                || ((ParameterizedType) type).getRawType() != BaseDbRepository.class) {
            type = ((Class<?>) (type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
        }
        dataClass = (Class<Data>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    @Override
    public void load(SucceedCallback<List<Data>> callback) {
        // load stores the callback and registers the listener; it runs no query itself.
        this.callback = callback;
        // 进行数据库监听操作
        registerDbChangedListener();
    }

    @Override
    public void dispose() {
        // 取消监听，销毁数据
        this.callback = null;
        DbHelper.removeChangedListener(dataClass, this);
        synchronized (dataList) {
            dataList.clear();
        }
    }

    // 数据库统一通知的地方：增加／更改
    @Override
    public void onDataSave(Data... list) {
        boolean isChanged = false;
        synchronized (dataList) {
            // 当数据库数据变更的操作
            for (Data data : list) {
                // 是关注的，需要的数据
                if (isRequired(data)) {
                    insertOrUpdate(data);
                    // Set for every required row, even one equal to the cached row, so any row
                    // passing isRequired leads to a notify.
                    isChanged = true;
                }
            }
        }
        // 有数据变更，则进行界面刷新
        if (isChanged) {
            // Called outside the lock; notifyDataChange takes the lock only while copying.
            notifyDataChange();
        }
    }

    // 数据库统一通知的地方：删除
    @Override
    public void onDataDelete(Data... list) {
        boolean isChanged = false;
        synchronized (dataList) {
            for (Data data : list) {
                // Walks backwards so removing index i does not shift entries still to be checked,
                // and every cached match of each deleted row is removed.
                for (int i = dataList.size() - 1; i >= 0; i--) {
                    if (isSame(dataList.get(i), data)) {
                        dataList.remove(i);
                        isChanged = true;
                    }
                }
            }
        }
        if (isChanged) {
            notifyDataChange();
        }
    }

    // DbFlow 框架通知的回调
    @Override
    public void onListQueryResult(QueryTransaction transaction, List<Data> tResult) {
        // 数据库加载数据成功
        if (tResult.size() == 0) {
            // An empty result still notifies, so the presenter receives an empty list.
            notifyDataChange();
            return;
        }
        // 转变为数组
        Data[] datas = CollectionUtil.toArray(tResult, dataClass);
        // 回到数据保存的流程
        onDataSave(datas);
    }

    // 插入或者更新
    protected void insertOrUpdate(Data data) {
        int index = indexOf(data);
        if (index >= 0) {
            replace(index, data);
        } else {
            insert(data);
        }
    }

    // 更新操作，更新某个坐标下的数据
    protected void replace(int index, Data data) {
        // Remove then add at the same index keeps the row's place in the order.
        dataList.remove(index);
        dataList.add(index, data);
    }

    // 添加方法
    protected void insert(Data data) {
        dataList.add(data);
    }

    // 查询一个数据是否在当前的缓存数据中，如果在则返回坐标
    protected int indexOf(Data newData) {
        int index = -1;
        for (Data data : dataList) {
            index++;
            if (isSame(data, newData)) {
                return index;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static boolean isSame(BaseDbModel data, BaseDbModel other) {
        return data.isSame(other);
    }

    /**
     * 检查一个数据是否是我关注的数据
     *
     * @param data Data
     * @return True是我关注的数据
     */
    protected abstract boolean isRequired(Data data);

    /**
     * 添加数据库的监听操作
     */
    protected void registerDbChangedListener() {
        DbHelper.addChangedListener(dataClass, this);
    }

    // 通知界面刷新的方法：回调一份副本
    protected void notifyDataChange() {
        // The callback is read once into a local, so a dispose in between cannot null it during
        // the call; the copy keeps later changes from reaching the receiver.
        SucceedCallback<List<Data>> callback = this.callback;
        if (callback != null) {
            List<Data> copy;
            synchronized (dataList) {
                copy = new ArrayList<>(dataList);
            }
            callback.onDataLoaded(copy);
        }
    }
}
