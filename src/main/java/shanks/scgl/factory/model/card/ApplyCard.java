/*
 * Data holder for target, type, description, attachment, applicant and creation time, with no
 * methods.
 */
package shanks.scgl.factory.model.card;

import java.util.Date;

public class ApplyCard {
    private String id;
    private String targetId;
    private int type;
    private String desc;
    private String attach;
    private String applicantId;
    private Date createAt;
}
