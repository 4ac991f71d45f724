/*
 * Carries a total count, a page count and an untyped course list whose items come back as Object,
 * plus a sign string.
 */
package com.obsatix.app.bean;

import java.util.List;

public class CourseListData extends BaseResponseEntity {

    public ResponseBodyBean responseBody;
    public String sign;

    public static class ResponseBodyBean {

        public int totalNum;
        public int totalPage;
        public List<?> courseList;
    }
}
