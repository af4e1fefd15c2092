/*
 * Connects the fragment's two annotated view fields to views found by id in a given root view, and
 * clears them again. The constructor casts each view to the field type and fails with the quoted
 * field name if a view is missing. unbind nulls both fields and forgets its target, so a second
 * unbind throws IllegalStateException.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PluginWalletStatementDetailsFragment_ViewBinding implements Unbinder {
  private PluginWalletStatementDetailsFragment target;

  @UiThread
  public PluginWalletStatementDetailsFragment_ViewBinding(PluginWalletStatementDetailsFragment target,
      View source) {
    this.target = target;

    target.statementDetailMoney = Utils.findRequiredViewAsType(source, R.id.statement_detail_money, "field 'statementDetailMoney'", TextView.class);
    target.statementDetailRecycler = Utils.findRequiredViewAsType(source, R.id.statement_detail_recycler, "field 'statementDetailRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginWalletStatementDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statementDetailMoney = null;
    target.statementDetailRecycler = null;
  }
}
