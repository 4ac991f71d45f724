/*
 * Models a home page reply: five strings plus six lists of item beans, each a flat public-field
 * holder. Every item type carries a jump_type string beside its link fields, and nothing here
 * interprets it. A missing list stays null, so consumers must null-check it before iterating.
 */
package com.obsatix.app.bean;

import java.util.List;

public class MainpageData extends BaseResponseEntity {

    public DataBean data;

    public static class DataBean {
        public String index_message_url;
        public String index_search_url;
        public String tuijian_store_more;
        public String learn_special_more;
        public String taobao_special_more;
        public List<IndexAdOneBean> index_ad_one;
        public List<IndexAdTwoBean> index_ad_two;
        public List<TuijianStoreBean> tuijian_store;
        public List<LearnSpecialBean> learn_special;
        public List<TaobaoSpecialBean> taobao_special;
        public List<IndexAdTreeBean> index_ad_tree;

        /**
         * IndexAdOneBean, IndexAdTwoBean and IndexAdTreeBean share the same ten fields in a
         * different order, yet are distinct types, so a list of one cannot be assigned to another.
         */
        public static class IndexAdOneBean {

            public int cate_id;
            public String a_title;
            public String a_image;
            public String a_url;
            public int add_time;
            public int status;
            public int id;
            public int listorder;
            public int update_time;
            public String jump_type;
        }

        public static class IndexAdTwoBean {

            public int cate_id;
            public String a_title;
            public String a_image;
            public String a_url;
            public int add_time;
            public int status;
            public int id;
            public int listorder;
            public int update_time;
            public String jump_type;
        }

        /**
         * store_id sits beside both info_url and a_url, so one item can carry two link strings.
         */
        public static class TuijianStoreBean {

            public int store_id;
            public String info_url;
            public String a_title;
            public String a_image;
            public String a_url;
            public String jump_type;
        }

        public static class LearnSpecialBean {

            public int id;
            public String special_name;
            public String image;
            public String info_url;
            /**
             * Times here are int, unlike other beans where create_time is a String.
             */
            public int create_time;
            public int update_time;
            public int listorder;
            public int status;
            public String jump_type;
        }

        public static class TaobaoSpecialBean {

            public String goods_name;
            public String goods_pic;
            /**
             * goods_price is a String, so comparing or summing prices needs parsing first.
             */
            public String goods_price;
            public String jump_type;
            public String info_url;
            public int goods_id;
        }

        public static class IndexAdTreeBean {

            public int id;
            public int cate_id;
            public String a_title;
            public String a_image;
            public String a_url;
            public int add_time;
            public int listorder;
            public int status;
            public int update_time;
            public String jump_type;
        }
    }
}
