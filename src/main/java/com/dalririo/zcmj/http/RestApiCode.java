package com.dalririo.zcmj.http;

/**
 * Result codes of the server's envelope {"code","msg","data"}. Each constant registers itself in
 * EnumsRestApiCode; constants without a code of their own take the next base code.
 */
public enum RestApiCode {
    RestApi_OK,
    /**
     * A missing, unknown or expired ACCESS_TOKEN.
     */
    RestApi_InvalidToken(401),
    /**
     * Any code the app does not know (business errors: the server's msg tells what went wrong).
     */
    RestApi_Unknown(-1);

    public final int code;

    RestApiCode() {
        // Codes follow declaration order, so inserting a constant without a code shifts the codes
        // of the later ones.
        this(EnumsRestApiCode.baseCode++);
    }

    RestApiCode(int code) {
        this.code = code;
        // The list lives in another class because an enum constructor may not touch the enum's own
        // static fields.
        EnumsRestApiCode._enumArray.add(this);
    }

    /**
     * Linear search over every registered constant; a code that matches none maps to
     * RestApi_Unknown.
     */
    public static RestApiCode createCode(int code) {
        for (RestApiCode restApiCode : EnumsRestApiCode._enumArray) {
            if (restApiCode.code == code) {
                return restApiCode;
            }
        }
        return RestApi_Unknown;
    }
}
