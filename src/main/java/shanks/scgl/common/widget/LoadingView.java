package shanks.scgl.common.widget;

import androidx.annotation.StringRes;

/**
 * A placeholder that shows the loading, empty, error or ok state of the content it stands for.
 */
public interface LoadingView {
    void triggerEmpty();

    void triggerNetError();

    void triggerError(@StringRes int strRes);

    void triggerLoading();

    void triggerOk();

    void triggerOkOrEmpty(boolean isOk);
}
