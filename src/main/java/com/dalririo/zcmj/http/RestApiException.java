/*
 * Unchecked error that call() throws for an unsupported HTTP method.
 */
package com.dalririo.zcmj.http;

 public class RestApiException extends AssertionError {
    private static final long serialVersionUID = 2632591212433634947L;

    public RestApiException(String msg) {
        super(msg);
    }

}
