/*
 * Models a login reply whose data is one flat user record, with the token in utoken.
 */
package com.obsatix.app.bean;

public class LoginData extends BaseResponseEntity {

    public DataBean data;

    public static class DataBean {

        public String user_avatar;
        public String user_nickname;
        public int user_buyer_point;
        public int user_buyer_groupid;
        public int user_forum_groupid;
        public int user_forum_point;
        public String amount;
        public String utoken;
        public String user_mobile;
        public String reg_ip;
        public String email;
        public int groupid;
        public int overduedate;
        public int id;
        /**
         * username is typed Object, so its runtime type must be checked before use; every other
         * text field here is a String.
         */
        public Object username;
        public String last_login_ip;
        public int last_login_time;
        public int status;
        public int login_num;
        public int vip;
        public String plat_from;
        public int point;
        public String encrypt;
    }
}
