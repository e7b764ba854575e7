/*
 * Unchecked exception carrying a message, a cause or both; callers need not declare or catch it.
 */
package cn.droidlover.xdroidmvp.mvp;

public class VNUllException extends RuntimeException {
    public VNUllException(String detailMessage) {
        super(detailMessage);
    }

    public VNUllException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public VNUllException(Throwable throwable) {
        super(throwable);
    }
}
