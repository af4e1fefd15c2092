/*
 * Holds one group of credit orders for a selectable list. The outer object carries a group name, a
 * driver_ent_id string and an all-selected flag, and owns a list of child order rows. Each row has
 * its own selected flag and many string-valued money, status and location fields. The two levels
 * are linked only through order_list, and nothing here keeps the group flag and the row flags in
 * step, so any select-all logic must update both sides. Both classes are Serializable, which works
 * only while every list they hold is serializable too.
 */
package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreditOrderItemModel implements Serializable {

    //当前分组是否全选
    private boolean isCheck;
    /**
     * The empty list is never seen by callers, because the only constructor always overwrites it
     * with its argument.
     */
    private List<CreditOrderChildItemModel> order_list=new ArrayList<>();
    private String name;
    private String driver_ent_id;

    /**
     * Takes the child list by reference with no copy or null check, so edits made through
     * getOrder_list change the caller's list, and a null argument makes getOrder_list return null.
     */
    public CreditOrderItemModel(List<CreditOrderChildItemModel> order_list, String name, String driver_ent_id) {
        this.order_list = order_list;
        this.name = name;
        this.driver_ent_id = driver_ent_id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Sets only the group flag; the isCheck values of the rows in order_list are left as they are.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<CreditOrderChildItemModel> getOrder_list() {
        return order_list;
    }

    /**
     * Replaces the whole child list by reference while leaving the group isCheck flag unchanged,
     * so the caller must recompute that flag for the new rows.
     */
    public void setOrder_list(List<CreditOrderChildItemModel> order_list) {
        this.order_list = order_list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDriver_ent_id() {
        return driver_ent_id;
    }

    public void setDriver_ent_id(String driver_ent_id) {
        this.driver_ent_id = driver_ent_id;
    }
    /**
     * One order row inside a group. Every field starts with a fixed value, so a new instance
     * returns those values until setters replace them. Amounts, flags and times are all kept as
     * strings, so any arithmetic or comparison needs parsing by the caller.
     */
    public static class CreditOrderChildItemModel implements Serializable {
        /**
         * Per-row selection flag; it is false on creation and independent of the group's flag.
         */
        private boolean isCheck;
        private String orderCode="2019091910352774828";
        private String create_time="1568860527";
        private String status="16";
        private String money="30.00";
        private String tax_money=" 30.00";
        private String tip="0.00";
        private String carType="1";
        private String isReturnpay="0";
        private String amount="30";
        private String free_sheet="0.00";
        private String waiting_fee="0.00";
        private String handling_fee="0.00";
        private String parking_fee="0.00";
        private String speed_fee="0.00";
        private String other_fee="0.00";
        private String is_inside="1";
        private String is_pay="0";
        /**
         * Held separately from the group's driver_ent_id, and no code here checks that the two
         * match.
         */
        private String driver_ent_id="1";
        private String owe_id="1";
        private String enterprise_name="测试三色";
        /**
         * Arrays.asList returns fixed-size lists, so set works on these defaults but add or remove
         * throws UnsupportedOperationException until a setter swaps in another list.
         */
        private List<String> city= Arrays.asList("廊坊市", "廊坊市");
        private List<String> county=Arrays.asList("廊坊市", "廊坊市");
        private List<String> address=Arrays.asList("廊坊市", "廊坊市");

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Toggles only this row; the group-level all-selected flag is not recomputed here.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTax_money() {
            return tax_money;
        }

        public void setTax_money(String tax_money) {
            this.tax_money = tax_money;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getIsReturnpay() {
            return isReturnpay;
        }

        public void setIsReturnpay(String isReturnpay) {
            this.isReturnpay = isReturnpay;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getFree_sheet() {
            return free_sheet;
        }

        public void setFree_sheet(String free_sheet) {
            this.free_sheet = free_sheet;
        }

        public String getWaiting_fee() {
            return waiting_fee;
        }

        public void setWaiting_fee(String waiting_fee) {
            this.waiting_fee = waiting_fee;
        }

        public String getHandling_fee() {
            return handling_fee;
        }

        public void setHandling_fee(String handling_fee) {
            this.handling_fee = handling_fee;
        }

        public String getParking_fee() {
            return parking_fee;
        }

        public void setParking_fee(String parking_fee) {
            this.parking_fee = parking_fee;
        }

        public String getSpeed_fee() {
            return speed_fee;
        }

        public void setSpeed_fee(String speed_fee) {
            this.speed_fee = speed_fee;
        }

        public String getOther_fee() {
            return other_fee;
        }

        public void setOther_fee(String other_fee) {
            this.other_fee = other_fee;
        }

        public String getIs_inside() {
            return is_inside;
        }

        public void setIs_inside(String is_inside) {
            this.is_inside = is_inside;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public String getDriver_ent_id() {
            return driver_ent_id;
        }

        public void setDriver_ent_id(String driver_ent_id) {
            this.driver_ent_id = driver_ent_id;
        }

        public String getOwe_id() {
            return owe_id;
        }

        public void setOwe_id(String owe_id) {
            this.owe_id = owe_id;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public List<String> getCity() {
            return city;
        }

        /**
         * Stores the given list by reference, replacing the fixed-size default.
         */
        public void setCity(List<String> city) {
            this.city = city;
        }

        public List<String> getCounty() {
            return county;
        }

        public void setCounty(List<String> county) {
            this.county = county;
        }

        public List<String> getAddress() {
            return address;
        }

        public void setAddress(List<String> address) {
            this.address = address;
        }
    }
}
