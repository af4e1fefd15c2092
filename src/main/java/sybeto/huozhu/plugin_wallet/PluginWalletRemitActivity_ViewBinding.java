/*
 * Binds the remittance form's views into the fields of PluginWalletRemitActivity and clears them
 * again. The constructors look up each view by id under a source view and cast it to the field's
 * type. unbind nulls every field so the activity keeps no view references, and it may run only
 * once per binding object.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PluginWalletRemitActivity_ViewBinding implements Unbinder {
    private PluginWalletRemitActivity target;

    @UiThread
    public PluginWalletRemitActivity_ViewBinding(PluginWalletRemitActivity target) {
        // When no source is given, the lookups run over the activity window's decor view, so every
        // id in the content layout can be reached.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public PluginWalletRemitActivity_ViewBinding(PluginWalletRemitActivity target, View source) {
        this.target = target;
        // The class argument sets the cast. findRequiredViewAsType fails at once if the id is
        // missing or the view has another type, and the quoted field name goes into that error
        // message.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
        target.etBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'etBankNum'", EditText.class);
        // etMoney is looked up as a TextView, unlike the EditText fields above it, so the
        // activity's field must accept a TextView.
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.choosePic = Utils.findRequiredViewAsType(source, R.id.choose_pic, "field 'choosePic'", ImageView.class);
        target.recharge = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'recharge'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PluginWalletRemitActivity target = this.target;
        // target is cleared just below, so a second unbind call throws here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etBankName = null;
        target.etBankNum = null;
        target.etMoney = null;
        target.tvTime = null;
        target.choosePic = null;
        target.recharge = null;
    }
}
