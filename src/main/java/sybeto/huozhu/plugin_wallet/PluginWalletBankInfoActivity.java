/*
 * Collects a bank name, an account name and a card number, and posts them to
 * WalletApi.URL_ADD_BANK. The bank field is not typed: tapping it opens
 * PluginWalletChooseBankActivity for a result, and onActivityResult writes the chosen name back
 * into it. One TextWatcher, shared by all three fields, re-runs checkData after every edit, so the
 * confirm button is enabled only while none of them is empty. Pressing it runs bindBank, which
 * validates again, shows progress during the request and closes the screen on success.
 */
package sybeto.huozhu.plugin_wallet;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.ToastUtils;

/**
 * Form for binding a bank card: bank picked from PluginWalletChooseBankActivity, account name and
 * card number typed in, then posted to WalletApi.URL_ADD_BANK.
 */
public class PluginWalletBankInfoActivity extends BaseActivity {

    @BindView(R.id.bank_choose_bank)
    TextView mBankChooseBank;
    @BindView(R.id.bank_account_name)
    EditText mBankAccountName;
    @BindView(R.id.bank_account_num)
    EditText mBankAccountNum;
    @BindView(R.id.bank_confirm)
    Button mBankConfirm;


    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_bank_info;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        findViewById(R.id.container_title_back).setVisibility(View.GONE);
        getCenter_txt().setText("添加银行卡");
        mBankChooseBank.setOnClickListener((View view) -> {
            Intent intent = new Intent(context, PluginWalletChooseBankActivity.class);
            // Request code 23 must match the check in onActivityResult, or the picked bank would
            // never be written into the field.
            startActivityForResult(intent, 23);
        });
        mBankConfirm.setOnClickListener((View view) -> {
            bindBank();
        });
        // Starts disabled because every field begins empty; the watchers added below re-enable it
        // once checkData finds text in all three.
        mBankConfirm.setEnabled(false);
        mBankAccountNum.addTextChangedListener(mTextWatcher);
        // The bank TextView is watched as well, so the setText in onActivityResult re-runs
        // checkData and picking a bank can enable the button.
        mBankChooseBank.addTextChangedListener(mTextWatcher);
        mBankAccountName.addTextChangedListener(mTextWatcher);
    }

    /**
     * Checks the fields in screen order and reports only the first problem as a toast; the request
     * is sent only when every check passes. The card number needs at least 16 characters: a
     * 15-digit entry stops at the length toast, while a 16- or 19-digit one is posted.
     */
    private void bindBank() {
        if (!TextUtils.isEmpty(mBankChooseBank.getText().toString())) {
            if (!TextUtils.isEmpty(mBankAccountName.getText().toString())) {
                if (!TextUtils.isEmpty(mBankAccountNum.getText().toString())) {
                    if (mBankAccountNum.getText().length() >= 16) {
                        // OkGo calls onFinish after either success or error, so the progress
                        // started here is closed in both cases.
                        onProgressStart();
                        OkGo.<List<String>>post(WalletApi.URL_ADD_BANK)
                                .params("bank_name", mBankChooseBank.getText().toString())
                                .params("account", mBankAccountName.getText().toString())
                                .params("card_num", mBankAccountNum.getText().toString())
                                .execute(new AesCallBack<List<String>>(context) {
                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        PluginWalletBankInfoActivity.this.onProgressEnd();
                                    }

                                    @Override
                                    public void onSuccess(Response<List<String>> response) {
                                        // Only a successful response closes the screen, and no
                                        // result is set for the caller.
                                        PluginWalletBankInfoActivity.this.finish();
                                    }
                                });
                    } else {
                        ToastUtils.showShort(context, "请填写正确的银行卡号");
                    }
                } else {
                    ToastUtils.showShort(context, "请填写银行卡号");
                }
            } else {
                ToastUtils.showShort(context, "请填写账户名");
            }

        } else {
            ToastUtils.showShort(context, "请选择银行名称");
        }
    }

    /**
     * Repeats bindBank's emptiness checks but not its 16-character rule, so the button can be
     * enabled for a short card number that bindBank then rejects with a toast.
     */
    private void checkData() {
        if (mBankChooseBank.getText().length() != 0 && mBankAccountName.getText().length() != 0 && mBankAccountNum.getText().length() != 0) {
            mBankConfirm.setEnabled(true);
        } else {
            mBankConfirm.setEnabled(false);
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkData();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, which leaves any bank name chosen earlier in place.
        if (resultCode == RESULT_OK && requestCode == 23) {
            mBankChooseBank.setText(data.getStringExtra("name"));
        }
    }
}
