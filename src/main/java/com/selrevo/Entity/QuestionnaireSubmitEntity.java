/*
 * Wraps a list of answer entries for a questionnaire submission, one UserList per entry. Each
 * entry carries answer text, an option id, a question id and two must flags. Both classes are
 * built through constructors that take every field, and neither has a no-argument constructor.
 */
package com.selrevo.Entity;

import java.util.List;

public class QuestionnaireSubmitEntity {


    /**
     * The list passed in is stored as is, so changes made to it elsewhere show through
     * getUserList.
     */
    private  List<UserList> userList;

    public List<UserList> getUserList() {
        return userList;
    }

    public QuestionnaireSubmitEntity(List<UserList> userList) {
        this.userList = userList;
    }

    public void setUserList(List<UserList> userList) {
        this.userList = userList;
    }

    public static class UserList {

        private String answer;
        private int optionId;
        private int questionId;
        /**
         * isMust and isMust1 are two independent flags; nothing in this class links their values.
         */
        private boolean isMust;
        private boolean isMust1;

        public boolean isMust() {
            return isMust;
        }

        public void setMust(boolean must) {
            isMust = must;
        }

        public boolean isMust1() {
            return isMust1;
        }

        public void setMust1(boolean must1) {
            isMust1 = must1;
        }


        /**
         * Sets all five fields at once; there is no shorter constructor, so each entry must supply
         * both flags.
         */
        public UserList(String answer, int optionId, int questionId, boolean isMust, boolean isMust1) {
            this.answer = answer;
            this.optionId = optionId;
            this.questionId = questionId;
            this.isMust = isMust;
            this.isMust1 = isMust1;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getOptionId() {
            return optionId;
        }

        public void setOptionId(int optionId) {
            this.optionId = optionId;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }
    }
}
