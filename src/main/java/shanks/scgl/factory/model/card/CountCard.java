/*
 * Wraps one integer count, read through getCount.
 */
package shanks.scgl.factory.model.card;

public class CountCard {
    private int count;

    public int getCount() {
        return count;
    }
}
