package com.meta.android.sdk.realname.game.mix.api;

public final class ApiUrls {
    /**
     * Both URLs are computed once when the class loads.
     */
    public static final String visitorLoginUrl = buildUrl("realname/sdk/v1/visitor/login");
    public static final String realNameAuthUrl = buildUrl("realname/sdk/v1/realname/auth");

    /**
     * 构建完整的Url
     * @param url url
     * @return String
     */
    public static String buildUrl(String url) {
        // Prefixes a relative path with the API base (the realname.api.base setting, else the fixed
        // default); a leading slash in the path would give a double slash.
        return System.getProperty("realname.api.base", "https://api.realname.example/") + url;
    }

}
