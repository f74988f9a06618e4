/*
 * Holds a member's points, growth value and level, plus the total sign-in days and the points and
 * growth given for a sign-in. It can be filled in one step by the eight-argument constructor, or
 * built empty and filled through setters. Nothing is computed or checked here.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class IntegralGrowthBean implements Serializable {

    private int currentIntegral; //当前积分
    private int currentGrowthValue;  //当前成长值
    private int level; //等级
    /**
     * The capitalised field name maps to getLgrowthValue and setLgrowthValue.
     */
    private int LgrowthValue; //等级成长值
    /**
     * A plain count with no range check, so negative values are stored as given.
     */
    private int count;//累计签到天数
    private int integral; //增送积分
    private int growthValue; //所送成长值
    private int signDayValue; //根据签到天数增送的成长值

    /**
     * Leaves every field at 0 until the setters are called.
     */
    public IntegralGrowthBean() {
    }

    /**
     * All eight parameters are int, so swapping two arguments still compiles. The order must be
     * current points, current growth value, level, level growth value, sign-in count, given
     * points, given growth value, sign-day growth value.
     */
    public IntegralGrowthBean(int currentIntegral, int currentGrowthValue, int level, int LgrowthValue, int count, int integral, int growthValue, int signDayValue) {
        this.currentIntegral = currentIntegral;
        this.currentGrowthValue = currentGrowthValue;
        this.level = level;
        this.LgrowthValue = LgrowthValue;
        this.count = count;
        this.integral = integral;
        this.growthValue = growthValue;
        this.signDayValue = signDayValue;
    }

    public int getCurrentIntegral() {
        return currentIntegral;
    }

    public void setCurrentIntegral(int currentIntegral) {
        this.currentIntegral = currentIntegral;
    }

    public int getCurrentGrowthValue() {
        return currentGrowthValue;
    }

    public void setCurrentGrowthValue(int currentGrowthValue) {
        this.currentGrowthValue = currentGrowthValue;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLgrowthValue() {
        return LgrowthValue;
    }

    public void setLgrowthValue(int lgrowthValue) {
        LgrowthValue = lgrowthValue;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }

    public int getSignDayValue() {
        return signDayValue;
    }

    public void setSignDayValue(int signDayValue) {
        this.signDayValue = signDayValue;
    }
}
