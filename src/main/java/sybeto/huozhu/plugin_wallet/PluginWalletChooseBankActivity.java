/*
 * Shows fourteen fixed bank names and returns the tapped one to its caller. The same array backs
 * the RecyclerView adapter through Arrays.asList and also supplies the result, so a list position
 * maps straight to the same index in banks. The chosen name goes back under the extra key "name",
 * which PluginWalletBankInfoActivity reads in onActivityResult.
 */
package sybeto.huozhu.plugin_wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;

public class PluginWalletChooseBankActivity extends BaseActivity {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * The order here is the display order. Adding or removing a name changes both the list and the
     * returned value, since both read this array.
     */
    String[] banks = new String[]{"中国工商银行",
            "中国农业银行",
            "中国银行",
            "中国建设银行",
            "交通银行",
            "中信银行",
            "中国光大银行",
            "华夏银行",
            "中国民生银行",
            "广发银行",
            "平安银行",
            "兴业银行",
            "上海浦东发展银行",
            "中国邮政储蓄银行",
    };

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_choose_bank;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("选择银行");
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Arrays.asList gives a fixed-size list backed by banks, so the adapter's rows and the
        // array stay in step.
        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.plugin_wallet_item_bank, Arrays.asList(banks)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView name = helper.getView(R.id.bank_name);
                name.setText(item);
            }
        };
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Indexing banks by adapter position works because the adapter holds exactly this
                // array, with no header added here.
                intent.putExtra("name", banks[position]);
                // The caller reads the name only when the result is RESULT_OK.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
