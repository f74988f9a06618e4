/*
 * Carries one user's statistics for the reward and stock features as a Serializable bean: join and
 * win counts, yield and revenue figures per period with their ranks, profile fields and
 * subscription flags. Every value is stored as supplied and returned unchanged; no method computes
 * one figure from another. Rates and ranks use mixed types, some String and some int or double, so
 * callers must handle each field's own type.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class RewardUserStockBean implements Serializable {
    /**
     * 用户Id
     */
    private int userId;

    /**
     * 财资Id
     */
    private int accountId;

    /**
     * 参与次数
     */
    private int joinTimes;

    /**
     * 赢得次数
     */
    private int winTimes;
    /**
     * totalGold is an int that nothing here derives; it stays 0 when unset.
     */
    private int totalGold;

    /**
     * 胜率
     */
    private double winRate;

    /**
     * 总收益额
     */
    private String totalIncome;

    /**
     * 总年化收益率
     */
    private double totalYield;

    /**
     * 总确定收益
     */
    private double totalStable;

    /**
     * monthCount, shortCount and weekCount are plain int counters, 0 until set.
     */
    private int monthCount;

    private int shortCount;

    private int weekCount;

    /**
     * 全部周期收益率
     */
    private String totalRevenueRate;

    /**
     * 全部周期收益率排名
     */
    private int totalRevenueRank;

    /**
     * 两周收益率
     */
    private String twoWeekRevenueRate;

    /**
     * 两周收益率排名
     */
    private String twoWeekRevenueRank;

    /**
     * 月收益率
     */
    private String monthRevenueRate;

    /**
     * 月收益率排名
     */
    private int monthRevenueRank;

    /**
     * 用户类型
     */
    private int userType;

    /**
     * 用户头像
     */
    private String headImageUrl;

    /**
     * 真实姓名
     */
    private String realName;

    /**
     * 昵称
     */
    private String name;

    /**
     * 认证状态
     */
    private int certificationStatus;

    /**
     * 是否订阅：0，非订阅（默认）；1，订阅
     */
    private int isSubscribe;

    /**
     * 是否加过股票
     */
    private int isJoinStock;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getJoinTimes() {
        return joinTimes;
    }

    public void setJoinTimes(int joinTimes) {
        this.joinTimes = joinTimes;
    }

    public int getWinTimes() {
        return winTimes;
    }

    public void setWinTimes(int winTimes) {
        this.winTimes = winTimes;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(int totalGold) {
        this.totalGold = totalGold;
    }

    /**
     * winRate is stored apart from winTimes and joinTimes, and nothing here recomputes it. For
     * example, 3 wins in 4 joins does not by itself make it 0.75.
     */
    public double getWinRate() {
        return winRate;
    }

    public void setWinRate(double winRate) {
        this.winRate = winRate;
    }

    /**
     * totalIncome is a String while totalYield and totalStable are doubles, so a caller summing or
     * formatting them together must parse this text first.
     */
    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getTotalYield() {
        return totalYield;
    }

    public void setTotalYield(double totalYield) {
        this.totalYield = totalYield;
    }

    public double getTotalStable() {
        return totalStable;
    }

    public void setTotalStable(double totalStable) {
        this.totalStable = totalStable;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }

    public int getShortCount() {
        return shortCount;
    }

    public void setShortCount(int shortCount) {
        this.shortCount = shortCount;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }

    /**
     * Revenue rates are returned as the stored text, so sorting or comparing them numerically
     * needs parsing first, and an unset rate comes back null.
     */
    public String getTotalRevenueRate() {
        return totalRevenueRate;
    }

    public void setTotalRevenueRate(String totalRevenueRate) {
        this.totalRevenueRate = totalRevenueRate;
    }

    /**
     * Returns an int rank that reads 0 when never set, which callers cannot tell apart from a
     * supplied rank of 0.
     */
    public int getTotalRevenueRank() {
        return totalRevenueRank;
    }

    public void setTotalRevenueRank(int totalRevenueRank) {
        this.totalRevenueRank = totalRevenueRank;
    }

    public String getTwoWeekRevenueRate() {
        return twoWeekRevenueRate;
    }

    public void setTwoWeekRevenueRate(String twoWeekRevenueRate) {
        this.twoWeekRevenueRate = twoWeekRevenueRate;
    }

    /**
     * Unlike totalRevenueRank and monthRevenueRank, this rank is a String. It comes back null
     * where the int ranks would read 0, and callers wanting a number must parse it.
     */
    public String getTwoWeekRevenueRank() {
        return twoWeekRevenueRank;
    }

    public void setTwoWeekRevenueRank(String twoWeekRevenueRank) {
        this.twoWeekRevenueRank = twoWeekRevenueRank;
    }

    public String getMonthRevenueRate() {
        return monthRevenueRate;
    }

    public void setMonthRevenueRate(String monthRevenueRate) {
        this.monthRevenueRate = monthRevenueRate;
    }

    public int getMonthRevenueRank() {
        return monthRevenueRank;
    }

    public void setMonthRevenueRank(int monthRevenueRank) {
        this.monthRevenueRank = monthRevenueRank;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCertificationStatus() {
        return certificationStatus;
    }

    public void setCertificationStatus(int certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * An int flag rather than a boolean; nothing here limits it to 0 or 1.
     */
    public int getIsJoinStock() {
        return isJoinStock;
    }

    public void setIsJoinStock(int isJoinStock) {
        this.isJoinStock = isJoinStock;
    }
}
