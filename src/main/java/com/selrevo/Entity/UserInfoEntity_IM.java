/*
 * Wraps one user record. Java serialization also writes the entity field, so that field's type
 * must itself be serializable.
 */
package com.selrevo.Entity;

import java.io.Serializable;

/**
 * 按用户名查询用户的应答，entity 就是用户本身；放进 Intent 传给聊天记录界面，所以可序列化。
 */
public class UserInfoEntity_IM implements Serializable {

    private UserInfoEntity.EntityBean.UserBean entity;

    public UserInfoEntity.EntityBean.UserBean getEntity() {
        return entity;
    }
}
