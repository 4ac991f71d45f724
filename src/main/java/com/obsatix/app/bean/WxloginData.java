/*
 * Holds only a code string and, unlike the reply beans, has no inherited status fields.
 */
package com.obsatix.app.bean;

public class WxloginData {

    public String code;
}
