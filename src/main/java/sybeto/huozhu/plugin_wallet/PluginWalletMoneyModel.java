/*
 * Serializable holder for a wallet's money figures, kept as strings, plus a list of StatementModel
 * rows and an int count. Its getters and setters only read and write the fields, with no checks or
 * conversion.
 */
package sybeto.huozhu.plugin_wallet;

import java.io.Serializable;
import java.util.List;

public class PluginWalletMoneyModel implements Serializable {
    String ent_money;
    String money;
    String user_money;
    /**
     * owe_money starts as an empty string, while the other String fields start as null until they
     * are set.
     */
    String owe_money = "";
    String give_money;
    List<StatementModel> list;
    /**
     * cnt defaults to 0 and is kept apart from list, so it need not match list.size().
     */
    int cnt;

    public String getOwe_money() {
        return owe_money;
    }

    public void setOwe_money(String owe_money) {
        this.owe_money = owe_money;
    }

    public String getGive_money() {
        return give_money;
    }

    public void setGive_money(String give_money) {
        this.give_money = give_money;
    }

    public List<StatementModel> getList() {
        return list;
    }

    public void setList(List<StatementModel> list) {
        this.list = list;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getEnt_money() {
        return ent_money;
    }

    public void setEnt_money(String ent_money) {
        this.ent_money = ent_money;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }
}
