/*
 * Models a help reply in two levels: a list of categories, each with id, cate_name, image and its
 * own art_list of entries.
 */
package com.obsatix.app.bean;

import java.util.List;

public class HelpData extends BaseResponseEntity {

    public DataBean data;

    public static class DataBean {
        public List<HelpListBean> helpList;

        public static class HelpListBean {

            public int id;
            public String cate_name;
            public String image;
            public List<ArtListBean> art_list;

            public static class ArtListBean {

                public int id;
                public int cate_id;
                public String title;
                public String content;
                /**
                 * create_time is a String but update_time is an int, so the two cannot be compared
                 * directly.
                 */
                public String create_time;
                public int update_time;
                public int status;
                public int listorder;
                public String info_url;
            }
        }
    }
}
