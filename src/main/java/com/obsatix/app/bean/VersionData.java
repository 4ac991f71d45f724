/*
 * Wraps a reply whose data mixes Strings with two int fields, app_isup_a and app_isup_i; unset
 * ints read 0.
 */
package com.obsatix.app.bean;

public class VersionData extends BaseResponseEntity {

    public DataBean data;

    public static class DataBean {

        public String app_d_i;
        public String app_name;
        public String app_v_i;
        public String app_u_con_a;
        public String app_d_a;
        public int app_isup_a;
        public String app_u_con_i;
        public int app_isup_i;
        public String app_v_a;
        public String app_site_url;
    }
}
