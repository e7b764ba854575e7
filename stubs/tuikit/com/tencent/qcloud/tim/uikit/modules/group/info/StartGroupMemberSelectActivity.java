// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): picks a member of the group (intent extra "groupInfo") to mention; answers result code 3 with user_id_select and user_namecard_select.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StartGroupMemberSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupInfo group = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        setTitle(group != null ? group.getChatName() : "");
        final Map<String, String> members = new LinkedHashMap<>();
        if (group != null) {
            // Only users who have sent a message in the group are offered here, collected from the
            // stored messages, so a member who has never written cannot be picked. TUIKit's screen
            // lists the group's members as loaded from the IM server.
            for (MessageInfo message : ConversationManagerKit.getInstance().getMessages(group.getId(), true)) {
                members.put(message.getFromUser(), message.getFromName());
            }
        }
        final List<String> ids = new ArrayList<>(members.keySet());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(members.values())));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra("user_id_select", ids.get(position));
                result.putExtra("user_namecard_select", members.get(ids.get(position)));
                setResult(3, result);
                finish();
            }
        });
        setContentView(list);
    }
}
