/*
 * Builds presenter instances on demand; PresentManager calls create when filling its cache.
 */
package cn.droidlover.xdroidmvp.mvp;

public interface IPFactory <P extends IPresent<? extends IView>> {
    public P create();
}
