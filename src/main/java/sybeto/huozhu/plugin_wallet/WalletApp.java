/*
 * Application subclass for the wallet module that adds nothing to BaseApplication.
 */
package sybeto.huozhu.plugin_wallet;

import sybeto.huozhu.core.BaseApplication;

public class WalletApp extends BaseApplication {
}
