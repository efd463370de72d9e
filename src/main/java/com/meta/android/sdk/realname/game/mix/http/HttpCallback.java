package com.meta.android.sdk.realname.game.mix.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback whose response body goes through parseResponse before onSuccess. Every callback is
 * called on the main thread.
 */
public abstract class HttpCallback {

    public abstract void onStart();

    public abstract void onSuccess(Object result);

    public abstract Object parseResponse(String response);

    public abstract void onFailure(int code, String message);

    /**
     * Plain listener: onSuccess gets the response body as a String.
     */
    public interface Listener {
        void onStart();

        void onFail(int code, String msg);

        void onSuccess(Object o);
    }

    /**
     * Listener that parses the body to a JSONObject, which is null when the body is not JSON.
     */
    public abstract static class JsonCallback implements Listener {

        public abstract void onSuccess(JSONObject response);

        public abstract void onFailure(int code, String message);

        @Override
        public void onStart() {
        }

        @Override
        public void onFail(int code, String msg) {
            onFailure(code, msg);
        }

        @Override
        public void onSuccess(Object o) {
            JSONObject json = null;
            try {
                json = new JSONObject((String) o);
            } catch (JSONException e) {
                // not JSON: null
            }
            onSuccess(json);
        }
    }
}
