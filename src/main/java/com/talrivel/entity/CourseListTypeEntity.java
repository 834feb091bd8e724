/*
 * Holds a two-level subject tree: top subjects, each with child subjects, and a selected flag with
 * a setter on both levels. The flags start false and change only through setSelected; nothing here
 * ties a parent's flag to its children's.
 */
package com.talrivel.entity;

import java.util.List;

public class CourseListTypeEntity {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<AllSubjectListBean> allSubjectList;

        public List<AllSubjectListBean> getAllSubjectList() {
            return allSubjectList;
        }

        public static class AllSubjectListBean {

            private int subjectId;
            private String subjectName;
            /**
             * childSubjectList is null when never set, so check it before iterating a subject's
             * children.
             */
            private List<ChildSubjectListBean> childSubjectList;
            private boolean selected;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public List<ChildSubjectListBean> getChildSubjectList() {
                return childSubjectList;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public static class ChildSubjectListBean {

                /**
                 * Child subjectId values are separate ints from the parent's; nothing here stops
                 * the same number appearing at both levels.
                 */
                private int subjectId;
                private String subjectName;
                private boolean selected;

                public int getSubjectId() {
                    return subjectId;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
