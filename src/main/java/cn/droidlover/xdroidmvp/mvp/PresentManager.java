/*
 * Keeps one lazily built presenter per class, keyed by class name. Factories registered through
 * addPFactory feed getSingleP, and onDetach detaches every cached presenter and clears both maps,
 * so factories must be registered again.
 */
package cn.droidlover.xdroidmvp.mvp;

import java.util.HashMap;

public class PresentManager {
    private HashMap<String, IPresent> presentManager = new HashMap<>();
    private HashMap<String, IPFactory> stringIPFactoryHashMap = new HashMap<>();


    /**
     * Registering again for the same class replaces the factory but keeps any presenter already
     * cached.
     */
    public <P extends IPresent<? extends IView>> void addPFactory(Class<P> pClass, IPFactory<P> ipFactory) {
        stringIPFactoryHashMap.put(pClass.getName(), ipFactory);
    }

    /**
     * Checks the cache first, then the factory, and stores a created presenter for reuse; it
     * returns null when no factory is registered.
     */
    public <P extends IPresent> P getSingleP(Class<P> pClass) {
        IPresent present = this.presentManager.get(pClass.getName());
        if (present != null) {
            return (P) present;
        } else {
            IPFactory iPFactory = stringIPFactoryHashMap.get(pClass.getName());
            if (iPFactory != null) {
                present = iPFactory.create();
                this.presentManager.put(pClass.getName(), present);
                return (P) present;
            } else {
                return null;
            }
        }
    }

    public void onDetach() {
        for (String key : presentManager.keySet()) {
            IPresent iPresent = presentManager.get(key);
            if (iPresent != null) {
                iPresent.detachV();
            }
        }
        presentManager.clear();
        stringIPFactoryHashMap.clear();
    }
}
