// Stand-in for the uCrop library (com.yalantis.ucrop), written from the app's calls.
package com.yalantis.ucrop;

/**
 * The request/result codes and the extra names the app passes to and reads from UCropActivity.
 */
public final class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";

    private UCrop() {
    }
}
