/*
 * Response contract that getApiTransformer checks for no-data, auth and business errors.
 */
package cn.droidlover.xdroidmvp.net;

public interface IModel {

    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();

    int getErrorCode();

    boolean isSuccess();
}
