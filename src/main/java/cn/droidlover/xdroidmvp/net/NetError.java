/*
 * Exception carrying one of six int failure kinds, built either from a message or by wrapping a
 * cause.
 */
package cn.droidlover.xdroidmvp.net;

/**
 * A failed request, with the kind of failure in its type.
 */
public class NetError extends Exception {
    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    public static final int NoDataError = 3;
    public static final int BusinessError = 4;
    public static final int OtherError = 5;

    /**
     * Meant to hold one of the constants above; the constructors accept any int without checking.
     */
    private final int type;

    public NetError(String detailMessage, int type) {
        super(detailMessage);
        this.type = type;
    }

    public NetError(Throwable exception, int type) {
        super(exception);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
