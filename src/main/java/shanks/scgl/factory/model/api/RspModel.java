/*
 * Generic envelope for server replies: a status code, a message, a typed result and a time.
 * success() is the single check for a good reply, and it accepts two codes, SUCCEED (1) and
 * SUCCESS (200). The error constants fall roughly into ranges: 2xxx account, 3xxx creation, 400x
 * parameters, 404x not found, 5xxx service and 6xxx business rules, plus the plain ERROR (400) and
 * ERROR_UNKNOWN (0). These codes form their own namespace, so a value such as 3001 here means
 * nothing from PushCard.
 */
package shanks.scgl.factory.model.api;

import java.util.Date;

public class RspModel<T> {
    //成功状态
    public static final int SUCCEED = 1;
    /**
     * There are two success codes. success() accepts either, so never test against just one.
     */
    public static final int SUCCESS = 200;
    /**
     * 0 is neither success value, so success() is false for it.
     */
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_PARAMETERS = 4001;
    //特殊异常：已经存在账户
    public static final int ERROR_PARAMETERS_EXIST_ACCOUNT = 4002;
    //特殊异常：已经存在名字
    public static final int ERROR_PARAMETERS_EXIST_NAME = 4003;
    //特殊异常：已经存在phone
    public static final int ERROR_PARAMETERS_EXIST_PHONE = 4004;

    //特殊异常：已经存在邮箱
    public static final int ERROR_PARAMETERS_EXIST_EMAIL = 4005;

    //特殊异常：验证码不匹配
    public static final int ERROR_PARAMETERS_IDENTIFY_CODE = 4006;

    //特殊异常：已经存在qq
    public static final int ERROR_PARAMETERS_EXIST_QQ = 4007;

    //特殊异常：已经存在sina
    public static final int ERROR_PARAMETERS_EXIST_SINA = 4008;

    /**
     * Generic failure code, distinct from SUCCESS (200), so success() rejects it.
     */
    public static final int ERROR = 400;
    public static final int ERROR_ACCOUNT_TOKEN = 2001;
    public static final int ERROR_ACCOUNT_LOGIN = 2002;
    public static final int ERROR_ACCOUNT_REGISTER = 2003;

    public static final int ERROR_ACCOUNT_QQ_NOT_BIND = 2004;
    public static final int ERROR_ACCOUNT_SINA_NOT_BIND = 2005;
    public static final int ERROR_ACCOUNT_PHONE_NOT_BIND = 2006;
    public static final int ERROR_ACCOUNT_EMAIL_NOT_BIND = 2007;
    public static final int ERROR_ACCOUNT_LOCKED = 2008;

    public static final int ERROR_ACCOUNT_NO_PERMISSION = 2010;

    public static final int ERROR_SERVICE = 5001;
    public static final int ERROR_SERVICE_BUSY = 5002;

    public static final int ERROR_OSS_PERM_GRANT = 5003;
    public static final int ERROR_CREATE_USER = 3001;
    public static final int ERROR_CREATE_GROUP = 3002;
    public static final int ERROR_CREATE_MESSAGE = 3003;

    public static final int ERROR_CREATE_WEIBO = 3004;
    public static final int ERROR_CREATE_COMMENT = 3005;

    /**
     * Not-found codes run from 4041 to 4047; 4046 and 4047 are declared further down.
     */
    public static final int ERROR_NOT_FOUND_USER = 4041;
    public static final int ERROR_NOT_FOUND_GROUP = 4042;
    public static final int ERROR_NOT_FOUND_GROUP_MEMBER = 4043;
    public static final int ERROR_NOT_FOUND_WEIBO = 4044;
    public static final int ERROR_NOT_FOUND_ANTH = 4045;

    /**
     * Business-rule codes run from 6001 to 6008 but are not declared in order; 6002 comes after
     * 6005.
     */
    public static final int ERROR_BUSINESS_TOO_MANY_FOLLOW = 6001;

    public static final int ERROR_NOT_FOUND_POEM = 4046;

    public static final int ERROR_BUSINESS_ALREADY_MARK = 6003;

    public static final int ERROR_NOT_FOUND_KEEP = 4047;

    public static final int ERROR_BUSINESS_ANTH_NOT_EMPTY = 6004;

    public static final int ERROR_BUSINESS_ANTH_IS_FULL = 6005;

    public static final int ERROR_BUSINESS_NO_SUFFICIENT_POINT = 6002;

    public static final int ERROR_BUSINESS_POEM_IS_BIND = 6006;

    public static final int ERROR_BUSINESS_NOT_VIP = 6007;

    public static final int ERROR_BUSINESS_IS_BLACK = 6008;
    /**
     * The only field success() reads.
     */
    private int code;
    private String message;
    /**
     * Payload typed by the caller's T; its shape depends on the request.
     */
    private T result;
    private Date time;

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final T getResult() {
        return result;
    }

    /**
     * Either success value passes: code 1 gives true, code 200 gives true, and 4001 gives false.
     */
    public final boolean success() {
        return code == SUCCEED || code == SUCCESS;
    }
}
