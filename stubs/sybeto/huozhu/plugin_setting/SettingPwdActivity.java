// Stand-in for the plugin_setting plug-in's set payment password screen
// (sybeto.huozhu.plugin_setting.SettingPwdActivity),
// which the wallet opens by class name: a plain screen showing its name and the extras it got.
package sybeto.huozhu.plugin_setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SettingPwdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("SettingPwdActivity (set payment password)");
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
