/*
 * Models a story list reply: data holds story_list, and each entry is a flat public-field holder.
 */
package com.obsatix.app.bean;

import java.util.List;

public class GushiData extends BaseResponseEntity {

    public DataBean data;

    public static class DataBean {
        public List<StoryListBean> story_list;

        /**
         * Has the fields of ForumrecommendationData's story item plus index_story_content and
         * resource_data; resource_data reuses WenData's ResourceDataBean.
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
            /**
             * The money total is kept as a String, so sums need parsing first.
             */
            public String dashang_total_money;
            public String create_time;
            public String index_story_content;
            public List<String> images;
            public List<WenData.DataBean.QuestionListBean.ResourceDataBean> resource_data;

        }
    }
}
