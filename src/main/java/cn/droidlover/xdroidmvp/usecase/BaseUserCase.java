/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package cn.droidlover.xdroidmvp.usecase;

public interface BaseUserCase {
}
