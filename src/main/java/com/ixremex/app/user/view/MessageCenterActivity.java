/*
 * Shows the message-center screen with an unread badge and links to two message lists. The badge
 * count comes from the "message_number" string extra set by start(). It is refreshed when the list
 * opened for result returns result_data with result code -10608. The badge shows the number for
 * one or two digits and "99+" for longer strings, and is hidden for empty, zero or non-digit
 * values. The screen closes in onStart when no user is logged in.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.model.UserModel;

public class MessageCenterActivity extends LoadingBaseActivity {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_message_msg_num)
    TextView tvMessageMsgNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initView() {
        tvTitle.setText("消息中心");
        String message_msg_num = getIntent().getStringExtra("message_number");
        // For "5" the badge reads 5; for "120" the length is 3, so it reads 99+; for "0", "" or
        // "3a" it is hidden. Only length is checked, so "007" also shows 99+.
        if (!TextUtils.isEmpty(message_msg_num) && TextUtils.isDigitsOnly(message_msg_num) && !"0".equals(message_msg_num)) {
            tvMessageMsgNum.setVisibility(View.VISIBLE);
            if (message_msg_num.length() > 2) {
                tvMessageMsgNum.setText("99+");
            } else {
                tvMessageMsgNum.setText(message_msg_num);
            }
        } else {
            tvMessageMsgNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on each start, so coming back here after logging out also closes the screen.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }

    @OnClick
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            // The system list opens with type "0"; the other list uses type "1" and request code 1
            // so its result can update the badge.
            case R.id.rl_message_center_system:
                MessageListActivity.start(this,"0");
                break;
            case R.id.rl_message_center_msg:
                MessageListActivity.startForResult(this,"1",1);
                break;

        }
    }

    /**
     * messageNumber is passed as a string so the badge logic in initView can check digits and
     * length.
     */
    public static void start(Context context,String messageNumber) {
        Intent intent=new Intent(context,MessageCenterActivity.class);
        intent.putExtra("message_number",messageNumber);
        VdsAgent.startActivity(context, intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same badge rules as initView apply to result_data; any other result code, or a
        // missing intent, hides the badge.
        if (1 == requestCode) {
            if (resultCode == -10608&&data!=null) {
                String num=data.getStringExtra("result_data");
                if (!TextUtils.isEmpty(num) && TextUtils.isDigitsOnly(num) && !"0".equals(num)) {
                    tvMessageMsgNum.setVisibility(View.VISIBLE);
                    if (num.length()>2){
                        tvMessageMsgNum.setText("99+");
                    }else {
                        tvMessageMsgNum.setText(num);
                    }

                } else {
                    tvMessageMsgNum.setVisibility(View.INVISIBLE);
                }
            }else {
                tvMessageMsgNum.setVisibility(View.INVISIBLE);
            }
        }
    }


}
