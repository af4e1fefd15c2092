/*
 * Carries a wallet balance snapshot: several amounts held as strings, an int online value, a
 * password-flag string, a list of titled price entries, and two extra strings for the withdrawable
 * amount and the amount being withdrawn. Every field starts null, or 0 for online, until it is
 * set. No sums or checks link the amounts, so any relation between them is up to the caller.
 */
package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;
import java.util.List;

public class MoneyModel implements Serializable {
    private String money;
    private String give_money;
    private String rebate_money;
    private String return_money;
    private String recharge_money;
    /**
     * The only numeric field, so unlike the amounts it defaults to 0 rather than null.
     */
    private int online;
    private String is_password;
    /**
     * No initial value, so getList returns null until setList is called or a deserializer fills
     * it.
     */
    private List<ChildMoneyModel> list;

    //余额 可提现金额
    private String canOutputMoney;
    //余额 提现中金额
    private String outputStr;

    public List<ChildMoneyModel> getList() {
        return list;
    }

    public void setList(List<ChildMoneyModel> list) {
        this.list = list;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGive_money() {
        return give_money;
    }

    public void setGive_money(String give_money) {
        this.give_money = give_money;
    }

    public String getRebate_money() {
        return rebate_money;
    }

    public void setRebate_money(String rebate_money) {
        this.rebate_money = rebate_money;
    }

    public String getReturn_money() {
        return return_money;
    }

    public void setReturn_money(String return_money) {
        this.return_money = return_money;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getIs_password() {
        return is_password;
    }

    public void setIs_password(String is_password) {
        this.is_password = is_password;
    }

    public String getRecharge_money() {
        return recharge_money;
    }

    public void setRecharge_money(String recharge_money) {
        this.recharge_money = recharge_money;
    }

    public String getCanOutputMoney() {
        return canOutputMoney;
    }

    public void setCanOutputMoney(String canOutputMoney) {
        this.canOutputMoney = canOutputMoney;
    }

    public String getOutputStr() {
        return outputStr;
    }

    public void setOutputStr(String outputStr) {
        this.outputStr = outputStr;
    }

    /**
     * One title and price pair in list. Its fields are package-private, so code in this package
     * can read them without the getters.
     */
    public static class ChildMoneyModel implements Serializable {
        String title;
        String price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
