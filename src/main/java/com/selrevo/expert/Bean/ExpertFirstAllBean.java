/*
 * Bundles an ExpertAnswerFirstBean and an ExpertListBean into one object; both are set together
 * through the constructor and can be replaced one at a time through the setters.
 */
package com.selrevo.expert.Bean;

public class ExpertFirstAllBean {

    ExpertAnswerFirstBean expertAnswerFirstBean;
    ExpertListBean expertListBean;

    public ExpertFirstAllBean(ExpertAnswerFirstBean expertAnswerFirstBean, ExpertListBean expertListBean) {
        this.expertAnswerFirstBean = expertAnswerFirstBean;
        this.expertListBean = expertListBean;
    }

    public ExpertAnswerFirstBean getExpertAnswerFirstBean() {
        return expertAnswerFirstBean;
    }

    public void setExpertAnswerFirstBean(ExpertAnswerFirstBean expertAnswerFirstBean) {
        this.expertAnswerFirstBean = expertAnswerFirstBean;
    }

    public ExpertListBean getExpertListBean() {
        return expertListBean;
    }

    public void setExpertListBean(ExpertListBean expertListBean) {
        this.expertListBean = expertListBean;
    }

    /**
     * Prefixes the output with HeBean rather than the class name, then prints both parts through
     * their own toString methods, so a null part appears as the text null.
     */
    @Override
    public String toString() {
        return "HeBean{" +
                "expertAnswerFirstBean=" + expertAnswerFirstBean +
                ", expertListBean=" + expertListBean +
                '}';
    }
}
