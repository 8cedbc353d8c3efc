package com.bravaria.gulltour.comment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.util.Utils;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部点评 of one product or hotel. The intent's extras ("data" = CommentBody, optional "id") become
 * the arguments of the comment list; "publishComment" opens the comment form over it, and the
 * photos picked for that form come back here and go on as "commentPickPhoto".
 */
public class CommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_comment);
        if (savedInstanceState == null) {
            setUp();
        }
    }

    private void setUp() {
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The list is the first screen, so Back from it leaves the activity.
        transaction.add(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * "publishComment" carries the list's own arguments, so the form writes for the same object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("publishComment")) {
            showCommentOn((Bundle) eventEntity.data);
        }
    }

    private void showCommentOn(Bundle bundle) {
        CommentOnFragment fragment = new CommentOnFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The form starts MultiImageSelector with request code 1 (camera) or 2 (album); the chosen paths
     * are handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            List<String> paths = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            if (paths != null) {
                TourEventEntity<List<String>> eventEntity = new TourEventEntity<>("commentPickPhoto", paths, null);
                TourEvent.getInstance().post(eventEntity);
            }
        }
    }
}
