/*
 * Models a question list reply, where data holds forum_add_url and question_list. The outer class
 * and every nested class are Serializable. The inherited code, msg and success come from a
 * non-Serializable parent, so Java serialization skips them and they come back as 0, null and
 * false.
 */
package com.obsatix.app.bean;

import java.io.Serializable;
import java.util.List;

public class WenData extends BaseResponseEntity implements Serializable{

    public DataBean data;

    public static class DataBean implements Serializable{

        public String forum_add_url;
        public List<QuestionListBean> question_list;

        public static class QuestionListBean implements Serializable{

            public int id;
            public int user_id;
            public String user_nickname;
            public String user_avatar;
            public int is_show;
            public int is_tuijian;
            public int update_time;
            public int view_num;
            public int reply_num;
            public String question_content;
            public String info_url;
            public boolean is_attention;
            public String caina_money;
            public String create_time;
            public int fensi_count;
            public boolean is_myself;
            public String video_url;
            public String ymd_create_time;
            /**
             * like_count and like_num are both int fields, and nothing here keeps them in step.
             */
            public int like_count;
            public int like_num;
            public boolean is_like;
            public List<String> images;
            public List<ResourceDataBean> resource_data;

            /**
             * GushiData and ForumrecommendationData also use this class, so field changes here
             * reach those shapes.
             */
            public static class ResourceDataBean implements Serializable{

                public int type;
                public String url;//跳转地址
                public String pic;//视频图片
            }
        }
    }
}
