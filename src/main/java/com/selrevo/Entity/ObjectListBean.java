/*
 * Binds BaseBean's type parameter to List<Object> and declares nothing of its own.
 */
package com.selrevo.Entity;

import com.selrevo.Base.BaseBean;

import java.util.List;

public class ObjectListBean extends BaseBean<List<Object>> {
}
