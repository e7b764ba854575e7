/*
 * Presenter contract: a view is held between attachV and detachV, and hasV reports whether one is
 * held now.
 */
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {

    void attachV(V view);

    void detachV();

    boolean hasV();
}
