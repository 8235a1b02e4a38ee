package shanks.scgl.factory.data.helper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.factory.model.db.scgl.ScglDatabase;
import shanks.scgl.factory.model.db.scgl.Session;
import shanks.scgl.factory.persistence.Account;

/**
 * 数据库的辅助工具类：
 * 辅助完成数据库的增加、删除，并通知关注该类数据的监听者
 */
public class DbHelper {
    private static final DbHelper instance = new DbHelper();

    // 观察者的集合：Class<观察的表> -> Set<ChangedListener>
    private final Map<Class<?>, Set<ChangedListener>> changedListeners = new HashMap<>();

    private DbHelper() {
    }

    /**
     * 添加一个监听
     *
     * @param tClass   对某个表关注
     * @param listener 监听者
     * @param <Model>  表的范型
     */
    public static <Model extends BaseModel> void addChangedListener(final Class<Model> tClass,
                                                                  ChangedListener<Model> listener) {
        synchronized (instance.changedListeners) {
            Set<ChangedListener> changedListeners = instance.changedListeners.get(tClass);
            if (changedListeners == null) {
                changedListeners = new HashSet<>();
                instance.changedListeners.put(tClass, changedListeners);
            }
            changedListeners.add(listener);
        }
    }

    /**
     * 删除某一个表的某一个监听器
     */
    public static <Model extends BaseModel> void removeChangedListener(final Class<Model> tClass,
                                                                     ChangedListener<Model> listener) {
        synchronized (instance.changedListeners) {
            Set<ChangedListener> changedListeners = instance.changedListeners.get(tClass);
            if (changedListeners != null) {
                changedListeners.remove(listener);
            }
        }
    }

    /**
     * 新增或者修改的统一方法：在一个异步事务中保存，成功后通知监听者（在数据库线程）
     *
     * @param tClass  传递一个Class信息
     * @param models  这个Class对应的实例的数组
     * @param <Model> 这个实例的范型，限定条件是BaseModel
     */
    @SafeVarargs
    public static <Model extends BaseModel> void save(final Class<Model> tClass,
                                                      final Model... models) {
        transact(tClass, true, models);
    }

    /**
     * 进行删除数据库的统一封装方法
     */
    @SafeVarargs
    public static <Model extends BaseModel> void delete(final Class<Model> tClass,
                                                        final Model... models) {
        transact(tClass, false, models);
    }

    @SafeVarargs
    private static <Model extends BaseModel> void transact(final Class<Model> tClass,
                                                           final boolean save,
                                                           final Model... models) {
        if (models == null || models.length == 0)
            return;

        DatabaseDefinition definition = FlowManager.getDatabase(ScglDatabase.class);
        definition.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                ModelAdapter<Model> adapter = FlowManager.getModelAdapter(tClass);
                if (save) {
                    adapter.saveAll(Arrays.asList(models), databaseWrapper);
                } else {
                    adapter.deleteAll(Arrays.asList(models), databaseWrapper);
                }
            }
        }).success(new Transaction.Success() {
            @Override
            public void onSuccess(Transaction transaction) {
                if (save) {
                    instance.notifySave(tClass, models);
                } else {
                    instance.notifyDelete(tClass, models);
                }
            }
        }).build().execute();
    }

    private Set<ChangedListener> getListeners(Class<?> modelClass) {
        synchronized (changedListeners) {
            Set<ChangedListener> listeners = changedListeners.get(modelClass);
            return listeners == null ? null : new HashSet<>(listeners);
        }
    }

    /**
     * 进行通知调用：保存
     */
    @SuppressWarnings("unchecked")
    private <Model extends BaseModel> void notifySave(final Class<Model> tClass,
                                                      final Model... models) {
        final Set<ChangedListener> listeners = getListeners(tClass);
        if (listeners != null && listeners.size() > 0) {
            // 通用的通知
            for (ChangedListener<Model> listener : listeners) {
                listener.onDataSave(models);
            }
        }

        // 消息变化，应该通知会话列表更新
        if (Message.class.equals(tClass)) {
            updateSession((Message[]) models);
        }
    }

    /**
     * 进行通知调用：删除
     */
    @SuppressWarnings("unchecked")
    private <Model extends BaseModel> void notifyDelete(final Class<Model> tClass,
                                                        final Model... models) {
        final Set<ChangedListener> listeners = getListeners(tClass);
        if (listeners != null && listeners.size() > 0) {
            for (ChangedListener<Model> listener : listeners) {
                listener.onDataDelete(models);
            }
        }

        if (Message.class.equals(tClass)) {
            updateSession((Message[]) models);
        }
    }

    /**
     * 从消息中找出对应的会话，刷新会话的最新消息；别人发来的新消息计为未读
     *
     * @param messages Message 列表
     */
    private void updateSession(Message... messages) {
        Map<Session.Identify, Integer> unread = new LinkedHashMap<>();
        for (Message message : messages) {
            if (message.getSender() == null && message.getGroup() == null) {
                continue;
            }
            Session.Identify identify = Session.buildIdentify(message);
            boolean incoming = message.getSender() != null
                    && !message.getSender().getId().equals(Account.getUserId());
            if (!incoming && message.getGroup() == null && message.getReceiver() != null) {
                // 自己发出的消息属于与接收者的会话
                identify = new Session.Identify();
                identify.type = 1;
                identify.id = message.getReceiver().getId();
            }
            Integer count = unread.get(identify);
            unread.put(identify, (count == null ? 0 : count) + (incoming ? 1 : 0));
        }

        Session[] sessions = new Session[unread.size()];
        int index = 0;
        for (Map.Entry<Session.Identify, Integer> entry : unread.entrySet()) {
            Session session = SessionHelper.findFromLocal(entry.getKey().id);
            if (session == null) {
                session = new Session(entry.getKey());
            }
            // 把会话的最新消息与头像、标题刷新
            session.refresh();
            session.setUnReadCount(session.getUnReadCount() + entry.getValue());
            sessions[index++] = session;
        }
        save(Session.class, sessions);
    }

    /**
     * 通知监听器
     */
    @SuppressWarnings({"unused", "unchecked"})
    public interface ChangedListener<Data> {
        void onDataSave(Data... list);

        void onDataDelete(Data... list);
    }
}
