/*
 * Builds android.net.Uri values through a fluent chain that shares one Uri.Builder per instance. A
 * static entry point creates the instance and sets scheme and authority. The instance methods then
 * add path, segments, query parameters and fragment, each returning this, and build() produces the
 * Uri. Starting with scheme(...) yields a Schemed step, so host(...) must come before any path or
 * parameter call.
 */
package com.mivaren.api.urlrouter.zr;

import android.net.Uri;

public class ZRouterUri {
    /**
     * Has a single method, so a chain begun with a custom scheme cannot reach path or param until
     * a host is given.
     */
    public static interface Schemed {
        ZRouterUri host(String host);
    }

    /**
     * Holds all of the URI's state; build() does not reset it, so later calls on the same instance
     * extend what an earlier build saw.
     */
    protected Uri.Builder mBuilder = new Uri.Builder();

    Uri build() {
        return mBuilder.build();
    }

    /**
     * Private, so instances come only from the static factories, each of which sets scheme and
     * authority.
     */
    private ZRouterUri() {
    }

    public static Schemed scheme(String scheme) {
        final ZRouterUri uri = new ZRouterUri();
        uri.mBuilder.scheme(scheme);
        return new Schemed() {

            @Override
            public ZRouterUri host(String host) {
                uri.mBuilder.authority(host);
                return uri;
            }
        };
    }
    
    public static ZRouterUri host(String host) {
        ZRouterUri uri = new ZRouterUri();
        // host(h) gives the same result as host(h, false).
        uri.mBuilder.scheme("http").authority(host);
        return uri;
    }
    
    public static ZRouterUri host(String host, boolean isHttps) {
        ZRouterUri uri = new ZRouterUri();
        if (isHttps) {
            uri.mBuilder.scheme("https").authority(host);
        } else {
            uri.mBuilder.scheme("http").authority(host);
        }
        return uri;
    }

    public ZRouterUri path(String path) {
        // Uri.Builder.path replaces any path set so far and encodes the given text; segment(...)
        // adds to the path instead.
        mBuilder.path(path);
        return this;
    }

    public ZRouterUri segment(String segment) {
        // The segment is taken as already encoded, so a '/' is not escaped: segment("a/b") adds
        // two segments.
        mBuilder.appendEncodedPath(segment);
        return this;
    }

    public ZRouterUri segment(long path) {
        // String.valueOf yields only digits and an optional minus sign, so passing it as encoded
        // text needs no escaping.
        mBuilder.appendEncodedPath(String.valueOf(path));
        return this;
    }

    public ZRouterUri segment(int path) {
        mBuilder.appendEncodedPath(String.valueOf(path));
        return this;
    }

    public ZRouterUri param(String key, String value) {
        // Key and value are encoded, and a repeated key is appended rather than replaced:
        // param("id", 1).param("id", 2) gives id=1&id=2.
        mBuilder.appendQueryParameter(key, value);
        return this;
    }

    public ZRouterUri param(String key, long value) {
        mBuilder.appendQueryParameter(key, String.valueOf(value));
        return this;
    }

    public ZRouterUri param(String key, int value) {
        mBuilder.appendQueryParameter(key, String.valueOf(value));
        return this;
    }

    public ZRouterUri fragment(String fragment) {
        // A later fragment call replaces the earlier fragment.
        mBuilder.fragment(fragment);
        return this;
    }
}
