/*
 * Holds one process-wide mutable static flag for the whole library.
 */
package cn.droidlover.xdroidmvp;

public class MVPModelConfig {

    // 是否捕获全局异常 CrashException,默认false不捕获
    public static boolean catchCrashException=false;
}
