// Stand-in for Fast Android Networking's ANError (com.androidnetworking.error), written for this app's callers.
package com.androidnetworking.error;

public class ANError extends Exception {

    private final String errorDetail;

    public ANError(String errorDetail) {
        super(errorDetail);
        this.errorDetail = errorDetail;
    }

    /** What failed, e.g. "responseFromServerError: 404", "connectionError: ...", "parseError: ...". */
    public String getErrorDetail() {
        return errorDetail;
    }
}
