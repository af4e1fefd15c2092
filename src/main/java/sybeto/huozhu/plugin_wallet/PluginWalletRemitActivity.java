/*
 * Collects an offline remittance application. The amount arrives fixed in the RechargeModel passed
 * through the intent; the user enters account name, bank and account number, picks the remittance
 * date and uploads a photo of the receipt. A picked image is shown at once, then uploaded by first
 * posting to getStsToken and handing the returned parameters to UploadFileUtil; urlPic holds the
 * uploaded URL and stays empty until that upload finishes. The submit button runs checkIsAvailable
 * and, if every field is filled, posts everything to applyRemittance, then opens the success
 * screen and closes this one.
 */
package sybeto.huozhu.plugin_wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.net.Api;
import sybeto.huozhu.core.utils.GlideHelper;
import sybeto.huozhu.core.utils.ToastUtils;
import sybeto.huozhu.core.view.BottomSheetDialogCircle;
import sybeto.huozhu.plugin_wallet.util.UploadFileUtil;
import sybeto.huozhu.plugin_wallet.view.TimePicker.PickerDialog;

public class PluginWalletRemitActivity extends BaseActivity {

    @BindView(R.id.et_money)
    TextView etMoney;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_num)
    EditText etBankNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.choose_pic)
    ImageView choosePic;
    @BindView(R.id.recharge)
    Button recharge;
    /**
     * Empty until an upload succeeds; checkIsAvailable refuses to submit while it is empty.
     */
    String urlPic = "";
    /**
     * Recharge amount taken from the incoming model, shown read-only in etMoney and sent as money.
     */
    String money;
    /**
     * Value derived from the picked date by Utils.getTime and sent as remittance_time; it is null
     * until a date is picked.
     */
    String timeStamp;

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_remit;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("汇款申请");
        // Requires the previous screen to pass a RechargeModel under "rechargeModel"; the amount
        // is read from it once, here.
        RechargeModel rechargeModel = (RechargeModel) getIntent().getSerializableExtra("rechargeModel");
        money = rechargeModel.getRecharge_fee();
        etMoney.setText(money);
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerDialog.Builder builder = new PickerDialog.Builder(context);
                builder.setOnDateSelectedListener(new PickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String[] date) {
                        // Joins the three picked parts with hyphens for display, and converts that
                        // same text into the timestamp that is sent on submit.
                        String dateText = date[0] + "-" + date[1] + "-" + date[2];
                        tvTime.setText(dateText);
                        timeStamp = Utils.getTime(dateText);
                        LogUtils.e("timeStamp-->" + timeStamp + "/" + date);
                    }
                }).create().show();
            }
        });

        choosePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoose();
            }
        });

        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkIsAvailable()) {
                    submit();
                }
            }
        });
    }

    private void showChoose() {
        // Offers camera or album in a bottom sheet, reusing the choose-type layout with its two
        // options relabeled; each option dismisses the sheet before starting the pick.
        final BottomSheetDialogCircle dialogCircle = new BottomSheetDialogCircle(context);
        View content = View.inflate(context, R.layout.plugin_wallet_view_choose_type, null);
        dialogCircle.setContentView(content);
        dialogCircle.show();
        TextView online = content.findViewById(R.id.online);
        online.setText("拍照");
        TextView offline = content.findViewById(R.id.offline);
        offline.setText("从相册选择");
        online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCircle.dismiss();
                ChoosePicFromCamera(false);
            }
        });
        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCircle.dismiss();
                ChoosePicFromLocal(false, 1);
            }
        });
        content.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCircle.dismiss();
            }
        });
    }

    @Override
    protected void chooseSuccess(final File file) {
        super.chooseSuccess(file);
        // The progress indicator opened here is closed on upload success, on upload failure, or on
        // an error from the token request.
        onProgressStart();
        // Shows the local file at once; it is replaced by the uploaded URL once the upload
        // succeeds. Until then no receipt is sent, so an earlier one never stands for this file.
        urlPic = "";
        GlideHelper.displayImage(context, file, choosePic);
        // Fetches upload credentials first; the response body is passed unchanged to
        // UploadFileUtil together with the same file.
        OkGo.<UploadFileUtil.UploadParam>post(Api.BaseUrl + "getStsToken")
                .execute(new AesCallBack<UploadFileUtil.UploadParam>(context,false) {
                    @Override
                    public void onSuccess(Response<UploadFileUtil.UploadParam> response) {
                        super.onSuccess(response);
                        UploadFileUtil util = new UploadFileUtil(context);
                        util.upload(file, response.body(), new UploadFileUtil.CallBack() {
                            @Override
                            public void progress(int currentSize) {
                            }

                            @Override
                            public void success(String url) {
                                // Only this callback sets urlPic, which is what allows submitting;
                                // the preview then switches to the uploaded image.
                                urlPic = url;
                                onProgressEnd();
                                GlideHelper.displayImage(context, urlPic, choosePic);
                            }

                            @Override
                            public void fail(String msg) {
                                // On failure urlPic stays empty, so the user must pick an image
                                // again before submitting.
                                onProgressEnd();
                                LogUtils.e("UPLOAD-FAIL" + msg);
                                ToastUtils.showShort(context, "汇款凭证上传失败，请重新上传");
                            }
                        });
                    }

                    @Override
                    public void onError(Response<UploadFileUtil.UploadParam> response) {
                        super.onError(response);
                        onProgressEnd();
                    }
                });
    }

    private void submit() {
        // Sends the form as entered. checkIsAvailable has already made sure the three text fields,
        // the date text and urlPic are all non-empty.
        HttpParams params = new HttpParams();
        params.put("account_name", etName.getText().toString());
        params.put("bank_name", etBankName.getText().toString());
        params.put("account", etBankNum.getText().toString());
        params.put("remittance_time", timeStamp);
        params.put("pic", urlPic);
        params.put("money", money);
        OkGo.<List<String>>post(WalletApi.applyRemittance)
                .params(params)
                .execute(new AesCallBack<List<String>>(context) {
                    @Override
                    public void onStart(Request<List<String>, ? extends Request> request) {
                        super.onStart(request);
                        onProgressStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onProgressEnd();
                    }

                    @Override
                    public void onSuccess(Response<List<String>> response) {
                        super.onSuccess(response);
                        // Finishing after opening the success screen keeps Back from returning to
                        // the submitted form.
                        startActivity(new Intent(context, PluginWalletRemitSuccessActivity.class));
                        finish();
                    }
                });
    }

    private boolean checkIsAvailable() {
        boolean isAvailable = false;
        // Checks the fields top to bottom and stops at the first empty one, showing that field's
        // hint as the message. For example, with name and bank filled but no account number, only
        // the account-number hint appears.
        if (etName.getText().length() == 0) {
            ToastUtils.showShort(context, etName.getHint());
        } else if (etBankName.getText().length() == 0) {
            ToastUtils.showShort(context, etBankName.getHint());
        } else if (etBankNum.getText().length() == 0) {
            ToastUtils.showShort(context, etBankNum.getHint());
        } else if (tvTime.getText().length() == 0) {
            ToastUtils.showShort(context, tvTime.getHint());
        } else if (urlPic.length() == 0) {
            // Also shown while an upload is still running or after it failed, since urlPic is set
            // only on success.
            ToastUtils.showShort(context, "请上传汇款凭证");
        } else {
            isAvailable = true;
        }
        return isAvailable;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; they are null before this call.
        ButterKnife.bind(this);
    }
}
