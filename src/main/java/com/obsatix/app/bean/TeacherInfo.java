/*
 * Holds a responseBody record of teacher fields and a sign string; overallMerit and courseNum are
 * int and read 0 when absent.
 */
package com.obsatix.app.bean;

public class TeacherInfo extends BaseResponseEntity {

    public ResponseBodyBean responseBody;
    public String sign;

    public static class ResponseBodyBean {

        public String teacherName;
        public String columns;
        public String orgName;
        public String teacherImage;
        public int orgId;
        public int overallMerit;
        public int courseNum;
    }
}
