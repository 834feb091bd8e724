/*
 * Read-only model of an exam-list response: a success flag and an entity block holding paging, a
 * list of papers, a list of records and a block of summary counts. Callers walk isSuccess, then
 * getEntity, then the list or block they need. Only getters are declared, so nothing in these
 * classes changes a value once the object holds it. Reference fields default to null and stay null
 * unless filled, so callers must check each list or nested block before they iterate or
 * dereference it.
 */
package com.talrivel.entity;

import java.util.List;

public class ExamListEntity {

    /**
     * Check this flag before reading entity; this class does not tie the two together, so entity
     * may still be null.
     */
    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * Same PageEntity type as the other list models; its getTotalPageSize tells how many pages
         * the list spans.
         */
        private PageEntity page;
        private List<PaperListBean> paperList;
        private List<RecordListBean> recordList;
        private ResultCountBean resultCount;

        public PageEntity getPage() {
            return page;
        }

        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public ResultCountBean getResultCount() {
            return resultCount;
        }

        public static class PaperListBean {

            private int id;
            private String name;
            /**
             * Begin, end and plan times are raw strings; no parsing or time-zone handling happens
             * here, so ordering or comparing them needs a parse by the caller.
             */
            private String beginTime;
            private String endTime;
            private String planTime;
            private int replyTime;
            private int examinationNumber;
            /**
             * isReexam and reexam are two separate ints, and this class enforces no link between
             * them.
             */
            private int isReexam;
            private int reexam;
            private int recordId;
            private int recordStatus;
            private int recordField;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPlanTime() {
                return planTime;
            }

            public int getReplyTime() {
                return replyTime;
            }

            public int getExaminationNumber() {
                return examinationNumber;
            }

            public int getIsReexam() {
                return isReexam;
            }

            public int getReexam() {
                return reexam;
            }

            public int getRecordId() {
                return recordId;
            }

            public int getRecordStatus() {
                return recordStatus;
            }

            public int getRecordField() {
                return recordField;
            }
        }

        public static class RecordListBean {

            private int id;
            private int filedId;
            private String paperName;
            private int testTime;
            private String updateTime;
            /**
             * The score is a String, not a number, so sums or sorting by score need a parse that
             * copes with a null or non-numeric value.
             */
            private String userScore;
            private String publishTime;

            public int getId() {
                return id;
            }

            public int getFiledId() {
                return filedId;
            }

            public String getPaperName() {
                return paperName;
            }

            public int getTestTime() {
                return testTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserScore() {
                return userScore;
            }

            public String getPublishTime() {
                return publishTime;
            }
        }

        /**
         * All five statistics are Strings and none is computed here; callers parse or format them
         * as needed.
         */
        public static class ResultCountBean {

            private String ranking;
            private String passExam;
            private String joinExam;
            private String proportion;
            private String average;

            public String getRanking() {
                return ranking;
            }

            public String getPassExam() {
                return passExam;
            }

            public String getJoinExam() {
                return joinExam;
            }

            public String getProportion() {
                return proportion;
            }

            public String getAverage() {
                return average;
            }
        }
    }
}
