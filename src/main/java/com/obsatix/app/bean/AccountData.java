/*
 * Models one account reply as nested holders: the inherited code, msg and success sit beside data,
 * which groups link strings, a profile, counters and three kinds of group record. The types carry
 * public fields only, with no methods or checks, so a missing branch leaves its field null and a
 * missing number reads 0. Each nested bean needs a null check before use.
 */
package com.obsatix.app.bean;

public class AccountData extends BaseResponseEntity {

    public DataBean data;

    public static class DataBean {

        public UserLinkDataBean user_link_data;
        public UserInfoBean user_info;
        public UserCountDataBean user_count_data;
        /**
         * 我的论坛信息
         */
        public UserGroupForumBean user_group_forum;
        /**
         * 我的会员等级信息
         */
        public UserGroupBuyerBean user_group_buyer;
        /**
         * 我的店铺等级
         */
        public UserGroupSellerBean user_group_seller;

        /**
         * Every field is a String, so an absent link is null, not empty.
         */
        public static class UserLinkDataBean {
            public String user_zuji_link;
            public String user_msg_link;
            public String user_order_daifukuan_link;
            public String user_order_yiwancheng_link;
            public String user_tequan_link;
            public String user_order_shouhou_link;
            public String user_order_daishouhuo_link;
            public String user_huodong_link;
            public String user_pingjia_link;
            public String user_coupon_link;
            public String user_bianxian_link;
            public String user_setting_link;
            public String user_yaoqing_link;
            public String user_all_link;
            public String user_jiance_link;
            public String user_wallet_link;
            public String user_guanzhu_link;
            public String user_home_link;
            public String user_shoucang_link;
            public String user_kefu_link;
            public String user_order_yijia_link;
            public String user_help_link;
        }

        /**
         * amount is a String while the point fields are int, so arithmetic on amount needs parsing
         * first; fields named user_is_ are int, not boolean.
         */
        public static class UserInfoBean {

            public String user_nickname;
            public int user_is_realname;
            public int user_is_store;
            public String user_avatar;
            public int point;
            public int user_forum_groupid;
            public int user_buyer_point;
            public String user_jieshao;
            public int user_gender;
            public String amount;
            public int user_buyer_groupid;
            public String user_mobile;
            /**
             * overduedate and update_time are plain int values, not a date type.
             */
            public int overduedate;
            public String user_top_bg;
            public String invite_code;
            public int groupid;
            public int vip;
            public int id;
            public String user_store_link;
            public int user_forum_point;
            public String plat_from;
            public String user_store_icon;
            public int update_time;
            public int status;
            public String email;
        }

        /**
         * All counters are int and start at 0, so an absent count looks the same as a real zero.
         */
        public static class UserCountDataBean {

            public int user_guanzhu_store;
            public int user_msg;
            public int user_order_daifukuan;
            public int user_order_daifahuo;
            public int user_order_daishouhuo;
            public int user_shoucang_goods;
            public int user_order_yijia;
            public int user_zuji;
            public int user_order_shouhou;
        }

        /**
         * Has exactly the fields of UserGroupBuyerBean yet is a separate type, so one cannot stand
         * in for the other, and edits to one do not reach the other.
         */
        public static class UserGroupForumBean {
            public int id;
            public String name;
            /**
             * Nothing checks that point_min stays at or below point_max.
             */
            public int point_min;
            public int point_max;
            public String description;
            public int status;
            public int icon;
            public String icon_file;
            public int listorder;
        }

        public static class UserGroupBuyerBean {

            public int id;
            public String name;
            public int point_min;
            public int point_max;
            public String description;
            public int status;
            public int icon;
            public String icon_file;
            public int listorder;
        }

        /**
         * Unlike the other group beans, wraps two sub-records, exp and score, instead of flat
         * fields.
         */
        public static class UserGroupSellerBean {

            public ExpBean exp;
            public ScoreBean score;

            /**
             * ExpBean and ScoreBean share one shape, with convert held as text, yet stay distinct
             * types.
             */
            public static class ExpBean {

                public int id;
                public String name;
                public int point_min;
                public int point_max;
                public String convert;
                public String icon_file;
            }

            public static class ScoreBean {

                public int id;
                public String name;
                public int point_min;
                public int point_max;
                public String convert;
                public String icon_file;
            }
        }
    }
}
