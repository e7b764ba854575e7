/*
 * Declares a class with no fields or methods of its own.
 */
package cn.droidlover.xdroidmvp.imageloader;

public class CornerTransform {
}
