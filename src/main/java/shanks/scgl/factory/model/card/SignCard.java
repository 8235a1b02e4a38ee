/*
 * Holds the last sign time, a count and a point total, all read-only through getters and filled
 * only after the empty constructor.
 */
package shanks.scgl.factory.model.card;

import java.util.Date;

public class SignCard {

    private Date lastSignAt;

    private int count;
    private int point;

    public SignCard(){

    }

    public final int getCount() {
        return count;
    }

    public final Date getLastSignAt() {
        return lastSignAt;
    }

    public final int getPoint() {
        return point;
    }
}
