/*
 * Models the detail of a questionnaire: the entity holds a list of questions, and each question
 * holds its options. Unlike the read-only models, questions and options have setters for answer
 * and selection state. Code holding these objects can therefore record answers and selections on
 * them after loading, and those values exist only on these in-memory instances.
 */
package com.selrevo.Entity;

import java.util.List;

public class OrganizationQuestionnaireDetailEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<QuestionListBean> questionList;

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public static class QuestionListBean {

            private int id;
            private String questionType;
            private String optionKey;
            private String content;
            private boolean must;
            private List<OptionListBean> optionList;
            /**
             * answer has a setter, so after loading its value may come from the response or from a
             * later setAnswer call; a reader of getAnswer cannot tell which.
             */
            private String answer;
            private boolean select;

            public int getId() {
                return id;
            }

            public String getQuestionType() {
                return questionType;
            }

            public String getOptionKey() {
                return optionKey;
            }

            public String getContent() {
                return content;
            }

            public boolean isMust() {
                return must;
            }

            public List<OptionListBean> getOptionList() {
                return optionList;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * Each option repeats its question's id in questionId. It also keeps its own must flag
             * and answer string, separate from those of the question.
             */
            public static class OptionListBean {

                private int id;
                private int questionId;
                private String optionKey;
                private String content;
                private int voteCount;
                private boolean customized;
                private boolean must;
                /**
                 * selected and answer are per-option state: setSelected changes only this option,
                 * so keeping a single choice across a list means the caller must clear the other
                 * options itself.
                 */
                private boolean selected;
                private String answer;

                public int getId() {
                    return id;
                }

                public int getQuestionId() {
                    return questionId;
                }

                public String getOptionKey() {
                    return optionKey;
                }

                public String getContent() {
                    return content;
                }

                public int getVoteCount() {
                    return voteCount;
                }

                public boolean isCustomized() {
                    return customized;
                }

                public boolean isMust() {
                    return must;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }
            }
        }
    }
}
