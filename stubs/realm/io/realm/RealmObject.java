// Stand-in for Realm (io.realm): base of model classes; a stored (managed) object can delete itself.
package io.realm;

public abstract class RealmObject {

    transient Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not managed by a Realm");
        }
        realm.delete(this);
    }
}
