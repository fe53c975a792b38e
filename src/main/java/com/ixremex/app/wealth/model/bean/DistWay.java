package com.ixremex.app.wealth.model.bean;

/**
 * 产品销售状态(distWay/distway字段)的取值
 * <p>
 * The product families name the same state differently (ON_SALE for P2P and fixed income, OPEN
 * for ZHT, SELLING for floating profit, NORMAL and REGULAR in the lists, JOIN on the home page);
 * those names share one value. The floating-profit list compares the literals "1", "2" and "3"
 * itself, which are FIRST_WAY, SECOND_WAY and THIRD_WAY.
 */
public class DistWay {

    /** 在售 */
    public static final String ON_SALE = "1";
    public static final String OPEN = ON_SALE;
    public static final String SELLING = ON_SALE;
    public static final String NORMAL = ON_SALE;
    public static final String REGULAR = ON_SALE;
    /** 在售(首页按钮"立即加入") */
    public static final String JOIN = ON_SALE;

    /** 预热，有倒计时 */
    public static final String PREHEAT = "2";
    /** 预售 */
    public static final String PRESALE = PREHEAT;

    /** 售罄 */
    public static final String SOLD_OUT = "3";

    /** 流标 */
    public static final String FAILED = "4";

    /** 暂停销售 */
    public static final String PAUSED = "5";
    public static final String SUSPENDED = PAUSED;

    /** 满标 */
    public static final String FULL = "6";

    /** 募集结束 */
    public static final String ENDED = "7";
    public static final String CLOSED = ENDED;

    /** 已完成(已兑付) */
    public static final String FINISHED = "8";

    /** 即将开抢，无倒计时 */
    public static final String UPCOMING = "9";

    /** 定向标，可购买 */
    public static final String DIRECTED = "10";

    /** 列表刷新时保留原条目的状态：售罄后不会再变 */
    public static final String NO_REFRESH = SOLD_OUT;

    /** 浮动收益列表认可的状态：在售、预售、售罄 */
    public static final String FIRST_WAY = ON_SALE;
    public static final String SECOND_WAY = PREHEAT;
    public static final String THIRD_WAY = SOLD_OUT;

    /**
     * 已卖完：售罄、满标或募集结束
     */
    public static boolean isSellOut(String distWay) {
        return SOLD_OUT.equals(distWay) || FULL.equals(distWay) || ENDED.equals(distWay);
    }
}
