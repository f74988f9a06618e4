/*
 * Models a red-packet guessing reward and the challenges entered in it, in Serializable form. The
 * outer bean holds the reward's settings, counts and profile fields, plus a challengeList of
 * ChallengeListBean entries, one per participant. getVictoryChallenge scans that list and picks an
 * entry by its status. The two getDataTypeString overloads turn the dataType code into a display
 * label, one from the stored field and one from a string code. toString on the outer bean nests
 * the toString of every challenge entry.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Description :
 * 红包
 */

public class RewardBean implements Serializable {
    /**
     * rewardId and userId are plain ints. Each ChallengeListBean carries its own rewardId, and
     * nothing here checks that it equals this one.
     */
    private int rewardId;
    private int userId;
    private String slogan;
    /**
     * Start and end times are kept as strings exactly as supplied; this class neither parses them
     * nor compares them with remainingSecond.
     */
    private String startTime;
    private String endTime;

    /**
     * 总人数
     */
    private int totalCount;

    /**
     * 已加入人数
     */
    private int joinCount;

    /**
     * peopleFull is an int stored as given; nothing here derives it from joinCount and totalCount.
     */
    private int peopleFull;

    /**
     * 数据类型：0，收益率；1，收益额
     */
    private int dataType;
    /**
     * 红包金额
     */
    private int rewardMoney;
    /**
     * 是否开启红包：0，否（默认）；1，是
     */
    private int isOpen;
    /**
     * 参加人员密码
     */
    private String password;
    private String description;
    /**
     * 状态：0，竞猜结束（默认）；1，竞猜中；2，竞猜失败；3，竞猜成功
     */
    private int status;
    /**
     * emId and the profile fields after it (userType, headImageUrl, realName, name,
     * certificationStatus) are stored as given, and the same profile fields appear again on each
     * ChallengeListBean for that entry's user.
     */
    private String emId;
    private int userType;
    private String headImageUrl;
    private String realName;
    private String name;
    private int certificationStatus;
    /**
     * 当前用户是否是创建者：0，否（默认）；1，是
     */
    private int isCreator;
    /**
     * 当前用户是否加入竞猜：0，否（默认）；1，是
     */
    private int isJoin;
    /**
     * A long count of seconds held as supplied; nothing in this class decrements it or recomputes
     * it from endTime.
     */
    private long remainingSecond;

    /**
     * Null until set. getVictoryChallenge and toString both accept a null list.
     */
    private List<ChallengeListBean> challengeList;

    public int getRewardId() {
        return rewardId;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public int getPeopleFull() {
        return peopleFull;
    }

    public void setPeopleFull(int peopleFull) {
        this.peopleFull = peopleFull;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(int rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEmId() {
        return emId;
    }

    public void setEmId(String emId) {
        this.emId = emId;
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

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public long getRemainingSecond() {
        return remainingSecond;
    }

    public void setRemainingSecond(long remainingSecond) {
        this.remainingSecond = remainingSecond;
    }

    public int getIsCreator() {
        return isCreator;
    }

    public void setIsCreator(int isCreator) {
        this.isCreator = isCreator;
    }

    public List<ChallengeListBean> getChallengeList() {
        return challengeList;
    }

    public void setChallengeList(List<ChallengeListBean> challengeList) {
        this.challengeList = challengeList;
    }

    /**
     * Returns the first challenge whose status is 1, scanning challengeList in order. Returns null
     * when the list is null or empty, or when no entry has status 1. For statuses [0, 1, 1] it
     * returns the second entry and ignores the third, so list order decides between equals. A null
     * element in the list throws NullPointerException at getStatus.
     */
    public ChallengeListBean getVictoryChallenge() {
        if (challengeList != null) {
            for (ChallengeListBean challengeListBean : challengeList)
                if (challengeListBean.getStatus() == 1)
                    return challengeListBean;
        }

        return null;
    }

    /**
     * Maps the stored dataType to its label: 0 gives "收益率" (yield rate) and 1 gives "收益额" (income
     * amount). Any other value, for example 2 or -1, falls out of the switch and gets "未知类型"
     * (unknown type).
     */
    public String getDataTypeString() {
        switch (dataType) {
            case 0:
                return "收益率";
            case 1:
                return "收益额";
        }
        return "未知类型";
    }

    /**
     * Static form of the same mapping for a code held as text: "1" yields "收益额". Integer.valueOf
     * parses the string first, so null or non-numeric text such as "a" throws
     * NumberFormatException rather than returning the unknown label, while "01" parses to 1. When
     * adding a type, keep the labels of both overloads in step.
     */
    public static String getDataTypeString(String dataType) {
        switch (Integer.valueOf(dataType)) {
            case 0:
                return "收益率";
            case 1:
                return "收益额";
        }
        return "未知类型";
    }

    /**
     * One participant's entry in a reward. Its status field is the value getVictoryChallenge
     * compares with 1.
     */
    public static class ChallengeListBean implements Serializable {
        private int challengeId;
        private int rewardId;
        private int userId;
        private int isCreator;
        private int status;
        /**
         * 综合收益
         */
        private BigDecimal income;
        /**
         * 年化收益率
         */
        private BigDecimal yield;
        /**
         * 确定收益
         */
        private BigDecimal stable;
        /**
         * userType through certificationStatus repeat the outer bean's profile fields, here for
         * this entry's own user.
         */
        private int userType;
        private String headImageUrl;
        private String realName;
        private String name;
        private int certificationStatus;
        /**
         * 是否订阅：0，非订阅（默认）；1，订阅
         */
        private int isSubscribe;

        public int getChallengeId() {
            return challengeId;
        }

        public void setChallengeId(int challengeId) {
            this.challengeId = challengeId;
        }

        public int getRewardId() {
            return rewardId;
        }

        public void setRewardId(int rewardId) {
            this.rewardId = rewardId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getIsCreator() {
            return isCreator;
        }

        public void setIsCreator(int isCreator) {
            this.isCreator = isCreator;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * income, yield and stable are BigDecimal, so they keep exactly the decimal digits
         * supplied, and each is null when never set.
         */
        public BigDecimal getIncome() {
            return income;
        }

        public void setIncome(BigDecimal income) {
            this.income = income;
        }

        public BigDecimal getYield() {
            return yield;
        }

        public void setYield(BigDecimal yield) {
            this.yield = yield;
        }

        public BigDecimal getStable() {
            return stable;
        }

        public void setStable(BigDecimal stable) {
            this.stable = stable;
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

        @Override
        public String toString() {
            // Prints every field and quotes the strings. BigDecimal values print through
            // BigDecimal.toString, and unset ones print as null.
            return "ChallengeListBean{" +
                    "challengeId=" + challengeId +
                    ", rewardId=" + rewardId +
                    ", userId=" + userId +
                    ", isCreator=" + isCreator +
                    ", status=" + status +
                    ", income=" + income +
                    ", yield=" + yield +
                    ", stable=" + stable +
                    ", userType=" + userType +
                    ", headImageUrl='" + headImageUrl + '\'' +
                    ", realName='" + realName + '\'' +
                    ", name='" + name + '\'' +
                    ", isSubscribe=" + isSubscribe +
                    ", certificationStatus=" + certificationStatus +
                    '}';
        }
    }


    @Override
    public String toString() {
        // Includes challengeList, which prints as a bracketed list built from each entry's
        // ChallengeListBean.toString, or as null when unset.
        return "RewardBean{" +
                "rewardId=" + rewardId +
                ", userId=" + userId +
                ", slogan='" + slogan + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", totalCount=" + totalCount +
                ", joinCount=" + joinCount +
                ", peopleFull=" + peopleFull +
                ", dataType=" + dataType +
                ", rewardMoney=" + rewardMoney +
                ", isOpen=" + isOpen +
                ", password='" + password + '\'' +
                ", description='" + description + '\'' +
                ", status=" + status +
                ", emId='" + emId + '\'' +
                ", userType=" + userType +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", realName='" + realName + '\'' +
                ", name='" + name + '\'' +
                ", certificationStatus=" + certificationStatus +
                ", isCreator=" + isCreator +
                ", isJoin=" + isJoin +
                ", remainingSecond=" + remainingSecond +
                ", challengeList=" + challengeList +
                '}';
    }
}
