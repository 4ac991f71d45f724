/*
 * Here responseBody is a plain String, not a nested record, and sits beside a sign string.
 */
package com.obsatix.app.bean;

public class UpadatepwData extends BaseResponseEntity {

    public String responseBody;
    public String sign;
}
