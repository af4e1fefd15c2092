package sybeto.huozhu.plugin_wallet;

import sybeto.huozhu.plugin_wallet.model.RemitModel;

/**
 * One row of the wallet ledger (PluginWalletMoneyModel.list). A remittance row uses the fields of
 * RemitModel; a ledger row adds bid, operate, money and create_time. All values are strings.
 */
public class StatementModel extends RemitModel {
    private String bid;
    private String operate;
    private String money;
    private String create_time;

    public String getBid() {
        return bid;
    }

    public String getOperate() {
        return operate;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }
}
