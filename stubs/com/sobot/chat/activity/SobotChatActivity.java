/* Stand-in for the Sobot (智齿) customer-service chat SDK (not served by Maven Central): its chat screen,
   which here only says that the chat service stands outside this build. */
package com.sobot.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.sobot.chat.api.model.Information;

public class SobotChatActivity extends Activity {

    public static final String EXTRA_INFO = "sobot_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线咨询");
        Information info = (Information) getIntent().getSerializableExtra(EXTRA_INFO);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setPadding(48, 48, 48, 48);
        text.setText("在线咨询\n\n这里是智齿(Sobot)在线客服的替身：客服聊天服务不在本版本中，无法接通客服。"
                + (info != null && info.getTel() != null ? "\n\n咨询人：" + info.getTel() : ""));
        setContentView(text);
    }
}
