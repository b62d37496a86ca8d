package com.dalririo.zcmj.enums;

/**
 * Goods zone (goods type): decides which balance payments are offered.
 */
public enum GoodsType {
    /**
     * The codes are explicit, 0 to 3, and do not depend on declaration order.
     */
    普通商品(0),
    VIP专区商品(1),
    城市合伙人商品(2),
    合伙开店商品(3);

    private final int code;

    GoodsType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
