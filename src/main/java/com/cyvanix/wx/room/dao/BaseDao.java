/*
 * Declares the generic insert, delete and update operations, each for one entity or a list.
 */
package com.cyvanix.wx.room.dao;

import java.util.List;

interface BaseDao<T> {

    void insert(T t);

    void insertAll(List<T> list);

    void delete(T t);

    void delete(List<T> list);

    void update(T t);

    void updateAll(List<T> list);

}
