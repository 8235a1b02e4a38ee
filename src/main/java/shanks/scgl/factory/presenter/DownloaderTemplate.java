/*
 * Runs a paged download that keeps fetching batches until a requested count is used up or the
 * server returns nothing, tracking progress in a PageIndex row found by key and refId. Subclasses
 * supply the network call, the handling of each batch, and each batch's smallest and largest
 * ordering value. start registers the pair with DownloadTaskCenter; download releases it when it
 * stops on an empty or final batch, a failed response or an exception. Batches run one after
 * another through Factory.runOnSingleTask.
 */
package shanks.scgl.factory.presenter;

import android.util.Log;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.db.scgl.PageIndex;
import shanks.scgl.factory.model.db.scgl.PageIndex_Table;

public abstract class DownloaderTemplate<Model> {
    /**
     * temp holds the largest value seen in the current run, min or max moves to the edge of the
     * last batch, and count is how many items remain.
     */
    protected PageIndex pageIndex;
    protected boolean ascending;
    protected String key;
    protected String refId;

    public DownloaderTemplate(String refId,String key, boolean ascending) {
        this.refId=refId;
        this.key = key;
        this.ascending = ascending;
    }

    public void start(final int count) {
        // A pair already being downloaded makes this call return silently, dropping duplicate
        // starts.
        if (!DownloadTaskCenter.getTaskCenter().register(key,refId))return;
        Factory.runOnSingleTask(new Runnable() {
            @Override
            public void run() {
                pageIndex = getPageIndex();
                // With no stored row, an all-zero index is built in memory only; it is first
                // written to the database in clearTask.
                if (pageIndex == null) {
                    createIndex();
                }
                // The requested count applies only when the index count is 0; a nonzero count is
                // kept.
                initCount(count);
                download();
            }
        });
    }

    private PageIndex getPageIndex() {
        return SQLite.select()
                .from(PageIndex.class)
                .where(PageIndex_Table.key.eq(key))
                .and(PageIndex_Table.refId.eq(refId))
                .querySingle();
    }

    private void createIndex() {
        synchronized (DownloaderTemplate.class){
            pageIndex = new PageIndex();
            pageIndex.setKey(key);
            pageIndex.setMin(0);
            pageIndex.setMax(0);
            pageIndex.setCount(0);
            pageIndex.setTemp(0);
            pageIndex.setRefId(refId);
        }
    }

    private void initCount(int count) {
        synchronized (DownloaderTemplate.class){
            if (pageIndex != null && pageIndex.getCount() == 0) {
                pageIndex.setCount(count);
            }
        }
    }

    private void download() {
        Call<RspModel<List<Model>>> call = createCall();
        if (call == null) {
            android.util.Log.e(getClass().getSimpleName(), "download: createCall failed.");
            DownloadTaskCenter.getTaskCenter().unRegister(key,refId);
            return;
        }
        try {
            // execute() runs the request synchronously on the single-task thread.
            Response<RspModel<List<Model>>> response = call.execute();
            RspModel<List<Model>> rspModel = response.body();
            // 如果成功
            if (rspModel != null && rspModel.success()) {
                List<Model> models = rspModel.getResult();
                if (models == null || models.size() == 0) {
                    clearTask();
                    return;
                }
                // 保存并有可能分发
                doDispatch(models);
                // 更新索引
                if (updateIndex(models)) {
                    // 继续加载
                    Factory.runOnSingleTask(new Runnable() {
                        @Override
                        public void run() {
                            // The next batch is queued as a new single task instead of looping
                            // inside this one.
                            download();
                        }
                    });
                } else {
                    clearTask();
                }
            } else {
                // 出现服务器做不到的错误
                Factory.decodeRspCode(rspModel, null);
                // A missing body is logged as code 500. The index is not saved here or on an
                // exception, so batches dispatched earlier in this run leave the stored row
                // unchanged.
                Log.e(getClass().getSimpleName(),"download: " +
                        (rspModel == null?500:rspModel.getCode()));
                DownloadTaskCenter.getTaskCenter().unRegister(key,refId);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(),"download: " + e.getMessage());
            // 出现异常
            DownloadTaskCenter.getTaskCenter().unRegister(key,refId);
        }
    }

    /**
     * Example, descending: count 20 and batch values 100..91 give temp 100, max 91 and count 10,
     * so another batch follows; a batch 90..81 then gives max 81 and count 0, returning false.
     * Ascending moves min to the batch's largest value instead.
     */
    private boolean updateIndex(List<Model> models) {
        if (pageIndex == null || models == null || models.size() == 0) {
            return false;
        }
        long temp = pageIndex.getTemp();
        long max = getMax(models);
        if (max > temp) {
            // 保存最大缓存
            pageIndex.setTemp(max);
        }
        // 判断升降序
        if (ascending) {
            pageIndex.setMin(getMax(models));
        } else {
            pageIndex.setMax(getMin(models));
        }
        int count = pageIndex.getCount() - models.size();
        pageIndex.setCount(count);
        return count > 0;
    }

    private void clearTask() {
        // 如果temp不为零
        if (pageIndex.getTemp() != 0) {
            pageIndex.setMin(pageIndex.getTemp());
        }
        pageIndex.setMax(0);
        pageIndex.setTemp(0);
        pageIndex.setCount(0);
        DbHelper.save(PageIndex.class,pageIndex);
        DownloadTaskCenter.getTaskCenter().unRegister(key,refId);
    }

    protected abstract Call<RspModel<List<Model>>> createCall();

    protected abstract void doDispatch(List<Model> models);

    protected abstract long getMax(List<Model> models);

    protected abstract long getMin(List<Model> models);

}
