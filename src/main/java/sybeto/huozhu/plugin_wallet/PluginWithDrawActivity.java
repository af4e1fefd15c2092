/*
 * A cash-withdrawal screen: it reads the balance model passed in as JSON, limits the amount field
 * to a number with at most two decimals, and enables submit only when the amount is at least 100,
 * within the available balance and an account is picked. The account comes back as JSON from a
 * picker launched with request code 24. Submitting opens a password dialog whose success callback
 * posts the withdrawal and finishes with RESULT_OK. Its forgot-password path loads a settings
 * plugin and launches a reset screen from it.
 */
package sybeto.huozhu.plugin_wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.didi.virtualapk.internal.LoadedPlugin;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.DialogUtil;
import sybeto.huozhu.core.utils.NoDoubleClickListener;
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.core.utils.ToastUtils;
import sybeto.huozhu.core.utils.click.AntiShake;
import sybeto.huozhu.plugin_wallet.model.BankModel;
import sybeto.huozhu.plugin_wallet.model.MoneyModel;

public class PluginWithDrawActivity extends BaseActivity {

    @BindView(R.id.tv_withdraw_account)
    TextView tvWithdrawAccount;
    @BindView(R.id.ll_withdraw_account)
    LinearLayout llWithdrawAccount;
    @BindView(R.id.et_withdraw_input_money)
    EditText etWithdrawInputMoney;
    @BindView(R.id.tv_withdraw_available)
    TextView tvWithdrawAvailable;
    @BindView(R.id.tv_withdraw_extra)
    TextView tvWithdrawExtra;
    @BindView(R.id.btn_withdraw_submit)
    Button btnWithdrawSubmit;

    /**
     * Parsed in initView from the "moneyModel" extra; its available amount caps both checkData and
     * submit.
     */
    MoneyModel moneyModel;
    /**
     * Null until onActivityResult parses a picked account; null keeps submit disabled and blocks
     * submit().
     */
    private BankModel checkBankModel;
    /**
     * Kept as a field so the forgot-password callback can dismiss the dialog after launching the
     * reset screen.
     */
    Dialog dialog;
    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_withdraw;
    }


    @Override
    public void initView() {
        getRight_txt().setText("提现明细");
        getCenter_txt().setText("提现");
        // The caller must pass the model as a JSON string under "moneyModel"; the lines below
        // dereference it directly.
        moneyModel = new Gson().fromJson(getIntent().getStringExtra("moneyModel"), MoneyModel.class);
        // Starts disabled because the amount field is empty and no account is chosen yet.
        btnWithdrawSubmit.setEnabled(false);
        tvWithdrawExtra.setText(moneyModel.getOutputStr());
        tvWithdrawAvailable.setText(StringUtils.keepTwoDecimals(Double.parseDouble(moneyModel.getCanOutputMoney())) + "元");
        etWithdrawInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // no leading zero or dot, at most two decimal places
                if (s.toString().startsWith("0") || s.toString().startsWith(".")) {
                    // Drops one leading character, so an amount cannot begin with 0 or a dot.
                    s.delete(0, 1);
                }
                int posDot = s.toString().indexOf(".");

                // Trims a third decimal digit: for "12.345", posDot is 2 and 6-2-1 = 3 > 2, so
                // index 5 is deleted, leaving "12.34".
                if (posDot > 0 && s.toString().length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
                // Re-evaluates the submit button after every edit.
                checkData();
            }
        });
        getRight_txt().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(context, PluginWalletWithDrawListDetailActivity.class));
            }
        });
    }

    /**
     * Enables submit only if the amount is non-empty, at least 100, not above canOutputMoney, and
     * an account is selected. With 250 available, "300" or "99" disables it and "150" enables it.
     */
    private void checkData() {
        if ((etWithdrawInputMoney.getText().length() == 0) ||
                (Float.parseFloat(etWithdrawInputMoney.getText().toString()) < 100)
                || checkBankModel == null
                || Float.parseFloat(etWithdrawInputMoney.getText().toString()) > Float.parseFloat(moneyModel.getCanOutputMoney())) {
            btnWithdrawSubmit.setEnabled(false);
        } else {
            btnWithdrawSubmit.setEnabled(true);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both bound views route here through the binding's debouncing listeners.
     */
    @OnClick({R.id.ll_withdraw_account, R.id.btn_withdraw_submit})
    public void onViewClicked(View view) {
        // When AntiShake.check reports this view id, the click is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_withdraw_account:
                Intent intent = new Intent(context, PluginWalletAddAccountActivity.class);
                // Passes the current card id, or an empty string when none is picked, so the
                // picker can tell.
                intent.putExtra("card_id", checkBankModel != null ? checkBankModel.getCard_id() : "");
                // Request code 24 must match the check in onActivityResult.
                startActivityForResult(intent, 24);
                break;
            case R.id.btn_withdraw_submit:
                submit();
                break;
        }
    }

    /**
     * Repeats checkData's conditions and shows a toast for the first one that fails, then asks for
     * the order password.
     */
    private void submit() {

        if (checkBankModel == null) {
            ToastUtils.showShort(context, "请添加提现账号");
        } else {
            final String money = etWithdrawInputMoney.getText().toString();
            if (StringUtils.isEmpty(money)) {
                ToastUtils.showShort(context, "请输入提现金额");
            } else if (Float.parseFloat(money) < 100) {
                ToastUtils.showShort(context, "最低提现金额为100元");
            } else if (Float.parseFloat(etWithdrawInputMoney.getText().toString()) > Float.parseFloat(moneyModel.getCanOutputMoney())) {
                ToastUtils.showShort(context, "超出余额");
            } else {
                dialog = DialogUtil.showInputPwd(context, new DialogUtil.CheckStatusCallBack() {
                    @Override
                    public void success(String password) {
                        HttpParams params = new HttpParams();
                        params.put("card_id", checkBankModel.getCard_id());
                        params.put("orderpassword", password);
                        // The amount is sent exactly as typed, after the watcher's trimming.
                        params.put("money", money);

                        OkGo.<List<String>>post(WalletApi.URL_PUT_FORWARD)
                                .params(params)
                                .execute(new AesCallBack<List<String>>(context) {
                                    @Override
                                    public void onSuccess(Response<List<String>> response) {
                                        super.onSuccess(response);
                                        // Closes the screen only on success; the caller receives
                                        // RESULT_OK.
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public void startForgetPwd() {
                        loadPlugin("plugin_setting", new LoadPlugin() {
                            @Override
                            public void plugin(LoadedPlugin plugin) {
                                try {
                                    // The reset screen is resolved by class name through the
                                    // loaded plugin's class loader; if it is missing, the
                                    // exception is only printed and the dialog stays open.
                                    Intent intent = new Intent(context, plugin.getClassLoader().loadClass("sybeto.huozhu.plugin_setting.ResetPwdActivity"));
                                    startActivity(intent);
                                    dialog.dismiss();
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the account picker's request and only when it returns RESULT_OK; cancelling
        // keeps the previous account.
        if (requestCode == 24 && resultCode == RESULT_OK) {
            try {
                checkBankModel = new Gson().fromJson(data.getStringExtra("data"), BankModel.class);
                tvWithdrawAccount.setText(checkBankModel.getBank_name() + checkBankModel.getShowName());
            } catch (Exception e) {
                // Any parse or display failure clears the selection and restores the placeholder,
                // so submit stays disabled.
                checkBankModel = null;
                tvWithdrawAccount.setText("请添加提现账号");
                e.printStackTrace();
            }
            // Re-runs validation because the account may have changed from absent to present or
            // the reverse.
            checkData();
        }

    }

}
