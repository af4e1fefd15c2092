/*
 * Screen for setting a warning amount together with an optional phone number and email. initView
 * wires the submit button and attaches a watcher that keeps the amount field to a plain
 * non-negative number with at most two decimals. It then starts a request that fills all three
 * fields with the stored values. submit validates the input and posts the three values, and the
 * screen closes once the server reports success. A progress indicator is shown from the start of
 * the submit request until it finishes.
 */
package sybeto.huozhu.plugin_wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.core.utils.ToastUtils;
import sybeto.huozhu.plugin_wallet.model.WarnMoneyModel;

/**
 * 设置预警金额
 */
public class PluginWalletWarnActivity extends BaseActivity {
    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_warn;
    }

    @Override
    public void initView() {
        findViewById(R.id.right_just_text).setVisibility(View.VISIBLE);
        getCenter_txt().setText("设置预警金额");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        evMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips a leading "." and a leading "0" before another digit, so an amount
                // below one such as "0.5" stays. Only one character is removed per change, and
                // the edit triggers this watcher again, so "00" collapses step by step.
                if (s.toString().matches("0\\d.*") || s.toString().startsWith(".")) {
                    s.delete(0, 1);
                }
                // 保留两位小数
                int posDot = s.toString().indexOf(".");  // 返回给定字符在此字符串中第一次出现处的索引,如无返回-1
                if (posDot > 0) {  // 有小数点
                    // Counts the digits after the dot and removes a third one when it appears.
                    // Example: "12.345" gives posDot 2 and 6 - 2 - 1 = 3 decimals, so delete(5, 6)
                    // drops the "5" and leaves "12.34". The posDot > 0 test also skips a string
                    // that still begins with a dot.
                    if (s.toString().length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });

        // 获得预警金额
        getWarnMoney();
    }

    /**
     * 获得预警金额
     */
    private void getWarnMoney() {
        OkGo.<WarnMoneyModel>post(WalletApi.URL_GET_WARN_MONEY)
                .execute(new AesCallBack<WarnMoneyModel>(context,false) {
                    @Override
                    public void onSuccess(Response<WarnMoneyModel> response) {
                        super.onSuccess(response);
                        // Setting evMoney here also runs the amount watcher, so the stored value
                        // passes through the same trimming as typed input.
                        evEmail.setText(response.body().getEmail());
                        evMoney.setText(response.body().getMoney());
                        evPhone.setText(response.body().getPhone());
                    }
                });
    }

    private void submit() {
        // Only the amount is required. Phone and email are checked only when filled in, so an
        // empty phone or email is sent as an empty string. The checks run in order, and the first
        // one that fails shows its toast and stops the submit.
        if (StringUtils.isEmpty(evMoney.getText().toString())) {
            ToastUtils.showShort(context, "请输入预警金额");
        } else if (!StringUtils.isEmpty(evPhone.getText().toString()) && !StringUtils.isMobileNumber(evPhone.getText().toString())) {
            ToastUtils.showShort(context, "请输入正确的手机号");
        } else if (!StringUtils.isEmpty(evEmail.getText().toString()) && !checkEmailFormat(evEmail.getText().toString())) {
            ToastUtils.showShort(context, "请输入正确的邮箱地址");
        } else {
            HttpParams params = new HttpParams();
            params.put("money", evMoney.getText().toString());
            params.put("phone", evPhone.getText().toString());
            params.put("email", evEmail.getText().toString());
            OkGo.<List<String>>post(WalletApi.setWarningMoney)
                    .params(params)
                    .execute(new AesCallBack<List<String>>(context) {
                        @Override
                        public void onStart(Request<List<String>, ? extends Request> request) {
                            super.onStart(request);
                            onProgressStart();
                        }

                        @Override
                        public void onSuccess(Response<List<String>> response) {
                            super.onSuccess(response);
                            // The screen closes only on success, so the entered values stay on
                            // screen when the request fails.
                            finish();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            onProgressEnd();
                        }
                    });
        }

    }

    /**
     * 校验邮箱格式
     */
    private boolean checkEmailFormat(String content) {
        String REGEX = "^\\w+((-\\w+)|(\\.\\w+))*@\\w+(\\.\\w{2,3}){1,3}$";
        Pattern p = Pattern.compile(REGEX);
        Matcher matcher = p.matcher(content);
        return matcher.matches();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @BindView(R.id.ev_money)
    EditText evMoney;
    @BindView(R.id.ev_phone)
    EditText evPhone;
    @BindView(R.id.ev_email)
    EditText evEmail;
    @BindView(R.id.submit)
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields below to the views of this activity's layout.
        ButterKnife.bind(this);
    }
}
