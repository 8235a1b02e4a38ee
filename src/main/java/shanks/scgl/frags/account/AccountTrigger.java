/*
 * Callbacks an account host implements so its fragments can switch it to login, SMS login, phone
 * login, registration, third-party registration or verification.
 */
package shanks.scgl.frags.account;

public interface AccountTrigger {
    // 激活到登陆界面
    void triggerAccountLogin();

    // 激活到短信登陆界面
    void triggerSmsLogin();

    // 激活到手机登陆界面
    void triggerPhoneLogin();

    // 激活到注册界面
    void triggerRegister();

    // 触发第三方注册
    void trigger3rdRegister(String openId, int type);

    //激活到验证界面
    void triggerIdentify(String phone);
}
