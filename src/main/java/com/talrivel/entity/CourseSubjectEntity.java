/*
 * Holds a success flag, a message and a list of top subjects, each with child subjects. Only the
 * top level has a checked flag with a setter; children carry id and name alone.
 */
package com.talrivel.entity;

import java.util.List;

public class CourseSubjectEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int subjectId;
        private String subjectName;
        private List<ChildSubjectListBean> childSubjectList;
        /**
         * checked starts false and changes only through setChecked; several subjects can be
         * checked at once, since nothing here clears the others.
         */
        private boolean checked;

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public List<ChildSubjectListBean> getChildSubjectList() {
            return childSubjectList;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public static class ChildSubjectListBean {

            /**
             * subjectId reads 0 when unset, like a real id of 0.
             */
            private int subjectId;
            private String subjectName;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }
    }
}
