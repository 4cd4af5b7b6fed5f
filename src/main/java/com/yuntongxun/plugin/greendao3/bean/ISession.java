/* A module's part of the shared session: entity classes and their DAOs in the same order. */
package com.yuntongxun.plugin.greendao3.bean;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

public interface ISession {
    List<Class> getEntityClass();

    List<AbstractDao> getSessionDao();

    void init();
}
