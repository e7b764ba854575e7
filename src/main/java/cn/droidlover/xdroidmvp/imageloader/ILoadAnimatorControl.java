/*
 * Declares a two-method contract made of no-argument start and stop calls.
 */
package cn.droidlover.xdroidmvp.imageloader;

public interface ILoadAnimatorControl {
    void start();
    void stop();
}
