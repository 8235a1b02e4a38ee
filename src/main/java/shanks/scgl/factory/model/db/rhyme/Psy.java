package shanks.scgl.factory.model.db.rhyme;

/**
 * One entry of the PSY (平水韵) table, which has the same columns as the Clzy table.
 */
public class Psy extends Clzy {
}
