/*
 * Wraps a reply whose data carries only an infoCode string.
 */
package com.obsatix.app.bean;

public class FollowData extends BaseResponseEntity {

    public DataBean data;

    public static class DataBean {

        public String infoCode;
    }

}
