/*
 * Connects PluginWalletMainActivity's views to the activity's fields and sends clicks from five of
 * those views to its single onViewClicked method. The two-argument constructor does every lookup
 * in one pass over source. unbind reverses that pass: it nulls the fields and detaches the
 * listeners from the views it kept. The binding holds target between the two calls, so unbind
 * works only once, after construction.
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

/**
 * The five View fields below keep the clickable views so that unbind can remove their listeners
 * later. Four of them are also the activity's own fields, and the wallet_title view is kept only
 * here.
 */
public class PluginWalletMainActivity_ViewBinding implements Unbinder {
  private PluginWalletMainActivity target;

  /**
   * Holds the wallet_balance view, whose listener is set in the constructor and cleared in unbind.
   */
  private View view2131230993;

  private View view2131231000;

  private View view2131231332;

  private View view2131231286;

  private View view2131231330;

  /**
   * Looks up views under the activity's window decor view, so the content must already be set when
   * this runs.
   */
  @UiThread
  public PluginWalletMainActivity_ViewBinding(PluginWalletMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginWalletMainActivity_ViewBinding(final PluginWalletMainActivity target, View source) {
    // target is kept so that unbind can clear the same activity's fields. It is null again once
    // unbind has run.
    this.target = target;

    View view;
    target.walletEp = Utils.findRequiredViewAsType(source, R.id.wallet_ep, "field 'walletEp'", TextView.class);
    target.walletPerson = Utils.findRequiredViewAsType(source, R.id.wallet_person, "field 'walletPerson'", TextView.class);
    target.statementRecycler = Utils.findRequiredViewAsType(source, R.id.statement_recycler, "field 'statementRecycler'", RecyclerView.class);
    target.statementRefresh = Utils.findRequiredViewAsType(source, R.id.statement_refresh, "field 'statementRefresh'", SmartRefreshLayout.class);
    target.walletRecharge = Utils.findRequiredViewAsType(source, R.id.wallet_recharge, "field 'walletRecharge'", TextView.class);
    // findRequiredView fails if the id is not found, and castView then checks the type. The same
    // view serves as both the field and the click target, as the description string says.
    view = Utils.findRequiredView(source, R.id.wallet_balance, "field 'walletBalance' and method 'onViewClicked'");
    target.walletBalance = Utils.castView(view, R.id.wallet_balance, "field 'walletBalance'", TextView.class);
    view2131230993 = view;
    // Each DebouncingOnClickListener passes the clicked view to onViewClicked, so that method must
    // tell the five sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_extra, "field 'walletExtra' and method 'onViewClicked'");
    target.walletExtra = Utils.castView(view, R.id.wallet_extra, "field 'walletExtra'", TextView.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.walletWithdraw = Utils.findRequiredViewAsType(source, R.id.wallet_withdraw, "field 'walletWithdraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_credit_title, "field 'walletCreditTitle' and method 'onViewClicked'");
    target.walletCreditTitle = Utils.castView(view, R.id.wallet_credit_title, "field 'walletCreditTitle'", TextView.class);
    view2131231332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_credit, "field 'walletCredit' and method 'onViewClicked'");
    target.walletCredit = Utils.castView(view, R.id.wallet_credit, "field 'walletCredit'", TextView.class);
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // divider2 is bound as a plain View with no type check, unlike the TextView fields around it.
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.filterAll = Utils.findRequiredViewAsType(source, R.id.filter_all, "field 'filterAll'", TextView.class);
    target.filterRecharge = Utils.findRequiredViewAsType(source, R.id.filter_recharge, "field 'filterRecharge'", TextView.class);
    target.filterOut = Utils.findRequiredViewAsType(source, R.id.filter_out, "field 'filterOut'", TextView.class);
    target.remit = Utils.findRequiredViewAsType(source, R.id.remit, "field 'remit'", TextView.class);
    // wallet_title gets a click listener but no activity field, so view2131231330 is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.wallet_title, "method 'onViewClicked'");
    view2131231330 = view;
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
    PluginWalletMainActivity target = this.target;
    // A second unbind call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletEp = null;
    target.walletPerson = null;
    target.statementRecycler = null;
    target.statementRefresh = null;
    target.walletRecharge = null;
    target.walletBalance = null;
    target.walletExtra = null;
    target.walletWithdraw = null;
    target.walletCreditTitle = null;
    target.walletCredit = null;
    target.divider2 = null;
    target.filterAll = null;
    target.filterRecharge = null;
    target.filterOut = null;
    target.remit = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity. Each field is then nulled.
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
  }
}
