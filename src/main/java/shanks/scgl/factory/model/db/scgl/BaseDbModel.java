package shanks.scgl.factory.model.db.scgl;

import com.raizlabs.android.dbflow.structure.BaseModel;

import common.ItemCompare;

/**
 * Base for the db models, combining BaseModel persistence with ItemCompare.Comparand.
 */
public abstract class BaseDbModel<Model> extends BaseModel implements ItemCompare.Comparand<Model> {
}
