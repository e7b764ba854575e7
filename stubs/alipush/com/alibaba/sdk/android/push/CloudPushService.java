// Stand-in for Alibaba Cloud Push (com.alibaba.sdk.android.push): binds this device to one account, kept in memory.
package com.alibaba.sdk.android.push;

public class CloudPushService {

    private String mAccount;

    public void bindAccount(String account, CommonCallback callback) {
        if (account == null || account.isEmpty()) {
            callback.onFailed("PUSH_10001", "account is empty");
            return;
        }
        mAccount = account;
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        String account = mAccount;
        mAccount = null;
        callback.onSuccess(account);
    }
}
