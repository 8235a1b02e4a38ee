/*
 * Registers a DBFlow database whose file name and schema version come from these constants.
 */
package shanks.scgl.factory.model.db.rhyme;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = RhymeDatabase.NAME,version = RhymeDatabase.VERSION)
public class RhymeDatabase {

    static final String NAME = "rhymeBook109";
    static final int VERSION = 2;

}
