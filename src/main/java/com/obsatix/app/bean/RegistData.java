/*
 * Wraps a reply whose data holds info, id and utoken, with id kept as a String.
 */
package com.obsatix.app.bean;

public class RegistData extends BaseResponseEntity {

    public DataBean data;

    public static class DataBean {

        public String info;
        public String id;
        public String utoken;
    }
}
