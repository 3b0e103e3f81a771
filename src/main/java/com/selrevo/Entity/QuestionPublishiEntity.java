/*
 * Assembles a publish request from questionnaire fields and a list of questions, each with its
 * options. The outer request and each option are fixed at construction. QuestionListEntity has
 * setters, so a question can be edited in place before the list goes into a request.
 */
package com.selrevo.Entity;

import java.util.List;

/**
 * 发布问卷的请求体。QuestionListEntity 也以 JSON 在编辑题目的界面之间传递。
 */
public class QuestionPublishiEntity {

    private int id;
    private int userId;
    private String type;
    private String endTime;
    private String name;
    private String instructions;
    /**
     * The list reference is stored as given, so any later change made through that same reference
     * also shows up in this request.
     */
    private List<QuestionListEntity> questionList;

    public QuestionPublishiEntity(int id, int userId, String type, String endTime, String name, String instructions, List<QuestionListEntity> questionList) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.endTime = endTime;
        this.name = name;
        this.instructions = instructions;
        this.questionList = questionList;
    }

    public static class QuestionListEntity {

        private boolean must;
        private String questionType;
        private String content;
        private List<OptionList> optionList;

        public QuestionListEntity(boolean must, String questionType, String content, List<OptionList> optionList) {
            this.must = must;
            this.questionType = questionType;
            this.content = content;
            this.optionList = optionList;
        }

        public boolean isMust() {
            return must;
        }

        public void setMust(boolean must) {
            this.must = must;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<OptionList> getOptionList() {
            return optionList;
        }

        /**
         * OptionList has no setters, so changing one option's content or flags means building new
         * OptionList objects and replacing the list here.
         */
        public void setOptionList(List<OptionList> optionList) {
            this.optionList = optionList;
        }

        public static class OptionList {

            private String content;
            private boolean customized;
            private boolean must;

            /**
             * Each option carries its own must flag, independent of the question's must flag.
             */
            public OptionList(String content, boolean customized, boolean must) {
                this.content = content;
                this.customized = customized;
                this.must = must;
            }

            public String getContent() {
                return content;
            }

            public boolean isCustomized() {
                return customized;
            }

            public boolean isMust() {
                return must;
            }
        }
    }
}
