/*
 * Builds a bottom sheet where the user picks one of three payment rows and reports that pick when
 * confirm is tapped. The constructor inflates the layout and wires each row's click to set
 * `selected` and call refresh. refresh is the one place that derives the display from payTypes,
 * amount and balance: it shows or hides rows, shows the balance row dimmed and disabled when the
 * balance is below the amount, and moves the choice to the first usable row when the current one
 * is not usable. setAmount and setBalancePay change that state and call refresh again, so the
 * marks never go stale.
 */
package sybeto.huozhu.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import sybeto.huozhu.core.R;
import sybeto.huozhu.core.utils.ToastUtils;

/**
 * The pay-method sheet: WeChat Pay (type 0), Alipay (1) and balance (2). payType is the server's
 * comma list of allowed methods (1 WeChat, 2 Alipay, 3 balance); from 1 (recharge) has no balance
 * choice. Confirm hands the chosen type to the listener; the sheet stays open until the caller
 * dismisses it.
 */
public class PayPopup extends BottomSheetDialogCircle {

    public interface PayTypeSelectedListener {
        void onTypeSelected(int type);
    }

    public interface setRechargeListener {
        void setRecharge();

        void chooseCoupons(String id);
    }

    /**
     * Entries are matched as exact strings in refresh, so a list such as "1, 2" leaves " 2"
     * unmatched and hides the Alipay row.
     */
    private final List<String> payTypes;
    /**
     * Both arrays are indexed by type, in the order of rowIds and checkIds: 0 WeChat, 1 Alipay, 2
     * balance.
     */
    private final View[] rows = new View[3];
    private final ImageView[] checks = new ImageView[3];
    private final TextView amountText;
    private final TextView balanceText;
    private final View rechargeLink;
    private float amount;
    /** null: no balance choice */
    private String balance;
    /**
     * -1 means no choice; refresh replaces it with the first usable type whenever one exists.
     */
    private int selected = -1;
    private PayTypeSelectedListener listener;
    private setRechargeListener rechargeListener;

    public PayPopup(Context context, String balance, int from) {
        // Allows all three methods and starts at amount 0 until setAmount is called.
        this(context, balance, from, "", 0, "1,2,3");
    }

    public PayPopup(Context context, String balance, int from, String coupon, float amount, String payType) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.core_pay_popup, null);
        setContentView(view);
        payTypes = Arrays.asList(payType.split(","));
        amountText = view.findViewById(R.id.core_pay_amount);
        balanceText = view.findViewById(R.id.core_pay_balance_text);
        rechargeLink = view.findViewById(R.id.core_pay_recharge);
        int[] rowIds = {R.id.core_pay_wx, R.id.core_pay_ali, R.id.core_pay_balance};
        int[] checkIds = {R.id.core_pay_wx_check, R.id.core_pay_ali_check, R.id.core_pay_balance_check};
        for (int i = 0; i < 3; i++) {
            // Final copy captured by the listener, so each row reports its own index and not the
            // loop's last value.
            final int type = i;
            rows[i] = view.findViewById(rowIds[i]);
            checks[i] = view.findViewById(checkIds[i]);
            rows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = type;
                    // refresh checks the choice again, so a type that is not usable is swapped for
                    // the first usable one.
                    refresh();
                }
            });
        }
        rechargeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rechargeListener != null) {
                    rechargeListener.setRecharge();
                }
            }
        });
        view.findViewById(R.id.core_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.core_pay_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refresh always picks a usable type when one exists, so this toast is reached
                // only when no row is usable.
                if (selected < 0) {
                    ToastUtils.showShort(getContext(), "请选择支付方式");
                } else if (listener != null) {
                    listener.onTypeSelected(selected);
                }
            }
        });
        this.amount = amount;
        // Both fields are set before the first refresh, which reads them; a null balance hides the
        // balance row.
        this.balance = from == 1 ? null : balance;
        refresh();
    }

    public void setAmount(float amount) {
        this.amount = amount;
        refresh();
    }

    /** Shows the balance choice; below the amount it cannot be chosen and offers a recharge. */
    public void setBalancePay(Context context, String balance) {
        this.balance = balance;
        refresh();
    }

    public void setListener(PayTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void setRechargeListener(setRechargeListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    private void refresh() {
        // Two decimals with Locale.CHINA, e.g. 1832.43 shows as "¥1832.43".
        amountText.setText(String.format(Locale.CHINA, "¥%.2f", amount));
        boolean[] usable = {payTypes.contains("1"), payTypes.contains("2"), balance != null && payTypes.contains("3")};
        rows[0].setVisibility(usable[0] ? View.VISIBLE : View.GONE);
        rows[1].setVisibility(usable[1] ? View.VISIBLE : View.GONE);
        rows[2].setVisibility(usable[2] ? View.VISIBLE : View.GONE);
        if (usable[2]) {
            // A balance that is not numeric makes parseDouble throw NumberFormatException.
            // Example: balance "500.00" with amount 1832.43 gives enough = false, the shortfall
            // text, a visible recharge link and the row at half opacity.
            boolean enough = Double.parseDouble(balance) >= amount;
            balanceText.setText((enough ? "可用余额 ¥" : "余额不足，可用余额 ¥") + balance);
            rechargeLink.setVisibility(enough ? View.GONE : View.VISIBLE);
            rows[2].setEnabled(enough);
            rows[2].setAlpha(enough ? 1f : 0.5f);
            // A low balance counts as not usable from here on, so the selection step below cannot
            // keep or pick it.
            usable[2] = enough;
        }
        // Example: balance is chosen, then setAmount raises the amount above the balance; selected
        // resets and the first usable type, WeChat if "1" is allowed, takes its place.
        if (selected < 0 || !usable[selected]) {
            selected = -1;
            // The selected < 0 condition stops the loop at the first usable type.
            for (int i = 0; i < 3 && selected < 0; i++) {
                if (usable[i]) {
                    selected = i;
                }
            }
        }
        // Every mark is reset, so at most one check shows as on, and none when nothing is usable.
        for (int i = 0; i < 3; i++) {
            checks[i].setImageResource(i == selected ? R.drawable.core_pay_check_on : R.drawable.core_pay_check_off);
        }
    }
}
