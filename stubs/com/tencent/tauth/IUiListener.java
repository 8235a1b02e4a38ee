package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK: the answer to a login or share request.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
