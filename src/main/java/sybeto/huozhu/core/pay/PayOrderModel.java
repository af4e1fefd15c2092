package sybeto.huozhu.core.pay;

import com.google.gson.annotations.SerializedName;

/**
 * The server's pay order. trade_type 1 (WeChat) fills the WeChat fields, trade_type 2 (Alipay)
 * fills orderString; both carry order_code.
 */
public class PayOrderModel {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    @SerializedName("package")
    public String packageValue;
    public String sign;
    public String orderString;
    public String order_code;
}
