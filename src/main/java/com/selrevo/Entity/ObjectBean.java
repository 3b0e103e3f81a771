/*
 * Binds BaseBean's type parameter to Object and declares nothing of its own.
 */
package com.selrevo.Entity;

import com.selrevo.Base.BaseBean;

public class ObjectBean extends BaseBean<Object> {
}
