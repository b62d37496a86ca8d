/*
 * Each code equals its constant's declaration position (0 to 3). getCode is still the value to
 * compare, so reordering the constants changes nothing.
 */
package com.dalririo.zcmj.enums;

/**
 * Real-name verification state (QcdlMemberModel.isAuthentication, /user/isAuthentication).
 */
public enum AuthenticationType {
    未实名(0),
    待审核(1),
    已实名(2),
    未通过(3);

    private final int code;

    AuthenticationType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
