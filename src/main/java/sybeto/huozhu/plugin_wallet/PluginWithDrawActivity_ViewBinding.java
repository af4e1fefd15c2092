/*
 * Binds the withdrawal activity's views by id and routes taps on the account row and submit button
 * to onViewClicked through debouncing listeners. unbind reverses this: it clears the activity's
 * view fields and detaches both listeners. It may run once per binding.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PluginWithDrawActivity_ViewBinding implements Unbinder {
  private PluginWithDrawActivity target;

  private View llWithdrawAccountView;
  private View btnWithdrawSubmitView;

  @UiThread
  public PluginWithDrawActivity_ViewBinding(PluginWithDrawActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginWithDrawActivity_ViewBinding(final PluginWithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.tvWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account, "field 'tvWithdrawAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_withdraw_account, "field 'llWithdrawAccount' and method 'onViewClicked'");
    target.llWithdrawAccount = Utils.castView(view, R.id.ll_withdraw_account, "field 'llWithdrawAccount'", LinearLayout.class);
    // Kept so unbind can detach the click listener later.
    llWithdrawAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWithdrawInputMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_input_money, "field 'etWithdrawInputMoney'", EditText.class);
    target.tvWithdrawAvailable = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_available, "field 'tvWithdrawAvailable'", TextView.class);
    target.tvWithdrawExtra = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_extra, "field 'tvWithdrawExtra'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_submit, "field 'btnWithdrawSubmit' and method 'onViewClicked'");
    target.btnWithdrawSubmit = Utils.castView(view, R.id.btn_withdraw_submit, "field 'btnWithdrawSubmit'", Button.class);
    // Same as the account row: kept for unbind.
    btnWithdrawSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginWithDrawActivity target = this.target;
    // A second unbind call fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawAccount = null;
    target.llWithdrawAccount = null;
    target.etWithdrawInputMoney = null;
    target.tvWithdrawAvailable = null;
    target.tvWithdrawExtra = null;
    target.btnWithdrawSubmit = null;

    llWithdrawAccountView.setOnClickListener(null);
    llWithdrawAccountView = null;
    btnWithdrawSubmitView.setOnClickListener(null);
    btnWithdrawSubmitView = null;
  }
}
