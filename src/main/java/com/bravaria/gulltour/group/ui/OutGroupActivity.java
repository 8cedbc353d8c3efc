/*
 * Group settings screen for the conversation whose id arrives as the "targetId" extra, letting the
 * user toggle message notifications for that group or leave it. The checkbox and isCheck start
 * from the IM notification status, and each tap flips both before sending the new value through
 * GullAppContext. Leaving goes through a confirmation popup whose onSure asks the presenter to
 * quit. The "actionGroupQuit" event then removes the local conversation, posts a finish event and
 * closes the screen.
 */
package com.bravaria.gulltour.group.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.group.GullAppContext;
import com.bravaria.gulltour.group.mvp.presenter.GroupPresenter;
import com.bravaria.gulltour.group.widget.OutGroupFloat;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutGroupActivity extends BaseActivity implements OutGroupFloat.OnSureListener {
    @BindView(R.id.toolBar)
    TourToolBar toolBar;
    @BindView(R.id.tv_out_group)
    TextView tvOutGroup;
    @BindView(R.id.ctv_shield_group_message)
    CheckedTextView ctvShieldGroupMessage;
    OutGroupFloat groupFloat;
    /**
     * Group id from the "targetId" extra, used for every IM, notification and quit call here.
     */
    String tatgetid;
    GroupPresenter presenter = new GroupPresenter(OutGroupActivity.class);
    Unbinder unbinder;
    /**
     * Mirrors the checkbox, where true means notifications are on; it stays false until the status
     * callback returns, so an early tap sets it to true.
     */
    boolean isCheck;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.out_group_layout);
        ButterKnife.bind(this);
        setUp();
    }

    private void setUp() {
        tatgetid = getIntent().getStringExtra("targetId");
        toolBar.setToolBarLinstener(this);
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, tatgetid, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // DO_NOT_DISTURB maps to unchecked; any other status counts as notifications on.
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    ctvShieldGroupMessage.setChecked(false);
                    isCheck = false;
                } else {
                    ctvShieldGroupMessage.setChecked(true);
                    isCheck = true;
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("actionGroupQuit")) {
            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, tatgetid);
            // Posts a "finshpresentActivity" event with null data before this screen finishes.
            TourEventEntity event = new TourEventEntity<>("finshpresentActivity", null, "");
            TourEvent.getInstance().post(event);
            finish();
        } else if (eventEntity.tag.equals("receivingError")) {
            // Inverts the checkbox and the flag together, the same flip a tap makes, but without
            // calling GullAppContext.
            if (isCheck) {
                ctvShieldGroupMessage.setChecked(false);
                isCheck = false;
            } else {
                ctvShieldGroupMessage.setChecked(true);
                isCheck = true;
            }
        }
    }

    @OnClick({R.id.tv_out_group, R.id.ctv_shield_group_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_out_group:
                // A new popup is built on every tap, with this activity as its OnSureListener so
                // that a confirmation reaches onSure.
                groupFloat = new OutGroupFloat(this);
                groupFloat.setOnSureListener(this);
                groupFloat.init();
                groupFloat.setText(getString(R.string.ifOutGroup));
                groupFloat.showPopupWindow();
                break;
            case R.id.ctv_shield_group_message:
                // The checkbox and flag change first, then the new checked state is passed to
                // setConverstionNotif.
                if (isCheck) {
                    ctvShieldGroupMessage.setChecked(false);
                    isCheck = false;
                    GullAppContext.setConverstionNotif(this, Conversation.ConversationType.GROUP, tatgetid, false);
                } else {
                    ctvShieldGroupMessage.setChecked(true);
                    isCheck = true;
                    GullAppContext.setConverstionNotif(this, Conversation.ConversationType.GROUP, tatgetid, true);
                }
                break;
        }
    }

    @Override
    public void onSure() {
        // The screen is not closed here; it closes in onEvent when the "actionGroupQuit" tag
        // arrives.
        presenter.actionGroupQuit(tatgetid);
    }
}
