/*
 * Models a login-check reply: the inherited status fields plus data, which holds login_status and
 * a user_info record. It has public fields only, so absent parts stay null or 0.
 */
package com.obsatix.app.bean;

public class CheckloginData extends BaseResponseEntity {

    public DataBean data;

    public static class DataBean {

        public UserInfoBean user_info;
        /**
         * login_status sits beside user_info, not inside it, so it can be read even when user_info
         * is null.
         */
        public int login_status;

        public static class UserInfoBean {

            public String user_nickname;
            public int user_is_realname;
            /**
             * Typed Object, unlike the String field of the same name in AccountData, so callers
             * must check its runtime type before use.
             */
            public Object user_jieshao;
            public String user_avatar;
            public int point;
            public int user_buyer_point;
            public int user_buyer_groupid;
            public int user_forum_groupid;
            public int user_forum_point;
            public int user_gender;
            public String utoken;
            public String user_mobile;
            public String reg_ip;
            public String email;
            public String user_openid;
            public int groupid;
            public int overduedate;
            public String amount;
            public int id;
            public String last_login_ip;
            public int last_login_time;
            public int status;
            public int login_num;
            public String user_unionid;
            public int vip;
            public String encrypt;
            public String plat_from;
            public String invite_code;
            public int referee_id;
            public int update_time;
        }
    }
}
