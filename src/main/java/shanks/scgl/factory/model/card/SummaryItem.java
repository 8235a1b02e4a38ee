/*
 * Holds a name with a long size, with no methods.
 */
package shanks.scgl.factory.model.card;

public class SummaryItem {
    private String name;
    private long size;
}
