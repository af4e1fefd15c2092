// Stand-in for the wallet back end that the plug-in talks to through WalletApi and
// Api.BaseUrl + "getStsToken", and for the OSS bucket the remittance receipt is uploaded to.
// State lives in memory, seeded from JSON (seed.json beside this file). The seed's payment
// password is "123456" (pay_password_md5 holds its MD5).
package walletserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class WalletServer {

    // Own copy of sybeto.huozhu.core.net.Api.AesKey.
    static final String AES_KEY = "huozhuWalletKey1";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final State s;
    private final Map<String, byte[]> objects = new HashMap<>();
    private int seq;

    // ---- state, in the seed's field names ----
    static class State {
        Account account;
        List<Preset> recharge_presets;
        List<GiftTier> gift_rule;
        Map<String, String> receiving_account;
        List<Ledger> ledger;
        List<Remittance> remittances;
        List<Card> bank_cards;
        List<Withdrawal> withdrawals;
        List<CreditOrder> credit_orders;
        List<Repayment> repayments;
        Map<String, String> warning;
        Map<String, String> bucket;
        Map<String, String> objects;   // object key -> Base64 bytes
    }

    static class Account {
        BigDecimal ent_money;
        BigDecimal user_money;
        BigDecimal give_money;
        String pay_password_md5;
    }

    static class Preset {
        String id;
        String recharge_fee;
        String gift_fee;
    }

    static class GiftTier {
        BigDecimal min;
        BigDecimal percent;
    }

    static class Ledger {
        String bid;
        String operate;
        String money;   // signed: "+500.00" incoming, "-120.00" outgoing
        String create_time;
        String remark;
        List<Map<String, String>> orders;   // order_code, money
    }

    static class Remittance {
        String id;
        String account_name;
        String bank_name;
        String account;
        String remittance_time;   // yyyy-MM-dd
        String pic;               // object key, or a full URL
        String money;
        String give_money;
        String status;            // 0 pending, 1 approved, 2 refused
        String auth_info;
    }

    static class Card {
        String card_id;
        String bank_name;
        String account;
        String card_num;
    }

    static class Withdrawal {
        String id;
        String title;
        String money;
        String create_time;
        String is_check;
    }

    // Fields of CreditOrderItemModel.CreditOrderChildItemModel.
    static class CreditOrder {
        String orderCode, create_time, status, money, tax_money, tip, carType, isReturnpay, amount,
                free_sheet, waiting_fee, handling_fee, parking_fee, speed_fee, other_fee, is_inside,
                is_pay, driver_ent_id, owe_id, enterprise_name;
        List<String> city, county, address;
    }

    static class Repayment {
        String owe_id;
        String out_trade_no;
        String money;
        String pay_type;
        String status;   // 1 paid, 0 unpaid
        String create_time;
        List<String> order_owe_ids;
    }

    /** A refused request: answered with code 400 and this message. */
    static class Refused extends Exception {
        Refused(String msg) {
            super(msg);
        }
    }

    private WalletServer(int port, String seedJson) throws IOException {
        s = GSON.fromJson(seedJson, State.class);
        if (s.objects != null) {
            for (Map.Entry<String, String> e : s.objects.entrySet()) {
                objects.put(e.getKey(), Base64.getDecoder().decode(e.getValue()));
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static WalletServer start(int port, String seedJson) throws IOException {
        WalletServer w = new WalletServer(port, seedJson);
        w.server.start();
        return w;
    }

    public void stop() {
        server.stop(0);
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String bucketPath = "/" + s.bucket.get("name") + "/";
            // Every PUT is stored as an object whatever its query, so other OSS calls that also
            // use PUT, such as multipart parts or an ACL change, are not told apart. The
            // Authorization header and security token that the SDK signs each request with are
            // never checked, whereas OSS verifies them.
            if ("PUT".equals(method)) {
                // OSS PutObject: the SDK sends /<key> for a custom-domain (cname) endpoint such as
                // localhost on a device, //<key> when it takes the host for an IP address; a
                // path-style /<bucket>/<key> is accepted too
                String key = URLDecoder.decode(ex.getRequestURI().toString().replaceFirst("\\?.*", "").replaceFirst("^/+", "/"), "UTF-8");
                objects.put(key.startsWith(bucketPath) ? key.substring(bucketPath.length()) : key.substring(1), body);
                // Only the ETag header is set, while OSS also returns headers such as
                // x-oss-request-id.
                ex.getResponseHeaders().set("ETag", "\"" + md5Hex(body).toUpperCase() + "\"");
                ex.sendResponseHeaders(200, -1);
                return;
            }
            // A key that is not stored falls through to the API routing. There route gets
            // "<bucket>/<key>", returns null, and the answer is a bare 404 rather than the
            // NoSuchKey XML error OSS sends. A Range header is ignored, so the whole object is
            // always returned.
            if ("GET".equals(method) && path.startsWith(bucketPath) && objects.containsKey(path.substring(bucketPath.length()))) {
                // a stored object, at bucketUrl + "/" + key
                byte[] b = objects.get(path.substring(bucketPath.length()));
                // The type is guessed from the key's extension, and the Content-Type sent with the
                // upload is ignored, whereas OSS returns the type stored at upload.
                ex.getResponseHeaders().set("Content-Type", contentType(path));
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(body, StandardCharsets.UTF_8), p);
            int code = 200;
            String msg = "成功";
            Object data;
            try {
                data = route(path.substring(1), p);
            } catch (Refused r) {
                code = 400;
                msg = r.getMessage();
                data = Collections.emptyList();
            } catch (NumberFormatException | NullPointerException e) {
                code = 400;
                msg = "参数错误";
                data = Collections.emptyList();
            }
            if (data == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", code);
            reply.put("msg", msg);
            reply.put("data", encrypt(GSON.toJson(data)));
            byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Answers one endpoint; null for an unknown one. */
    private Object route(String name, Map<String, String> p) throws Exception {
        switch (name) {
            case "money": return money();
            case "entBalanceList": return entBalanceList(p);
            case "remittanceList": return remittanceList(p);
            case "entBlanceDetail": return ledgerDetail(p);
            case "remittanceDetail": return remittanceDetail(p.get("rid"));
            case "getWarningMoney": return s.warning;
            case "setWarningMoney": return setWarning(p);
            case "getRechargeList": return rechargeList(p);
            case "getGiveMoney": return giveMoney(p.get("money"));
            case "applyRemittance": return applyRemittance(p);
            case "getStsToken": return stsToken();
            case "addBankcard": return addCard(p);
            case "bankcardList": return cardList();
            case "delBankcard": return delCard(p.get("card_id"));
            case "putForward": return putForward(p);
            case "outcashList": return outcashList(p);
            case "oweList": return oweList(p);
            case "oweSelectOrder": return oweSelectOrder();
            case "oweDetail": return oweDetail(p.get("owe_id"));
            case "isQuota": return isQuota();
            case "doOwe": return doOwe(p);
            case "payOwe": return payOwe(p);
            case "thirdPayOwe": return thirdPayOwe(p);
            case "recharge": return recharge(p);
            default: return null;
        }
    }

    // ---- balances and ledger ----

    private BigDecimal total() {
        return s.account.ent_money.add(s.account.user_money).add(s.account.give_money);
    }

    private Map<String, Object> money() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("money", fmt(total()));
        m.put("give_money", fmt(s.account.give_money));
        m.put("list", Arrays.asList(row("title", "企业余额", "price", fmt(s.account.ent_money)),
                row("title", "个人余额", "price", fmt(s.account.user_money)),
                row("title", "赠金", "price", fmt(s.account.give_money))));
        m.put("canOutputMoney", fmt(s.account.ent_money));
        BigDecimal out = BigDecimal.ZERO;
        for (Withdrawal w : s.withdrawals) {
            if ("0".equals(w.is_check)) out = out.add(num(w.money));
        }
        m.put("outputStr", "提现中金额" + fmt(out) + "元");
        m.put("is_password", isPassword());
        return m;
    }

    private Map<String, Object> entBalanceList(Map<String, String> p) {
        String type = p.getOrDefault("type", "1");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Ledger l : byIdDesc(s.ledger, "bid")) {
            if (ofType(l, type)) {
                rows.add(row("bid", l.bid, "operate", l.operate, "money", l.money, "create_time", l.create_time));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ent_money", fmt(s.account.ent_money));
        m.put("money", fmt(total()));
        m.put("user_money", fmt(s.account.user_money));
        m.put("owe_money", fmt(oweMoney()));
        m.put("give_money", fmt(s.account.give_money));
        m.put("list", page(rows, p));
        m.put("cnt", rows.size());
        return m;
    }

    private Map<String, Object> remittanceList(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Remittance r : byIdDesc(s.remittances, "id")) {
            rows.add(row("id", r.id, "money", r.money, "give_money", r.give_money,
                    "remittance_time", r.remittance_time, "status", r.status, "auth_info", r.auth_info));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", page(rows, p));
        m.put("cnt", rows.size());
        return m;
    }

    private Map<String, Object> ledgerDetail(Map<String, String> p) throws Refused {
        Ledger found = null;
        String bid = p.get("bid");
        String code = p.get("order_code");
        for (Ledger l : byIdDesc(s.ledger, "bid")) {
            if (bid != null && !"0".equals(bid)) {
                if (bid.equals(l.bid)) found = l;
            } else if (code != null && found == null && l.orders != null) {
                // by order: the newest row of that type with the order
                if (ofType(l, p.getOrDefault("type", "1"))) {
                    for (Map<String, String> o : l.orders) {
                        if (code.equals(o.get("order_code"))) found = l;
                    }
                }
            }
        }
        if (found == null) throw new Refused("账单不存在");
        List<Map<String, String>> list = new ArrayList<>();
        List<Map<String, String>> orders = found.orders == null ? new ArrayList<>() : found.orders;
        if (orders.size() == 1) {
            list.add(row("title", "订单编号", "content", "#" + orders.get(0).get("order_code")));
        } else if (orders.size() > 1) {
            list.add(row("title", "订单数量", "content", orders.size() + "单"));
        }
        list.add(row("title", "交易类型", "content", found.operate));
        list.add(row("title", "收支类型", "content", found.money.startsWith("-") ? "支出" : "收入"));
        list.add(row("title", "交易时间", "content", found.create_time));
        list.add(row("title", "流水号", "content", found.bid));
        if (found.remark != null) list.add(row("title", "备注", "content", found.remark));
        return detail(found.money, list, orders);
    }

    /** Whether a ledger row is of a list type: 1 all, 2 incoming, 3 outgoing. */
    private static boolean ofType(Ledger l, String type) {
        boolean out = l.money.startsWith("-");
        return "1".equals(type) || ("2".equals(type) && !out) || ("3".equals(type) && out);
    }

    private Map<String, Object> detail(String total, List<Map<String, String>> list, List<Map<String, String>> orders) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", total);
        m.put("list", list);
        m.put("orderList", orders);
        return m;
    }

    private Object setWarning(Map<String, String> p) throws Refused {
        if (empty(p.get("money"))) throw new Refused("请输入预警金额");
        s.warning = row("money", fmt(num(p.get("money"))), "phone", p.getOrDefault("phone", ""), "email", p.getOrDefault("email", ""));
        return Collections.emptyList();
    }

    // ---- recharge presets and remittances ----

    private Object rechargeList(Map<String, String> p) {
        if (!"1".equals(p.get("is_remittance"))) return s.recharge_presets;
        Map<String, Object> m = new LinkedHashMap<>(s.receiving_account);
        m.put("list", s.recharge_presets);
        return m;
    }

    /** The bonus for an amount: the preset's gift for a preset amount, else the seed's rule. */
    private BigDecimal gift(BigDecimal amount) {
        for (Preset r : s.recharge_presets) {
            if (num(r.recharge_fee).compareTo(amount) == 0) return num(r.gift_fee);
        }
        BigDecimal g = BigDecimal.ZERO;
        for (GiftTier t : s.gift_rule) {
            if (amount.compareTo(t.min) >= 0) {
                g = g.max(amount.multiply(t.percent).divide(new BigDecimal(100), 2, RoundingMode.DOWN));
            }
        }
        return g;
    }

    /** A typed recharge or remittance amount: 100 at least. */
    private static BigDecimal rechargeAmount(String money) throws Refused {
        BigDecimal amount = num(money);
        if (amount.compareTo(new BigDecimal(100)) < 0) throw new Refused("最少充值100元");
        return amount;
    }

    private Map<String, String> giveMoney(String money) throws Refused {
        BigDecimal amount = rechargeAmount(money);
        BigDecimal g = gift(amount);
        BigDecimal least = null;
        for (GiftTier t : s.gift_rule) least = least == null ? t.min : least.min(t.min);
        String text = g.signum() > 0 ? "充值" + fmt(amount) + "元，赠送" + fmt(g) + "元"
                : "充值满" + fmt(least) + "元可获赠金";
        return row("give_money", text);
    }

    private Object applyRemittance(Map<String, String> p) throws Refused {
        for (String k : new String[]{"account_name", "bank_name", "account", "remittance_time", "pic", "money"}) {
            if (empty(p.get(k))) throw new Refused("请填写完整的汇款信息");
        }
        BigDecimal amount = rechargeAmount(p.get("money"));
        Remittance r = new Remittance();
        r.id = nextId(s.remittances, "id");
        r.account_name = p.get("account_name");
        r.bank_name = p.get("bank_name");
        r.account = p.get("account");
        r.remittance_time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(p.get("remittance_time")) * 1000));
        r.pic = p.get("pic");
        r.money = fmt(amount);
        r.give_money = fmt(gift(amount));
        r.status = "0";
        s.remittances.add(r);
        return Collections.emptyList();
    }

    private Map<String, Object> remittanceDetail(String rid) throws Refused {
        for (Remittance r : s.remittances) {
            if (r.id.equals(rid)) {
                String[] status = {"待审核", "审核通过", "审核拒绝"};
                List<Map<String, String>> list = new ArrayList<>();
                list.add(row("title", "汇款金额", "content", r.money + "元"));
                list.add(row("title", "赠金", "content", r.give_money + "元"));
                list.add(row("title", "汇款户名", "content", r.account_name));
                list.add(row("title", "汇款银行", "content", r.bank_name));
                list.add(row("title", "汇款账号", "content", r.account));
                list.add(row("title", "汇款日期", "content", r.remittance_time));
                list.add(row("title", "审核状态", "content", status[Integer.parseInt(r.status)]));
                if (!empty(r.auth_info)) list.add(row("title", "审核说明", "content", r.auth_info));
                list.add(row("title", "汇款凭证", "content", r.pic.startsWith("http") ? r.pic : bucketUrl() + "/" + r.pic));
                return detail(r.money, list, new ArrayList<Map<String, String>>());
            }
        }
        throw new Refused("汇款记录不存在");
    }

    // ---- picture upload ----

    private String endPoint() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private String bucketUrl() {
        return endPoint() + "/" + s.bucket.get("name");
    }

    /**
     * These credentials are random and no later request checks them, since the PUT handler accepts
     * any request.
     */
    private Map<String, String> stsToken() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("AccessKeyId", "STS." + randomHex(12));
        m.put("AccessKeySecret", randomHex(20));
        m.put("SecurityToken", Base64.getEncoder().encodeToString(randomBytes(48)));
        m.put("bucket", s.bucket.get("name"));
        m.put("EndPoint", endPoint());
        m.put("bucketUrl", bucketUrl());
        m.put("directory", s.bucket.get("directory"));
        return m;
    }

    // ---- bank cards and withdrawals ----

    private Object addCard(Map<String, String> p) throws Refused {
        String num = p.get("card_num");
        if (num == null || !num.matches("\\d{16,19}")) throw new Refused("请填写正确的银行卡号");
        if (empty(p.get("bank_name"))) throw new Refused("请选择银行名称");
        if (empty(p.get("account"))) throw new Refused("请填写账户名");
        Card c = new Card();
        c.card_id = nextId(s.bank_cards, "card_id");
        c.bank_name = p.get("bank_name");
        c.account = p.get("account");
        c.card_num = num;
        s.bank_cards.add(c);
        return Collections.emptyList();
    }

    private List<Map<String, String>> cardList() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Card c : s.bank_cards) {
            String tail = c.card_num.substring(c.card_num.length() - 4);
            list.add(row("card_id", c.card_id, "bank_name", c.bank_name, "showName", c.account + " **** **** **** " + tail));
        }
        return list;
    }

    private Card card(String id) throws Refused {
        for (Card c : s.bank_cards) {
            if (c.card_id.equals(id)) return c;
        }
        throw new Refused("银行卡不存在");
    }

    private Object delCard(String id) throws Refused {
        s.bank_cards.remove(card(id));
        return Collections.emptyList();
    }

    private Object putForward(Map<String, String> p) throws Refused {
        checkPassword(p.get("orderpassword"));
        Card c = card(p.get("card_id"));
        BigDecimal amount = num(p.get("money"));
        if (amount.compareTo(new BigDecimal(100)) < 0) throw new Refused("最低提现金额为100元");
        if (amount.compareTo(s.account.ent_money) > 0) throw new Refused("超出可提现金额");
        s.account.ent_money = s.account.ent_money.subtract(amount);
        String tail = c.card_num.substring(c.card_num.length() - 4);
        Withdrawal w = new Withdrawal();
        w.id = nextId(s.withdrawals, "id");
        w.title = "提现到" + c.bank_name + "(" + tail + ")";
        w.money = fmt(amount);
        w.create_time = now();
        w.is_check = "0";
        s.withdrawals.add(w);
        addLedger("提现", "-" + fmt(amount), c.bank_name + " 尾号" + tail, null);
        return Collections.emptyList();
    }

    private Map<String, Object> outcashList(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Withdrawal w : byIdDesc(s.withdrawals, "id")) {
            rows.add(row("title", w.title, "money", w.money, "create_time", w.create_time, "is_check", w.is_check));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", page(rows, p));
        return m;
    }

    // ---- credit (orders on account) ----

    private BigDecimal oweMoney() {
        BigDecimal sum = BigDecimal.ZERO;
        for (CreditOrder o : s.credit_orders) {
            if (!"1".equals(o.is_pay)) sum = sum.add(num(o.money));
        }
        return sum;
    }

    private Map<String, Object> oweList(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Repayment r : byIdDesc(s.repayments, "owe_id")) {
            rows.add(row("owe_id", r.owe_id, "pay_type", r.pay_type, "money", r.money,
                    "create_time", r.create_time, "status", r.status));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("owe_money", fmt(oweMoney()));
        m.put("list", page(rows, p));
        return m;
    }

    private List<Map<String, Object>> oweSelectOrder() {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (CreditOrder o : s.credit_orders) {
            if ("1".equals(o.is_pay)) continue;
            Map<String, Object> g = groups.get(o.driver_ent_id);
            if (g == null) {
                g = new LinkedHashMap<>();
                g.put("name", o.enterprise_name);
                g.put("driver_ent_id", o.driver_ent_id);
                g.put("order_list", new ArrayList<CreditOrder>());
                groups.put(o.driver_ent_id, g);
            }
            ((List<CreditOrder>) g.get("order_list")).add(o);
        }
        return new ArrayList<>(groups.values());
    }

    private Repayment repayment(String oweId) throws Refused {
        for (Repayment r : s.repayments) {
            if (r.owe_id.equals(oweId)) return r;
        }
        throw new Refused("还款单不存在");
    }

    private List<CreditOrder> ordersOf(Repayment r) {
        List<CreditOrder> list = new ArrayList<>();
        for (CreditOrder o : s.credit_orders) {
            if (r.order_owe_ids.contains(o.owe_id)) list.add(o);
        }
        return list;
    }

    private Map<String, Object> oweDetail(String oweId) throws Refused {
        Repayment r = repayment(oweId);
        List<Map<String, String>> list = new ArrayList<>();
        for (CreditOrder o : ordersOf(r)) {
            list.add(row("order_code", o.orderCode, "enterprise_name", o.enterprise_name,
                    "pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(o.create_time) * 1000)),
                    "money", o.money));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("out_trade_no", r.out_trade_no);
        m.put("money", r.money);
        m.put("pay_type", r.pay_type);
        m.put("status", r.status);
        m.put("create_time", r.create_time);
        return m;
    }

    private Map<String, String> isQuota() {
        return row("quota", fmt(s.account.ent_money), "payType", "1,2,3", "is_password", isPassword());
    }

    private Map<String, String> doOwe(Map<String, String> p) throws Refused {
        List<String> ids = Arrays.asList(p.getOrDefault("ids", "").split(","));
        boolean all = "2".equals(p.get("type"));
        Repayment r = new Repayment();
        r.order_owe_ids = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (CreditOrder o : s.credit_orders) {
            if (!"1".equals(o.is_pay) && (all || ids.contains(o.owe_id))) {
                r.order_owe_ids.add(o.owe_id);
                sum = sum.add(num(o.money));
            }
        }
        if (r.order_owe_ids.isEmpty()) throw new Refused("暂无可还欠款");
        r.owe_id = nextId(s.repayments, "owe_id");
        r.out_trade_no = tradeNo();
        r.money = fmt(sum);
        r.pay_type = "未支付";
        r.status = "0";
        r.create_time = now();
        s.repayments.add(r);
        return row("owe_id", r.owe_id);
    }

    private Repayment unpaid(String oweId) throws Refused {
        Repayment r = repayment(oweId);
        if ("1".equals(r.status)) throw new Refused("该还款单已支付");
        for (CreditOrder o : ordersOf(r)) {
            if ("1".equals(o.is_pay)) throw new Refused("订单已还款，请重新选择");
        }
        return r;
    }

    private Object payOwe(Map<String, String> p) throws Refused {
        checkPassword(p.get("orderPwd"));
        Repayment r = unpaid(p.get("owe_id"));
        BigDecimal amount = num(r.money);
        if (s.account.ent_money.compareTo(amount) < 0) throw new Refused("余额不足");
        s.account.ent_money = s.account.ent_money.subtract(amount);
        r.status = "1";
        r.pay_type = "余额支付";
        List<Map<String, String>> orders = new ArrayList<>();
        for (CreditOrder o : ordersOf(r)) {
            o.is_pay = "1";
            orders.add(row("order_code", o.orderCode, "money", o.money));
        }
        addLedger("赊账还款", "-" + r.money, "还款单号 " + r.out_trade_no, orders);
        return Collections.emptyList();
    }

    // ---- third-party payments (stay unpaid: nothing reports payment) ----

    private Map<String, String> thirdPayOwe(Map<String, String> p) throws Refused {
        Repayment r = unpaid(p.get("owe_id"));
        Map<String, String> order = channelOrder(num(r.money), p.get("trade_type"));
        r.pay_type = "1".equals(p.get("trade_type")) ? "微信支付" : "支付宝支付";
        return order;
    }

    private Map<String, String> recharge(Map<String, String> p) throws Refused {
        BigDecimal amount;
        if (!empty(p.get("card_id"))) {
            Preset preset = null;
            for (Preset r : s.recharge_presets) {
                if (r.id.equals(p.get("card_id"))) preset = r;
            }
            if (preset == null) throw new Refused("充值金额不存在");
            amount = num(preset.recharge_fee);
        } else {
            if (empty(p.get("price"))) throw new Refused("请选择或者输入要充值的金额");
            amount = rechargeAmount(p.get("price"));
        }
        return channelOrder(amount, p.get("trade_type"));
    }

    /** The plain pay order the channel's app takes, built from the order's code and amount. */
    private Map<String, String> channelOrder(BigDecimal amount, String tradeType) throws Refused {
        if (!"1".equals(tradeType) && !"2".equals(tradeType)) throw new Refused("不支持的支付方式");
        String code = tradeNo();
        if ("1".equals(tradeType)) {
            // The prepayid is this server's own trade number, not one issued by WeChat Pay's order
            // API, and no sign, noncestr, partnerid or appid is returned, all of which the WeChat
            // app needs to pay.
            return row("prepayid", code, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "order_code", code);
        }
        // Alipay's app payment takes a signed order string with fields such as app_id, method and
        // biz_content. This one carries only the trade number and amount, unsigned.
        return row("orderString", "out_trade_no=" + code + "&total_amount=" + fmt(amount), "order_code", code);
    }

    // ---- helpers ----

    private void checkPassword(String md5) throws Refused {
        if (empty(s.account.pay_password_md5)) throw new Refused("请先设置支付密码");
        if (md5 == null || !md5.equalsIgnoreCase(s.account.pay_password_md5)) throw new Refused("支付密码错误");
    }

    private String isPassword() {
        return empty(s.account.pay_password_md5) ? "0" : "1";
    }

    private void addLedger(String operate, String money, String remark, List<Map<String, String>> orders) {
        Ledger l = new Ledger();
        l.bid = nextId(s.ledger, "bid");
        l.operate = operate;
        l.money = money;
        l.create_time = now();
        l.remark = remark;
        l.orders = orders;
        s.ledger.add(l);
    }

    private String tradeNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq % 10000);
    }

    /** One page of rows; page from 1, 15 rows by default. */
    private static <T> List<T> page(List<T> rows, Map<String, String> p) {
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int size = Integer.parseInt(p.getOrDefault("pageSize", "15"));
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A copy of the list, highest numeric id first (the newest). */
    private static <T> List<T> byIdDesc(List<T> list, String field) {
        List<T> copy = new ArrayList<>(list);
        copy.sort((a, b) -> Long.compare(Long.parseLong(idOf(b, field)), Long.parseLong(idOf(a, field))));
        return copy;
    }

    private static <T> String nextId(List<T> list, String field) {
        long max = 0;
        for (T t : list) max = Math.max(max, Long.parseLong(idOf(t, field)));
        return String.valueOf(max + 1);
    }

    private static String idOf(Object o, String field) {
        try {
            return (String) o.getClass().getDeclaredField(field).get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private static BigDecimal num(String s) {
        return new BigDecimal(s.trim());
    }

    private static String fmt(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    static String encrypt(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    private static String md5Hex(byte[] b) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    private static String randomHex(int bytes) {
        return hex(randomBytes(bytes));
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
