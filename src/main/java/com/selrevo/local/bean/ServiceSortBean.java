package com.selrevo.local.bean;

/**
 * Service sort answer.
 */
public class ServiceSortBean {
}
