// Stand-in for Aliyun RoomPaaS (com.aliyun.roompaas): result callback.
package com.aliyun.roompaas.base.exposable;

public interface Callback<T> {
    void onSuccess(T data);

    void onError(String errorMsg);
}
