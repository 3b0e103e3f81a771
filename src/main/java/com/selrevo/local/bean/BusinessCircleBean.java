package com.selrevo.local.bean;

/**
 * Business circle answers.
 */
public class BusinessCircleBean {

    public static class CircleBean {
    }
}
