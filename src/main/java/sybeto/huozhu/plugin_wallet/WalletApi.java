/*
 * Holds the wallet module's endpoint URLs as constants, each made by adding a path to Api.BaseUrl.
 * They cover recharge, remittance, balance, bank-card, withdrawal and credit-sale calls. The
 * interface has no methods, so callers just read these strings when they build requests.
 */
package sybeto.huozhu.plugin_wallet;

import sybeto.huozhu.core.net.Api;

public interface WalletApi {

    // 充值
    String URL_PAY_RECHARGE = Api.BaseUrl + "recharge";

    // 打款记录
    String remittanceDetail = Api.BaseUrl + "remittanceDetail";
    /**
     * List endpoint for remittance records. The constant above fetches a single record.
     */
    String remittanceList = Api.BaseUrl + "remittanceList";

    /**
     * Endpoint with the path "money". The code does not show what data it returns.
     */
    String money = Api.BaseUrl + "money";
    // 设置提醒金额
    String setWarningMoney = Api.BaseUrl + "setWarningMoney";
    /**
     * 企业余额明细接口
     */
    String entBalanceList = Api.BaseUrl + "entBalanceList";
    /**
     * Detail endpoint that goes with entBalanceList. Its path is spelled "entBlanceDetail", which
     * is the exact string sent.
     */
    String entBalanceDetail = Api.BaseUrl + "entBlanceDetail";


    String getRechargeList = Api.BaseUrl + "getRechargeList"; // 获取充值列表

    // -------- 银行卡部分 -------- //
    String URL_ADD_BANK = Api.BaseUrl + "addBankcard";

    String URL_GET_WARN_MONEY = Api.BaseUrl + "getWarningMoney"; // 获取提醒金额

    String URL_BANK_LIST = Api.BaseUrl + "bankcardList"; // 银行卡列表

    String URL_WITHDRAW = Api.BaseUrl + "outcashList"; // 提现记录

    String URL_PUT_FORWARD = Api.BaseUrl + "putForward"; // 申请提现

    String URL_DEL_BANK = Api.BaseUrl + "delBankcard"; // 删除银行卡

    // -------- 赊销部分 -------- //
    String URL_OWE_LIST = Api.BaseUrl + "oweList"; // 赊销列表
    /**
     * Orders that can still be put on credit, unlike the credit-sale list above.
     */
    String URL_OWE_ORDER_LIST = Api.BaseUrl + "oweSelectOrder"; // 可赊销订单列表
    String URL_OWE_DETAIL = Api.BaseUrl + "oweDetail"; // 赊销详情
    String URL_SHOW_IS_QUOTA = Api.BaseUrl + "isQuota"; // 额度有无显示
    String URL_DO_OWE = Api.BaseUrl + "doOwe"; // 申请赊销
    String URL_PAY_OWE = Api.BaseUrl + "payOwe"; // 赊销另需付款
    String URL_OWE_THIRD_PAY = Api.BaseUrl + "thirdPayOwe"; // 赊销三方支付
    String URL_GET_GIVE_MONEY = Api.BaseUrl + "getGiveMoney"; // 获取赠送金额
    String applyRemittance = Api.BaseUrl + "applyRemittance"; // 申请打款


}
