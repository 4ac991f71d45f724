// Stand-in for LoggingInterceptor's (com.ihsanbal.logging) Level.
package com.ihsanbal.logging;

/** How much of each request and response LoggingInterceptor logs. */
public enum Level {
    /** Nothing. */
    NONE,
    /** Request method and URL; response code, message, URL and time taken. */
    BASIC,
    /** BASIC and the headers. */
    HEADERS,
    /** HEADERS and the bodies. */
    BODY
}
