package shanks.scgl.frags.user;

/**
 * Callback contract for the account security action and for a binding action chosen by an int
 * type.
 */
public interface UserTrigger {

    void triggerAccountSecurity();

    void triggerBind(int type);

}
