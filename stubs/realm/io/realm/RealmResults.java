// Stand-in for Realm (io.realm): the objects a query found.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A fixed list: unlike Realm's results, it ignores later changes to the store.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> mItems;

    RealmResults(List<E> items) {
        mItems = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return mItems.get(index);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    public boolean deleteAllFromRealm() {
        boolean any = !mItems.isEmpty();
        for (E item : mItems) {
            item.deleteFromRealm();
        }
        mItems.clear();
        return any;
    }
}
