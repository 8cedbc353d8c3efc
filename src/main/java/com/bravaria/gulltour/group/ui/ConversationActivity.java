/*
 * Chat screen for one group. onCreate reads targetId and title from the data URI and sets up the
 * tool bar. onOption opens the group's settings with that targetId. onEvent closes the screen on a
 * matching tag.
 */
package com.bravaria.gulltour.group.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.widget.TourToolBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊天页。由 RongIM.startGroupChat 的 intent 打开
 * （rong://cn.gulltour.Android.global/conversation/group?targetId=..&title=..），
 * 内含 ConversationFragmentEx。标题栏右侧图标打开群设置 OutGroupActivity（extra "targetId"），
 * 退出群后收到 "finshpresentActivity" 时关闭。
 */
public class ConversationActivity extends BaseActivity {
    TourToolBar toolBar;
    String targetId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_conversation);
        Uri uri = getIntent().getData();
        // Read once here. onOption passes it unchanged, so it stays this URI's group for the
        // activity's lifetime.
        targetId = uri.getQueryParameter("targetId");
        toolBar = (TourToolBar) findViewById(R.id.toolBar);
        toolBar.setToolBarLinstener(this);
        toolBar.setMiddleVisiable(false);
        toolBar.setRightSrc(R.mipmap.group_setting);
        toolBar.setTitleText(uri.getQueryParameter("title"));
    }

    @Override
    public void onOption() {
        Intent intent = new Intent(this, OutGroupActivity.class);
        intent.putExtra("targetId", targetId);
        startActivity(intent);
    }

    /**
     * MAIN mode delivers the event on the main thread whatever thread posted it, so finish() runs
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        // Events with any other tag are ignored.
        if (eventEntity.tag.equals("finshpresentActivity")) {
            finish();
        }
    }
}
