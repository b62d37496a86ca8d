/*
 * Holds a shared base code of zero and an initially empty list of RestApiCode values.
 */
package com.dalririo.zcmj.http;

import java.util.ArrayList;
import java.util.List;

class EnumsRestApiCode {

    public static int baseCode = 0;
    public static List<RestApiCode> _enumArray = new ArrayList<>();
}
