package com.selrevo.local.bean;

/**
 * Answer with all labels of the local menu.
 */
public class LocalServiceAllLabelBean {
}
