/*
 * Binds an email address or a phone number to the account. The int "TYPE" argument chooses the
 * layout and the presenter calls: 1 means email and any other value means phone. The get button
 * starts a 60-second countdown and asks the presenter to send a code to the typed address, and
 * submit sends the address and the code for binding. The presenter answers through showLoading,
 * showError, getIcSuccess and bindSuccess, which lock or unlock the inputs. The countdown's
 * onFinish doubles as the reset path after an error, and both back presses and a finished bind
 * hand control to the host's triggerAccountSecurity.
 */
package shanks.scgl.frags.user;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.factory.presenter.BaseContract;


import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseFragment;

import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;

import shanks.scgl.factory.presenter.user.BindContract;
import shanks.scgl.factory.presenter.user.BindPresenter;

/**
 * 绑定手机和邮箱的Fragment
 */
public class BindFragment extends BaseFragment<BindContract.Presenter>
        implements BindContract.View {
    /**
     * Used when the arguments carry no "TYPE" entry, which selects the phone variant.
     */
    public static final int DEFAULT_TYPE = 0;

    public int type;
    public UserTrigger host;

    @BindView(R.id.btn_get_ic)
    Button btnGetIc;

    @BindView(R.id.btn_submit)
    net.qiujuer.genius.ui.widget.Button btnSubmit;

    @BindView(R.id.edit_identify)
    EditText editIdentify;

    @BindView(R.id.edit_code)
    EditText editCode;

    @BindView(R.id.loading)
    Loading loading;

    public SmsCountDownTimer timer;

    @Override
    public final void readArguments(Bundle bundle) {
        type = bundle.getInt("TYPE", DEFAULT_TYPE);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement UserTrigger, or this cast throws ClassCastException when
        // the fragment attaches.
        host = (UserTrigger) context;
    }

    @Override
    public final int getLayoutId() {
        // Reads type, so readArguments has to run first; otherwise type is still 0 and the phone
        // layout is inflated.
        if (type == 1)
            return R.layout.fragment_email_bind;
        else
            return R.layout.fragment_phone_bind;
    }


    @Override
    public final void initTimer() {
        timer = new SmsCountDownTimer();
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true marks the back press as handled and leaves the next screen to the host.
        host.triggerAccountSecurity();
        return true;
    }

    @Override
    public final BindContract.Presenter createPresenter() {
        return new BindPresenter(this);
    }

    /**
     * Starts the countdown before the request, so the first tick disables the button while a code
     * is being sent; the address is passed exactly as typed, with no trimming or checking here.
     */
    @OnClick(R.id.btn_get_ic)
    public void onGetIcClick() {
        // 开启计时
        timer.start();

        // 发送验证码
        String content = editIdentify.getText().toString();

        if (type == 1)
            ((BindContract.Presenter) presenter).getEmailIc(content);
        else
            ((BindContract.Presenter) presenter).getSmsIc(content);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        String content = editIdentify.getText().toString();
        String code = editCode.getText().toString();

        if (type == 1)
            ((BindContract.Presenter) presenter).emailBind(content, code);
        else
            ((BindContract.Presenter) presenter).phoneBind(content, code);
    }

    /**
     * Shared reset after a code is sent, after an error and when the countdown ends; it leaves
     * btnGetIc alone because the timer manages that button.
     */
    public final void enableInputs() {
        loading.stop();
        editIdentify.setEnabled(true);
        editCode.setEnabled(true);
        btnSubmit.setEnabled(true);
    }

    @Override
    public final void showLoading() {
        super.showLoading();
        loading.start();
        editIdentify.setEnabled(false);
        editCode.setEnabled(false);
        btnSubmit.setEnabled(false);
    }

    @Override
    public final void showError(@StringRes int str) {
        super.showError(str);

        // cancel stops the ticks but does not call onFinish, so onFinish is called by hand to
        // re-enable the get button and restore its label at once.
        timer.cancel();
        timer.onFinish();

        enableInputs();
    }

    @Override
    public final void getIcSuccess() {
        Application.showToast(R.string.prompt_get_ic_success);
        enableInputs();
    }

    @Override
    public final void bindSuccess() {
        host.triggerAccountSecurity();
    }

    /**
     * 倒计时
     */
    public final class SmsCountDownTimer extends CountDownTimer {
        public final String tipFormat;

        public SmsCountDownTimer() {
            // Runs 60 000 ms and ticks every 1000 ms; onTick turns the remaining milliseconds into
            // whole seconds, e.g. 45 300 ms shows 45 in the prompt_remain_seconds format.
            super(60 * 1000, 1000);
            tipFormat = getString(R.string.prompt_remain_seconds);
        }

        @Override
        public final void onFinish() {
            // 激活状态
            enableInputs();

            btnGetIc.setEnabled(true);
            btnGetIc.setText(R.string.label_get_sms);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // 值改变
            String str = String.format(tipFormat, (int) millisUntilFinished / 1000);
            btnGetIc.setEnabled(false);
            btnGetIc.setText(str);
        }
    }
}
