/*
 * Models the cart response: a list of lines, each with a quantity, a selection flag and a sku
 * whose goods and chosen attributes describe what was added. Quantity and selection have setters
 * so they can be changed in place, and the goods subclass adds two price fields that are set
 * rather than only read.
 */
package com.dalririo.zcmj.shopcar.modle;

import com.dalririo.zcmj.classify.bean.GoodsDetailBean;
import java.io.Serializable;
import java.util.List;

/**
 * The cart (/buyercart): its lines (items).
 */
public class ShopCarHeadBean {
    private List<ItemsBean> items;

    /**
     * A cart line: how many of a sku, and whether it is selected.
     */
    public static class ItemsBean implements Serializable {
        private int amount;
        /**
         * Starts false, so a line is unselected unless the response or a setter says otherwise.
         */
        private boolean select;
        private SkuBean sku;

        public int getAmount() {
            return amount;
        }

        /**
         * Accepts any int, zero and negatives included.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public SkuBean getSku() {
            return sku;
        }
    }

    /**
     * The sku in the cart.
     */
    public static class SkuBean implements Serializable {
        /**
         * The sku id is text, not a number.
         */
        private String id;
        /**
         * May be null; the cart adapter then shows the line as 商品已失效.
         */
        private GoodsBean goods;
        /**
         * May be null; the cart adapter checks it before iterating.
         */
        private List<GoodsAttrsDtoBean> goodsAttrsDto;

        public String getId() {
            return id;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public List<GoodsAttrsDtoBean> getGoodsAttrsDto() {
            return goodsAttrsDto;
        }
    }

    /**
     * The goods of the sku; realPrice / realCounpon are worked out at checkout.
     */
    public static class GoodsBean extends GoodsDetailBean {
        /**
         * Both start at 0.0 until a setter is called or the parsed data carries these names.
         */
        private double realPrice;
        private double realCounpon;

        public double getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(double realPrice) {
            this.realPrice = realPrice;
        }

        public double getRealCounpon() {
            return realCounpon;
        }

        public void setRealCounpon(double realCounpon) {
            this.realCounpon = realCounpon;
        }
    }

    /**
     * A chosen attribute of the sku.
     */
    public static class GoodsAttrsDtoBean implements Serializable {
        private String name;
        private String attrValue;

        public String getName() {
            return name;
        }

        public String getAttrValue() {
            return attrValue;
        }
    }
}
