package com.dalririo.zcmj.enums;

/**
 * Member grade (QcdlMemberModel.grade); any other grade shows the default label.
 */
public enum UserLevelType {
    /**
     * Grades start at 1. A 0 or an unknown grade shows the default label.
     */
    中城美居会员(1),
    商家(2),
    社区服务中心(3),
    区县代理(4);

    private final int code;

    UserLevelType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
