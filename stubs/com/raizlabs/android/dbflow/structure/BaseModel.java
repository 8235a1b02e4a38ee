package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Stand-in for DBFlow: a model that loads itself through its table's adapter.
 * It holds no field, so Gson sees only the model's own fields.
 */
public class BaseModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    /** Fills this model (often a foreign-key stub holding only its id) from its row. */
    public void load() {
        getModelAdapter().load(this);
    }
}
