// Stand-in for Fast Android Networking's BitmapRequestListener (com.androidnetworking.interfaces), written for this app's callers.
package com.androidnetworking.interfaces;

import android.graphics.Bitmap;

import com.androidnetworking.error.ANError;

public interface BitmapRequestListener {

    void onResponse(Bitmap response);

    void onError(ANError anError);
}
