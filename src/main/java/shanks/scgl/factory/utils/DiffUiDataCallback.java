package shanks.scgl.factory.utils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares an old and a new list of items for DiffUtil: the same item by isSame, the same
 * displayed content by isUiContentSame.
 */
public class DiffUiDataCallback<T extends DiffUiDataCallback.UiDataDiffer<T>> extends DiffUtil.Callback {
    private final List<T> mOldList, mNewList;

    public DiffUiDataCallback(List<T> mOldList, List<T> mNewList) {
        this.mOldList = mOldList;
        this.mNewList = mNewList;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T beanOld = mOldList.get(oldItemPosition);
        T beanNew = mNewList.get(newItemPosition);
        return beanNew.isSame(beanOld);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        T beanOld = mOldList.get(oldItemPosition);
        T beanNew = mNewList.get(newItemPosition);
        return beanNew.isUiContentSame(beanOld);
    }

    /**
     * Implemented by the items of a list compared by DiffUiDataCallback.
     */
    public interface UiDataDiffer<T> {
        boolean isSame(T old);

        boolean isUiContentSame(T old);
    }
}
