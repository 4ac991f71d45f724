/*
 * Models a forum recommendation reply: three URL strings plus a list of questions and a list of
 * stories. Each list item is a flat public-field holder. A missing list stays null rather than
 * empty, so loops must check it first.
 */
package com.obsatix.app.bean;

import java.util.List;

public class ForumrecommendationData extends BaseResponseEntity {

    public DataBean data;

    public static class DataBean {

        public String paihang_url;
        public String search_url;
        public String forum_add_url;
        public List<QuestionListBean> question_list;
        public List<StoryListBean> story_list;

        /**
         * resource_data reuses WenData's ResourceDataBean, so a change to that nested class alters
         * this shape too.
         */
        public static class QuestionListBean {

            public int id;
            public int user_id;
            public int is_show;
            public int is_tuijian;
            /**
             * update_time is an int while create_time is a String, so the two times need different
             * handling.
             */
            public int update_time;
            public int view_num;
            public int reply_num;
            public int like_num;
            public String user_avatar;
            public String user_nickname;
            public String question_content;
            public String info_url;
            public boolean is_attention;
            public boolean is_like;
            public String caina_money;
            public String create_time;
            public List<String> images;
            public List<WenData.DataBean.QuestionListBean.ResourceDataBean> resource_data;
        }

        /**
         * Has the same fields as GushiData's StoryListBean minus index_story_content and
         * resource_data, yet is its own type, so items cannot be shared between the two.
         */
        public static class StoryListBean {

            public int id;
            public int user_id;
            public int is_show;
            public int is_tuijian;
            public int update_time;
            public int view_num;
            public int reply_num;
            public int like_num;
            public String user_avatar;
            public String info_url;
            public String user_nickname;
            public String story_title;
            public String story_content;
            public boolean is_attention;
            public boolean is_like;
            public String dashang_total_money;
            public String create_time;
            public List<String> images;
        }
    }
}
