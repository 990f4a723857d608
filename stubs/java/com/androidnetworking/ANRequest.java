// Stand-in for Fast Android Networking's ANRequest (com.androidnetworking), written for this app's callers.
package com.androidnetworking;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A GET run on a background pool; the answer is delivered on the main looper. */
public class ANRequest {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "an-request");
        t.setDaemon(true);
        return t;
    });
    /** Requests that have not delivered yet, for cancelling by tag. */
    private static final Set<ANRequest> PENDING = ConcurrentHashMap.newKeySet();

    private final GetRequestBuilder b;
    private volatile boolean cancelled;

    private ANRequest(GetRequestBuilder b) {
        this.b = b;
    }

    static void cancel(Object tag) {
        for (ANRequest r : PENDING) {
            if (tag.equals(r.b.tag)) {
                r.cancelled = true;
            }
        }
    }

    public <T> void getAsParsed(final TypeToken<T> type, ParsedRequestListener<T> listener) {
        run(body -> new Gson().<T>fromJson(new String(body, StandardCharsets.UTF_8), type.getType()),
                listener::onResponse, listener::onError);
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        run(body -> new JSONObject(new String(body, StandardCharsets.UTF_8)),
                listener::onResponse, listener::onError);
    }

    public void getAsBitmap(BitmapRequestListener listener) {
        run(this::decode, listener::onResponse, listener::onError);
    }

    private Bitmap decode(byte[] body) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(body, 0, body.length, o);
        int sample = 1;
        while ((b.maxWidth > 0 && o.outWidth / sample > b.maxWidth)
                || (b.maxHeight > 0 && o.outHeight / sample > b.maxHeight)) {
            sample *= 2;
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        o.inPreferredConfig = b.config;
        return BitmapFactory.decodeByteArray(body, 0, body.length, o);
    }

    private interface Parser<T> {
        T parse(byte[] body) throws Exception;
    }

    private interface Callback<T> {
        void call(T value);
    }

    private <T> void run(Parser<T> parser, Callback<T> ok, Callback<ANError> fail) {
        final Handler main = new Handler(Looper.getMainLooper());
        PENDING.add(this);
        EXECUTOR.execute(() -> {
            if (cancelled) {
                PENDING.remove(this);
                return;
            }
            T value = null;
            ANError error;
            try {
                byte[] body = fetch();
                try {
                    value = parser.parse(body);
                    error = value == null ? new ANError("parseError: empty result") : null;
                } catch (Exception e) {
                    error = new ANError("parseError: " + e);
                }
            } catch (ANError e) {
                error = e;
            } catch (Exception e) {
                error = new ANError("connectionError: " + e);
            }
            final T v = value;
            final ANError err = error;
            main.post(() -> {
                PENDING.remove(this);
                if (cancelled) {
                    return;
                }
                if (err != null) {
                    fail.call(err);
                } else {
                    ok.call(v);
                }
            });
        });
    }

    private byte[] fetch() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(b.url).openConnection();
        try {
            int code = c.getResponseCode();
            if (code < 200 || code > 299) {
                // The stub puts the status code into the detail text and reads no error body; in
                // the real library the detail is only responseFromServerError, with the code from
                // getErrorCode and the body from getErrorBody.
                throw new ANError("responseFromServerError: " + code);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            return out.toByteArray();
        } finally {
            c.disconnect();
        }
    }

    public static class GetRequestBuilder {
        private String url;
        private Object tag;
        private int maxWidth;
        private int maxHeight;
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        /** Appended as given (no encoding). */
        public GetRequestBuilder addQueryParameter(String key, String value) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + key + "=" + value;
            return this;
        }

        public GetRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        // Priority is accepted and ignored.
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public GetRequestBuilder setBitmapMaxWidth(int width) {
            maxWidth = width;
            return this;
        }

        public GetRequestBuilder setBitmapMaxHeight(int height) {
            maxHeight = height;
            return this;
        }

        public GetRequestBuilder setBitmapConfig(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
