// Stand-in for the plugin_setting plug-in's set payment password screen, which the wallet opens by class name.
package sybeto.huozhu.plugin_setting;

import sybeto.huozhu.StandInScreen;

public class SettingPwdActivity extends StandInScreen {
}
