/*
 * Maps certification codes "0" to "3" to constants; instanceOf scans values() with equals(String),
 * comparing each constant's code, and falls back to N for an unknown or null code.
 */
package com.obbero.lifefinancialstreet.bean;

/**
 * 认证状态
 */
public enum CertificationStatus {
    N("0", "未认证"),
    ING("1", "认证中"),
    Y("2", "认证成功"),
    F("3", "认证失败");

    private String id;
    private String name;

    CertificationStatus(String x, String y) {
        id = x;
        name = y;
    }

    public static CertificationStatus instanceOf(String x) {
        for (CertificationStatus s : CertificationStatus.values()) {
            if (s.equals(x)) {
                return s;
            }
        }
        return N;
    }

    public boolean equals(String s) {
        return this.id.equals(s);
    }
}
