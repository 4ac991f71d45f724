/*
 * Wraps a reply whose data holds a single info string.
 */
package com.obsatix.app.bean;

public class VerificationcodeData extends BaseResponseEntity {

    public DataBean data;

    public static class DataBean {

        public String info;
    }
}
