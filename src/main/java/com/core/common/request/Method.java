/*
 * HTTP verbs a caller passes to HttpRequest, which stores them on Request.
 */
package com.core.common.request;

public enum Method {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    OPTIONS,
    TRACE,
    PATCH
}
