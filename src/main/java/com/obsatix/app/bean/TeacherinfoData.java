/*
 * Like TeacherInfo, carries a responseBody record plus a sign string, but with a different set of
 * fields.
 */
package com.obsatix.app.bean;

public class TeacherinfoData extends BaseResponseEntity {

    public ResponseBodyBean responseBody;
    public String sign;

    public static class ResponseBodyBean {

        /**
         * birthDate and mobile are long numbers, so both read 0 when absent.
         */
        public long birthDate;
        public String teacherPositionName;
        public long mobile;
        public String orgName;
        public int teacherPositionId;
        public String teacherName;
        public String teacherImage;
        public int totalCourseNum;   //课程数量
        public int orgId;
        public int studentNum;     //订阅学生数量
        public String teacherUniversity;
    }
}
