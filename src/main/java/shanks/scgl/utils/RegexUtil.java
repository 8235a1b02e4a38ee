package shanks.scgl.utils;

import java.util.regex.Pattern;

/**
 * Input checks of the account screens: mobile numbers, e-mail addresses and Chinese names.
 */
public class RegexUtil {
    // mainland mobile numbers: 11 digits starting with 1 and 3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isChinese(String text) {
        return text != null && CHINESE.matcher(text).matches();
    }
}
