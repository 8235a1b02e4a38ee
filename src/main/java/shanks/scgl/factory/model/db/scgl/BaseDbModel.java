package shanks.scgl.factory.model.db.scgl;

import com.raizlabs.android.dbflow.structure.BaseModel;

import shanks.scgl.factory.utils.DiffUiDataCallback;

/**
 * Base for the db models, combining BaseModel persistence with DiffUiDataCallback.UiDataDiffer.
 */
public abstract class BaseDbModel<Model> extends BaseModel implements DiffUiDataCallback.UiDataDiffer<Model> {
}
