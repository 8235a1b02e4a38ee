/*
 * Turns rules from a RuleRepository of one RuleType into name-grouped models, updates the
 * alphabetical side bar and refreshes the list through a DiffUtil diff. The repository calls
 * onDataLoaded, and the result goes through getNameModels, then updateIndex, then refreshData.
 * filter sends a search key back to the same repository, which leads to a new onDataLoaded.
 */
package shanks.scgl.factory.presenter.rule;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import shanks.scgl.common.widget.sort.SideBarView;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.factory.data.rule.RuleDataSource;
import shanks.scgl.factory.data.rule.RuleRepository;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.model.db.view.RuleWrapModel;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;
import shanks.scgl.factory.utils.PinyinComparator;

/**
 * 规则表(ViewModel：带姓名关联数量)
 */
public class RuleWrapPresenter extends BaseSourcePresenter<Rule,RuleWrapModel,
        RuleDataSource,RuleWrapContract.View> implements RuleWrapContract.Presenter{

    public RuleWrapPresenter(RuleType type, RuleWrapContract.View view) {
        // The repository is built per RuleType, so one presenter only ever lists rules of that
        // type.
        super(new RuleRepository(type), view);
    }

    @Override
    public void onDataLoaded(List<Rule> data) {
        RuleWrapContract.View view = getView();
        if (view == null)
            return;

        //按名称合并相邻的规则并计数
        List<RuleWrapModel> models = getNameModels(data);

        //更新侧边排序
        updateIndex(models);

        //刷新数据
        List<RuleWrapModel> old = view.getRecyclerAdapter().getItems();
        // The diff compares the adapter's current items with the new models, so only changed rows
        // are redrawn.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback<>(old, models));
        refreshData(result, models);
    }

    /**
     * Merges only neighbouring rules with equal names, so one model per name depends on the data
     * arriving ordered by name. Example: names A, A, B, A give three models: A with incCount
     * called once, then B, then a separate A.
     */
    private List<RuleWrapModel> getNameModels(List<Rule> data){
        List<RuleWrapModel> models = new ArrayList<>();
        RuleWrapModel lastModel = null;
        for (Rule rule : data) {
            if(lastModel!=null && lastModel.getName().equals(rule.getName())){
                lastModel.incCount();
            }else{
                lastModel = new RuleWrapModel(rule);
                models.add(lastModel);
            }
        }
        return models;
    }

    @Override
    public void updateIndex(List<RuleWrapModel> data) {
        RuleWrapContract.View view = getView();
        if (view == null)
            return;

        SideBarView sideBarView = view.getSideBarView();
        if (sideBarView == null)
            return;
        // A placeholder that differs from the real indexers, so the first model normally registers
        // an index.
        String lastIndexer = "-";
        for(int i = 0, len = data.size();i<len; i++){
            RuleWrapModel model = data.get(i);
            String indexer = PinyinComparator.getIndexer(model.getPinyin());
            // Registers only the first position of each indexer. Example: indexers A, A, B, C, C
            // call updateIndex at positions 0, 2 and 3.
            if(!indexer.equals(lastIndexer)){
                sideBarView.updateIndex(model,i );
                lastIndexer = indexer;
            }
        }
    }

    @Override
    public void filter(String key) {
        source.filter(key);
    }
}
