/*
 * Member profile kept in private fields behind getters and setters, which only read or assign a
 * field. It groups identity data (names, phone, ID card number and images, region codes), six
 * double balances, order counts by state, and message counters. No field has an initializer, so
 * ints and doubles start at zero and every String starts null until its setter runs. The
 * authentication status has two accessor pairs, isAuthentication/setAuthentication and
 * getIsAuthentication/setIsAuthentication, and both pairs read and write the same field.
 */
package com.dalririo.zcmj.bean;

public class QcdlMemberModel extends BaseModel {
    /**
     * This is an int rather than a boolean. Both accessor pairs below read and write this one
     * field.
     */
    private int isAuthentication;// 认证状态
    /**
     * setSex stores any int it is given, so values other than 0 and 1 are not rejected here.
     */
    private int sex;// 性别   0代表女，1代表男
    private String username;// 用户名
    private String phone;// 手机号码
    /**
     * Region codes are held as Strings and are null until set. No setter checks that province,
     * city and area agree.
     */
    private String provinceCode;// 所属省
    private String cityCode;// 所属市
    private String areaCode;// 所属区
    private String avatarUrl;// 头像
    private String cardNo;// 身份证号码
    private String cardFront;// 正面图片
    private String cardBack;// 反面图片
    private String parentAddress;//推荐人地址
    private String name;//真实姓名
    private String cardAddress; //身份地址
    /**
     * Each balance is a plain double, and its setter stores the value unchanged, negatives
     * included.
     */
    private double dividendb ;//分红币
    private double investmentb ;//定投币
    private double coupons ;//购物券
    private double options ;//全时币

    private double tenjoyb;//情享币
    private double ttoken;//达融币

    /**
     * These counts are only ever set from outside through setters. Nothing in this class derives
     * them or keeps them consistent with each other.
     */
    private int payingOrderCount ;// 待付款订单
    private int shipingOrderCount ;// 待发货订单
    private int receivingOrderCount ;// 待收货订单
    private int finishedOrderCount ;// 已完成订单
    private int refundOrderCount ;// 已退货订单

    /**
     * These four have no comments in the code and start at zero until their setters are called.
     */
    private int userId;
    private int grade;
    private int unReadMsgCount;
    private int readFlag;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getParentAddress() {
        return parentAddress;
    }

    public void setParentAddress(String parentAddress) {
        this.parentAddress = parentAddress;
    }

    public String getCardFront() {
        return cardFront;
    }

    public void setCardFront(String cardFront) {
        this.cardFront = cardFront;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDividendb() {
        return dividendb;
    }

    public void setDividendb(double dividendb) {
        this.dividendb = dividendb;
    }

    public double getInvestmentb() {
        return investmentb;
    }

    public void setInvestmentb(double investmentb) {
        this.investmentb = investmentb;
    }

    public double getCoupons() {
        return coupons;
    }

    public void setCoupons(double coupons) {
        this.coupons = coupons;
    }

    public double getOptions() {
        return options;
    }

    public void setOptions(double options) {
        this.options = options;
    }

    public int getPayingOrderCount() {
        return payingOrderCount;
    }

    public void setPayingOrderCount(int payingOrderCount) {
        this.payingOrderCount = payingOrderCount;
    }

    public int getShipingOrderCount() {
        return shipingOrderCount;
    }

    public void setShipingOrderCount(int shipingOrderCount) {
        this.shipingOrderCount = shipingOrderCount;
    }

    public int getReceivingOrderCount() {
        return receivingOrderCount;
    }

    public void setReceivingOrderCount(int receivingOrderCount) {
        this.receivingOrderCount = receivingOrderCount;
    }

    public int getFinishedOrderCount() {
        return finishedOrderCount;
    }

    public void setFinishedOrderCount(int finishedOrderCount) {
        this.finishedOrderCount = finishedOrderCount;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getRefundOrderCount() {
        return refundOrderCount;
    }

    public void setRefundOrderCount(int refundOrderCount) {
        this.refundOrderCount = refundOrderCount;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    /**
     * Returns the int field despite the is- prefix, so callers compare the result with a number,
     * not a boolean.
     */
    public int isAuthentication() {
        return isAuthentication;
    }

    /**
     * Writes the same field as setIsAuthentication, so either setter can be used.
     */
    public void setAuthentication(int authentication) {
        isAuthentication = authentication;
    }

    public double getTenjoyb() {
        return tenjoyb;
    }

    public void setTenjoyb(double tenjoyb) {
        this.tenjoyb = tenjoyb;
    }
    public double getTtoken() {
        return ttoken;
    }

    public void setTtoken(double ttoken) {
        this.ttoken = ttoken;
    }

    public String getCardAddress() {
        return cardAddress;
    }

    public void setCardAddress(String cardAddress) {
        this.cardAddress = cardAddress;
    }

    /**
     * Returns the same value as isAuthentication(), because both read one field.
     */
    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public String getCardBack() {
        return cardBack;
    }

    public void setCardBack(String cardBack) {
        this.cardBack = cardBack;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
