/*
 * Contracts for sorted lists with a side index bar: items expose pinyin and a date, the view
 * supplies its SideBarView, the presenter rebuilds the index from a list.
 */
package shanks.scgl.factory.presenter;

import java.util.Date;
import java.util.List;

import shanks.scgl.common.widget.sort.SideBarView;

public interface SortContract {
    interface View{
        SideBarView getSideBarView();
    }
    interface Presenter <Model extends Sortable>{
        void updateIndex(List<Model> models);
    }
    interface Sortable{
        String getPinyin();
        Date getDate();
    }
}
