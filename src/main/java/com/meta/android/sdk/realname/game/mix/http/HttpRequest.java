/*
 * Builder fills the public fields of one HttpRequest, and execute passes that request's run method
 * to HttpTaskManager; run reads the fields when it runs. run posts onStart, then opens a fresh
 * connection for each attempt. On the first 2xx it posts the body string as the success and
 * returns. Otherwise it posts onFail with the last attempt's code and message. A caller may pass a
 * Listener directly, or an HttpCallback, which gets wrapped so its parseResponse turns the body
 * into the value its onSuccess receives.
 */
package com.meta.android.sdk.realname.game.mix.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One request run on HttpTaskManager: params go in the query string, the body as JSON. A failed
 * attempt (I/O error or a non-2xx status) is tried again retryTimes times before the callback's
 * failure; results reach the callback on the main thread.
 */
public class HttpRequest {

    public HttpMethod method;
    public String url;
    public Map<String, String> params;
    public String body;
    public HttpCallback.Listener callback;
    /**
     * retryTimes counts extra tries beyond the first: 0 gives one attempt and 2 gives three. A
     * negative value runs no attempt at all and reports onFail(-1, null).
     */
    public int retryTimes;

    public static class Builder {
        /**
         * The request is built in place and each setter returns this so calls can chain. Both
         * setCallback overloads write the same field, so the last call wins.
         */
        public final HttpRequest request = new HttpRequest();

        public Builder(HttpMethod method, String url) {
            request.method = method;
            request.url = url;
        }

        public Builder params(Map<String, String> params) {
            request.params = params;
            return this;
        }

        public Builder setBody(String body) {
            request.body = body;
            return this;
        }

        public Builder setCallback(HttpCallback.Listener callback) {
            request.callback = callback;
            return this;
        }

        public Builder setCallback(final HttpCallback callback) {
            return setCallback(new HttpCallback.Listener() {
                @Override
                public void onStart() {
                    callback.onStart();
                }

                @Override
                public void onFail(int code, String msg) {
                    callback.onFailure(code, msg);
                }

                @Override
                public void onSuccess(Object o) {
                    // parseResponse runs inside the posted onSuccess, so it runs on the main
                    // thread. Its return value, not the raw string, is what reaches
                    // HttpCallback.onSuccess.
                    callback.onSuccess(callback.parseResponse((String) o));
                }
            });
        }

        public Builder setRetryTimes(int retryTimes) {
            request.retryTimes = retryTimes;
            return this;
        }

        public void execute() {
            HttpTaskManager.execute(request::run);
        }
    }

    public final void run() {
        // Every callback is posted through this main-looper Handler, whatever thread run itself is
        // on.
        final Handler main = new Handler(Looper.getMainLooper());
        if (callback != null) {
            main.post(callback::onStart);
        }
        // These initial values survive only if the loop body never runs. Each attempt overwrites
        // them.
        int code = -1;
        String message = null;
        for (int attempt = 0; attempt <= retryTimes; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(buildUrl()).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod(method.name());
                // The body is written only for POST; with any other method a body that was set is
                // not sent.
                if (body != null && method == HttpMethod.POST) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                    out.close();
                }
                code = connection.getResponseCode();
                if (code >= 200 && code < 300) {
                    final String response = read(connection.getInputStream());
                    if (callback != null) {
                        main.post(() -> callback.onSuccess(response));
                    }
                    return;
                }
                // For a 503, for example, this gives "HTTP 503 Service Unavailable", and the loop
                // goes on to the next attempt.
                message = "HTTP " + code + " " + connection.getResponseMessage();
                connection.disconnect();
            } catch (IOException e) {
                // An I/O error is reported as code -1 with the exception's text, unless a later
                // attempt replaces it.
                code = -1;
                message = e.toString();
            }
        }
        // Copied into final locals so the posted lambda can capture the last attempt's values.
        final int failCode = code;
        final String failMessage = message;
        if (callback != null) {
            main.post(() -> callback.onFail(failCode, failMessage));
        }
    }

    public final String buildUrl() throws IOException {
        if (params == null || params.isEmpty()) {
            return url;
        }
        // If url already has a query string, the new pairs are joined to it with '&' instead of
        // starting one with '?'.
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value, "UTF-8")).append('&');
        }
        // Removes the '&' left after the last pair.
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Reads the stream to the end, then closes it. All bytes are decoded as UTF-8 in one go, so a
     * multibyte character split across two 4096-byte reads still decodes whole.
     */
    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
