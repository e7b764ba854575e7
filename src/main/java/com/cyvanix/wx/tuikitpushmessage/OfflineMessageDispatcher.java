package com.cyvanix.wx.tuikitpushmessage;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * Reads the chat an offline push opened the app for: the push puts a JSON "ext" extra whose
 * "entity" names the chat type and sender.
 */
public class OfflineMessageDispatcher {

    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        String ext = intent.getStringExtra("ext");
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            JsonElement entity = gson.fromJson(ext, JsonObject.class).get("entity");
            return entity == null ? null : gson.fromJson(entity, OfflineMessageBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
