package com.selrevo.expert.ExpertBean;

/**
 * Row with the two buttons of the expert page (it carries no data).
 */
public class RedBlueButtonVo {
}
