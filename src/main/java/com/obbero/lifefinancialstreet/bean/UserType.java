package com.obbero.lifefinancialstreet.bean;

/**
 * 用户类型
 */
public enum UserType {
    PERSONAL("1", "个人"),
    THIRDPARTY("2", "第三方"),
    OFFICIAL("3", "官方");

    private String id;
    private String name;

    UserType(String x, String y) {
        id = x;
        name = y;
    }

    /**
     * Unknown or null codes fall back to PERSONAL.
     */
    public static UserType instanceOf(String x) {
        for (UserType s : UserType.values()) {
            if (s.equals(x)) {
                return s;
            }
        }
        return PERSONAL;
    }

    /**
     * An overload, as in CertificationStatus: compares the code sent by the server.
     */
    public boolean equals(String s) {
        return this.id.equals(s);
    }
}
