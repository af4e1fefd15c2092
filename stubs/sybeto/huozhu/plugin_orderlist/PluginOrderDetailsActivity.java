// Stand-in for the plugin_orderlist plug-in's order details screen, which the wallet opens by class name.
package sybeto.huozhu.plugin_orderlist;

import sybeto.huozhu.StandInScreen;

public class PluginOrderDetailsActivity extends StandInScreen {
}
