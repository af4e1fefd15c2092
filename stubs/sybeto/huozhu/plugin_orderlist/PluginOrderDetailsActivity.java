// Stand-in for the plugin_orderlist plug-in's order details screen
// (sybeto.huozhu.plugin_orderlist.PluginOrderDetailsActivity),
// which the wallet opens by class name: a plain screen showing its name and the extras it got.
package sybeto.huozhu.plugin_orderlist;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PluginOrderDetailsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("PluginOrderDetailsActivity (order details)");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append('\n').append(key).append(" = ").append(extras.get(key));
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
