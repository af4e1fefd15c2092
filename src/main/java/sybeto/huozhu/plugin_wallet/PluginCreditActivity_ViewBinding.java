/*
 * Binds the views of PluginCreditActivity from a source view tree. The record list, the total-owed
 * text and the refresh layout are assigned to fields. The partial-pay and pay-all buttons each get
 * a debounced click listener that calls the activity's one onViewClicked(View). unbind() nulls
 * those fields and removes both listeners, and it may run only once.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PluginCreditActivity_ViewBinding implements Unbinder {
  private PluginCreditActivity target;

  /**
   * These views are kept only so that unbind() can remove their click listeners.
   */
  private View view1896087588;

  private View view1896087587;

  @UiThread
  public PluginCreditActivity_ViewBinding(PluginCreditActivity target) {
    // The window's decor view is used as the source, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginCreditActivity_ViewBinding(final PluginCreditActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.creditMoneyValue = Utils.findRequiredViewAsType(source, R.id.credit_money_value, "field 'creditMoneyValue'", TextView.class);
    target.statementRefresh = Utils.findRequiredViewAsType(source, R.id.statement_refresh, "field 'statementRefresh'", SmartRefreshLayout.class);
    // The two pay buttons get listeners but no fields on the activity, and onViewClicked tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.credit_pay_part, "method 'onViewClicked'");
    view1896087588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_pay_all, "method 'onViewClicked'");
    view1896087587 = view;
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
    PluginCreditActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.creditMoneyValue = null;
    target.statementRefresh = null;

    view1896087588.setOnClickListener(null);
    view1896087588 = null;
    view1896087587.setOnClickListener(null);
    view1896087587 = null;
  }
}
