/*
 * Names the two HTTP request verbs, POST and GET.
 */
package com.meta.android.sdk.realname.game.mix.http;

public enum HttpMethod {
    POST,
    GET
}
