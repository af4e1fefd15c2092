/*
 * Lists the user's bank cards so one can be chosen and returned to the caller as JSON under
 * "data". The list is reloaded from the server in every onResume, marking the card whose id
 * matches the "card_id" extra as checked; the add icon opens PluginWalletBankInfoActivity and the
 * reload on return picks up a new card. Long-pressing a row asks for confirmation, then del posts
 * the card id, and its success reloads the list again.
 */
package sybeto.huozhu.plugin_wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.plugin_wallet.model.BankModel;

public class PluginWalletAddAccountActivity extends BaseActivity {

    @BindView(R.id.bankList)
    RecyclerView bankList;

    /**
     * Shared with the adapter; getData clears and refills it on every load.
     */
    List<BankModel> bankModels = new ArrayList<>();

    /**
     * Id of the card the caller already has selected; rows with an equal card id are shown as
     * checked.
     */
    private String card_id = "";

    private BankModel chooseBank;

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_add_account;
    }

    private BaseQuickAdapter adapter;

    @Override
    public void initView() {
        getCenter_txt().setText("银行账户");
        card_id = getIntent().getStringExtra("card_id");
        getRight_img().setImageResource(R.drawable.plugin_wallet_ic_add_black_24dp);
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, PluginWalletBankInfoActivity.class));
            }
        });
        bankList.setLayoutManager(new LinearLayoutManager(context));
        // Rows show the bank name and getShowName, and the check mark is shown or hidden for each
        // bind so recycled rows never keep a stale state.
        bankList.setAdapter(adapter = new BaseQuickAdapter<BankModel, BaseViewHolder>(R.layout.plugin_wallet_item_bank_card_manager, bankModels) {
            @Override
            protected void convert(BaseViewHolder helper, final BankModel item) {
                if (item.isChecked()) {
                    helper.getView(R.id.bank_account_checked).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.bank_account_checked).setVisibility(View.GONE);
                }
                helper.setText(R.id.bank_account_name, item.getBank_name());
                helper.setText(R.id.bank_account_num, item.getShowName());
                // The listener is set on every bind so it always captures the row's current item.
                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("提示");
                        builder.setMessage("确认删除该银行卡");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });

                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Dismiss first, then delete; the list refreshes only once the
                                // server confirms.
                                del(item);
                            }
                        });
                        builder.create().show();
                        return true;
                    }
                });
            }
        });
        // The adapter must be attached to the RecyclerView before setEmptyView can show the
        // no-bank layout when the list is empty.
        adapter.bindToRecyclerView(bankList);
        View nodata = View.inflate(context, R.layout.plugin_wallet_view_no_bank_data, null);
        adapter.setEmptyView(nodata);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A tap returns the chosen card serialized with Gson and closes the screen at
                // once.
                chooseBank = bankModels.get(i);
                Intent intent = new Intent();
                intent.putExtra("data", new Gson().toJson(chooseBank));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void del(final BankModel bankModel) {
        OkGo.<List<String>>post(WalletApi.URL_DEL_BANK)
                .params("card_id", bankModel.getCard_id())
                .execute(new AesCallBack<List<String>>(context) {
                    @Override
                    public void onStart(Request<List<String>, ? extends Request> request) {
                        super.onStart(request);
                        onProgressStart();
                    }

                    @Override
                    public void onSuccess(Response<List<String>> response) {
                        super.onSuccess(response);
                        // If the deleted card was the selected one, the result is set to an empty
                        // "data" string so the caller can drop it; the screen stays open.
                        if (bankModel.isChecked()) {
                            Intent intent = new Intent();
                            intent.putExtra("data", "");
                            setResult(RESULT_OK, intent);
                        }
                        getData();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onProgressEnd();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after returning from the add-card screen.
        getData();
    }

    private void getData() {
        OkGo.<List<BankModel>>post(WalletApi.URL_BANK_LIST)
                .execute(new AesCallBack<List<BankModel>>(context, false) {
                    @Override
                    public void onSuccess(Response<List<BankModel>> response) {
                        super.onSuccess(response);
                        // Cleared before refilling, so a reload never duplicates rows.
                        bankModels.clear();
                        for (int i = 0; i < response.body().size(); i++) {
                            // getCard_id().equals(card_id) is false when the extra was absent and
                            // card_id is null, so no row is checked then.
                            if (response.body().get(i).getCard_id().equals(card_id)) {
                                response.body().get(i).setChecked(true);
                            }
                            bankModels.add(response.body().get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
