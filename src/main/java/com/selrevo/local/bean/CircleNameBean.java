/*
 * Holds a circle list answer, nested as entity, then circleList, then entries with id, image and
 * name. Only getters are declared, so values come from outside the class.
 */
package com.selrevo.local.bean;

import java.util.List;

/**
 * Circle list answer: entity.circleList.
 */
public class CircleNameBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<CircleListBean> circleList;

        public List<CircleListBean> getCircleList() {
            return circleList;
        }

        public static class CircleListBean {
            /**
             * An int, so it reads 0 when nothing sets it.
             */
            private int circleId;
            private String circleImg;
            private String circleName;

            public int getCircleId() {
                return circleId;
            }

            public String getCircleImg() {
                return circleImg;
            }

            public String getCircleName() {
                return circleName;
            }
        }
    }
}
