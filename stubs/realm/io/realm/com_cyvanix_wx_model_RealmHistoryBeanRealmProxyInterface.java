// Stand-in for Realm (io.realm): the accessor interface Realm's annotation processor would generate for RealmHistoryBean.
package io.realm;

public interface com_cyvanix_wx_model_RealmHistoryBeanRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$name();

    void realmSet$name(String value);
}
