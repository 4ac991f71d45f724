/*
 * Supplies code, msg and success to each reply bean extending it; when unset they read 0, null and
 * false.
 */
package com.obsatix.app.bean;

public class BaseResponseEntity {
    public int code;
    public String msg;
    public boolean success;
}
