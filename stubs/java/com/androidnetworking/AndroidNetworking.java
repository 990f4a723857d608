// Stand-in for Fast Android Networking (com.androidnetworking), written for this app's callers.
package com.androidnetworking;

import android.content.Context;

public class AndroidNetworking {

    public static void initialize(Context context) {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    /** Requests with this tag that have not delivered yet deliver nothing. */
    public static void forceCancel(Object tag) {
        ANRequest.cancel(tag);
    }
}
