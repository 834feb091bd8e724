/*
 * Model of an expert-detail response, which ExpertEntityCallBack builds by handing the whole
 * response body to Gson. Data runs from success to entity to teacher, each level read through a
 * getter, and no setters exist. The nested classes are static, which Gson needs in order to create
 * them without an enclosing instance.
 */
package com.talrivel.entity;

public class ExpertEntity {

    private boolean success;
    private Entity entity;

    public boolean isSuccess() {
        return success;
    }

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {

        private Teacher teacher;

        public Teacher getTeacher() {
            return teacher;
        }

        public static class Teacher {

            private int userId;
            private String name;
            private String picPath;
            /**
             * The grade and both prices are floats, so decimal amounts carry float rounding;
             * format them for display and avoid exact equality tests.
             */
            private float avgGrade;
            private int countSub;
            private int teacherQualitilieCount;
            private float videoSubscribePrice;
            private float faceSubscribePrice;
            private String career;

            public int getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getPicPath() {
                return picPath;
            }

            public float getAvgGrade() {
                return avgGrade;
            }

            public int getCountSub() {
                return countSub;
            }

            public int getTeacherQualitilieCount() {
                return teacherQualitilieCount;
            }

            public float getVideoSubscribePrice() {
                return videoSubscribePrice;
            }

            public float getFaceSubscribePrice() {
                return faceSubscribePrice;
            }

            public String getCareer() {
                return career;
            }
        }
    }
}
