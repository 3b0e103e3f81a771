/*
 * Pairs one ExpertListBean user entry with an int position. getTeacherBeans and setTeacherBeans
 * read and write that single entry, not a list.
 */
package com.selrevo.expert.ExpertBean;

import com.selrevo.expert.Bean.ExpertListBean;

public class ExpertListVo {

    ExpertListBean.EntityBean.HjuserListBean hjuserListBean;

    /**
     * position is stored as given with no bounds check. It is a copied int, so it does not follow
     * later changes to any list.
     */
    public ExpertListVo(ExpertListBean.EntityBean.HjuserListBean hjuserListBean,int position) {
        this.hjuserListBean = hjuserListBean;
        this.position = position;
    }

    int position;
    public ExpertListBean.EntityBean.HjuserListBean getTeacherBeans() {
        return hjuserListBean;
    }

    public void setTeacherBeans(ExpertListBean.EntityBean.HjuserListBean hjuserListBean) {
        this.hjuserListBean = hjuserListBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


}
