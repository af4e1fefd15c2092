/*
 * Connects the activity's four annotated fields, the amount, phone and email inputs and the submit
 * button, to views found by id, and clears them again. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any given root. Each lookup
 * casts to the field type and fails with the quoted field name if the view is missing. unbind
 * nulls every field and forgets the target, so calling it twice throws IllegalStateException.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PluginWalletWarnActivity_ViewBinding implements Unbinder {
  private PluginWalletWarnActivity target;

  @UiThread
  public PluginWalletWarnActivity_ViewBinding(PluginWalletWarnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginWalletWarnActivity_ViewBinding(PluginWalletWarnActivity target, View source) {
    this.target = target;

    target.evMoney = Utils.findRequiredViewAsType(source, R.id.ev_money, "field 'evMoney'", EditText.class);
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditText.class);
    target.evEmail = Utils.findRequiredViewAsType(source, R.id.ev_email, "field 'evEmail'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginWalletWarnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evMoney = null;
    target.evPhone = null;
    target.evEmail = null;
    target.submit = null;
  }
}
