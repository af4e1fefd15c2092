// Base of the stand-ins for the other plug-ins' screens that the wallet opens by class name
// (plugin_setting, plugin_orderlist): a plain screen showing its name and the extras it got.
package sybeto.huozhu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public abstract class StandInScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(getClass().getSimpleName());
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
