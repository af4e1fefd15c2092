/*
 * Bundles a list of RechargeModel entries with an account holder name, bank, account number and a
 * description string. Every field starts null and is stored by reference. Serializing an instance
 * also writes each RechargeModel in the list, so that class must be Serializable too, or writing
 * fails.
 */
package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;
import java.util.List;

import sybeto.huozhu.plugin_wallet.RechargeModel;

public class RechargeModelWrap implements Serializable {
    /**
     * There is no default, so getList can return null until the list is set.
     */
    private List<RechargeModel> list;
    private String open_account_name;
    private String open_account_bank;
    private String open_account_num;
    private String desc;

    public List<RechargeModel> getList() {
        return list;
    }

    public void setList(List<RechargeModel> list) {
        this.list = list;
    }

    public String getOpen_account_name() {
        return open_account_name;
    }

    public void setOpen_account_name(String open_account_name) {
        this.open_account_name = open_account_name;
    }

    public String getOpen_account_bank() {
        return open_account_bank;
    }

    public void setOpen_account_bank(String open_account_bank) {
        this.open_account_bank = open_account_bank;
    }

    public String getOpen_account_num() {
        return open_account_num;
    }

    public void setOpen_account_num(String open_account_num) {
        this.open_account_num = open_account_num;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
