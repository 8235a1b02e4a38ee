/*
 * Gson exclusion rule that skips every field whose declared type is DBFlow's ModelAdapter, so such
 * fields are neither serialized nor filled in. Whole classes are never skipped.
 */
package shanks.scgl.factory.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class DBFlowExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return (f.getDeclaredClass().equals(ModelAdapter.class));
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
