/*
 * Realm-stored record with a String primary key id and a name. The public getters and setters call
 * the realmGet$/realmSet$ methods, so a RealmObjectProxy subclass can override them to read and
 * write the database. A plain instance just uses its own fields.
 */
package com.cyvanix.wx.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_cyvanix_wx_model_RealmHistoryBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * realm表格模型
 */

public class RealmHistoryBean extends RealmObject implements com_cyvanix_wx_model_RealmHistoryBeanRealmProxyInterface {
    /**
     * Marked as primary key, so each stored record needs a distinct id.
     */
    @PrimaryKey
    private String id;
    private  String name;

    public RealmHistoryBean() {
        // Only a RealmObjectProxy instance gets its object context injected; a plain new instance
        // skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
