/*
 * Wraps a list of ExpertAnswerFirstBean.EntityBean items so it can be passed as one object. The
 * constructor and setter store the caller's list reference, not a copy, so later changes to that
 * list show here.
 */
package com.selrevo.expert.ExpertBean;

import com.selrevo.expert.Bean.ExpertAnswerFirstBean;

import java.util.List;

public class ExpertAnswerBannerVo {

    public ExpertAnswerBannerVo(List<ExpertAnswerFirstBean.EntityBean> answerbannerBeanList) {
        AnswerbannerBeanList = answerbannerBeanList;
    }

    List<ExpertAnswerFirstBean.EntityBean>AnswerbannerBeanList;

    public List<ExpertAnswerFirstBean.EntityBean> getAnswerbannerBeanList() {
        return AnswerbannerBeanList;
    }

    public void setAnswerbannerBeanList(List<ExpertAnswerFirstBean.EntityBean> answerbannerBeanList) {
        AnswerbannerBeanList = answerbannerBeanList;
    }
}
