package sybeto.huozhu.plugin_wallet;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one ledger or remittance row: the total, title/content rows and the linked orders.
 * Travels in the fragment's arguments, so it and its nested types are Serializable.
 */
public class StatementDetailModel implements Serializable {
    private String total;
    private List<StatementItemModel> list;
    private List<OrderListItemModel> orderList;

    public String getTotal() {
        return total;
    }

    public List<StatementItemModel> getList() {
        return list;
    }

    public List<OrderListItemModel> getOrderList() {
        return orderList;
    }

    /**
     * One title/content row; content may be an order number ("#...") or a picture URL ("http...").
     */
    public static class StatementItemModel implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class OrderListItemModel implements Serializable {
        private String order_code;
        private String money;

        public String getOrder_code() {
            return order_code;
        }

        public String getMoney() {
            return money;
        }
    }
}
