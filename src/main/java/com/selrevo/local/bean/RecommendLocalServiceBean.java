package com.selrevo.local.bean;

/**
 * Recommended local services answer; the same answer as RecommendLocalServiceBean_new, which holds its fields.
 */
public class RecommendLocalServiceBean extends RecommendLocalServiceBean_new {
}
