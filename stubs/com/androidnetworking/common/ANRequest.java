// Stand-in for Fast Android Networking's request: a GET over HttpURLConnection on its own thread, answered on the main looper.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ANRequest {
    private final String url;

    ANRequest(String url) {
        this.url = url;
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        // Each request runs on its own new thread here, so the builder's priority and tag have no
        // effect. The library queues requests by priority and can cancel them by tag.
        new Thread(() -> {
            ANError error;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                boolean ok = connection.getResponseCode() < 400;
                String body = new String((ok ? connection.getInputStream() : connection.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
                if (ok) {
                    JSONObject response = new JSONObject(body);
                    main.post(() -> listener.onResponse(response));
                    return;
                }
                error = new ANError("responseFromServerError", body, null);
            } catch (Exception e) {
                error = new ANError(e instanceof JSONException ? "parseError" : "connectionError", null, e);
            }
            ANError anError = error;
            main.post(() -> listener.onError(anError));
        }).start();
    }

    public static class GetRequestBuilder {
        private final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setTag(Object tag) {
            return this;
        }

        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url);
        }
    }
}
