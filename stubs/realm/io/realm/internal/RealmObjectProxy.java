// Stand-in for Realm (io.realm): the interface of Realm's generated proxies (the in-memory stand-in makes none).
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
