/*
 * Shows a two-column grid of groups, lets the user filter it by destination or interest, and joins
 * or opens a group chat. Requests go through GroupPresenter, and replies come back as TourEvent
 * broadcasts that onEvent sorts by tag and, for group lists, by className. One GroupCategoryFloat
 * popup is shared by both filter buttons; each selection updates groupEntity and reloads the list.
 * Tapping a group stores its id, name and member count in fields, because the join reply arrives
 * later as an event and needs them to open the chat and send the welcome message.
 */
package com.bravaria.gulltour.group.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.greendao.bean.UserInfo;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.group.adapter.FindGroupListAdapter;
import com.bravaria.gulltour.group.adapter.SpaceItemDecoration;
import com.bravaria.gulltour.group.mvp.model.GroupEntity;
import com.bravaria.gulltour.group.mvp.model.GroupImCategory;
import com.bravaria.gulltour.group.mvp.model.GroupList;
import com.bravaria.gulltour.group.mvp.presenter.GroupPresenter;
import com.bravaria.gulltour.group.widget.GroupCategoryFloat;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查找群类
 */

public class FindGroupFragment extends BaseFragment implements GroupCategoryFloat.OnSelectListener, FindGroupListAdapter.OnClickListener {

    @BindView(R.id.tv_group_bourn)
    CheckedTextView tvGroupBourn;
    @BindView(R.id.tv_group_interest)
    CheckedTextView tvGroupInterest;
    @BindView(R.id.xv_find_group)
    XRecyclerView xvFindGroup;
    Unbinder unbinder;
    /**
     * onEvent accepts group lists only when className equals this class's name, the class passed
     * here.
     */
    GroupPresenter presenter = new GroupPresenter(FindGroupFragment.class);
    FindGroupListAdapter adapter;
    /**
     * Created lazily on the first filter tap with that button's type; later taps reuse it and
     * switch the type with setType.
     */
    GroupCategoryFloat categoryFloat = null;
    /**
     * Stays null until the first onSelect, so the initial load and later refreshes pass null until
     * a filter is chosen. Once created, it keeps both the destination and the interest choice.
     */
    GroupEntity groupEntity = null;
    List<GroupList> GroupsList = new ArrayList<>();

    /**
     * The last chosen value for each filter, handed back to the popup as its default position;
     * both start at 0.
     */
    int destPosition, interestPosition;
    GroupImCategory category;
    /**
     * id, name, info and people are filled in by onItemClick and read later when the join reply
     * event arrives.
     */
    String id;
    String name;
    UserInfo info;
    String people;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_group_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Registration comes before setUp so the reply to the load request started there can reach
        // onEvent; onDestroyView unregisters.
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // category is read when the bundle is set, before the view exists. GroupFragment puts in
        // whatever category it has received so far, which is null until its category request has
        // answered.
        category = args.getParcelable("data");
    }

    private void setUp() {
        adapter = new FindGroupListAdapter(getContext());
        adapter.setOnClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        xvFindGroup.setLayoutManager(manager);
        xvFindGroup.setAdapter(adapter);
        xvFindGroup.setPullRefreshEnabled(false);
        xvFindGroup.addItemDecoration(new SpaceItemDecoration(20));
        // The loading indicator is hidden again in onEvent when a "loadGroup" event arrives.
        Utils.actionShowDataLoading();
        presenter.actionGroups(groupEntity, 0, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity entity) {
        if (entity.tag.equals("loadGroup")) {
            // Hidden before the className check, so a group list meant for another screen also
            // ends the loading state here.
            Utils.actionHideDataLoading();
            if (entity.className.equals(FindGroupFragment.class.getName())) {
                if (entity.data != null) {
                    // The payload is cast unchecked to List<GroupList>; a null payload is still
                    // passed to addData rather than skipped.
                    adapter.addData((List<GroupList>) entity.data);
                } else {
                    adapter.addData(null);
                }
            }
        } else if (entity.tag.equals("loadActionGroupJoin")) {
            // This fragment receives this event too, which triggers the reload further down after
            // a join.
            TourEventEntity event = new TourEventEntity<>("updataGroupsList", null, "");
            TourEvent.getInstance().post(event);
            // The title appends R.string.groupPeople formatted with people, the same title used
            // for already-joined groups in onItemClick.
            RongIM.getInstance().startGroupChat(getActivity(), id, name + String.format(getString(R.string.groupPeople), people));
            // info was read in onItemClick, which only reaches the join path when logged in.
            InformationNotificationMessage message = InformationNotificationMessage.obtain("欢迎您(" + info.getNickname() + ")加入群组");
            // All four send callbacks are empty, so the outcome of the welcome message has no
            // effect here.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, id, message, null, null, new RongIMClient.SendImageMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onSuccess(Message message) {

                }

                @Override
                public void onProgress(Message message, int i) {

                }
            });
        } else if (entity.tag.equals("updataGroupsList")) {
            // Reloads with the current filters but passes false and shows no loading indicator,
            // unlike setUp and onSelect.
            presenter.actionGroups(groupEntity, 0, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        TourEvent.getInstance().unregist(this);
    }

    @OnClick({R.id.tv_group_bourn, R.id.tv_group_interest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_group_bourn:
                if (categoryFloat == null) {
                    categoryFloat = new GroupCategoryFloat(getActivity(), category, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    categoryFloat.setType(0);
                }
                // The vertical offset is the tapped button's height plus 2.
                categoryFloat.setOffsetY(view.getHeight() + 2);
                categoryFloat.setOnSelectListener(this);
                categoryFloat.setDefaultPosition(destPosition);
                // init is called again on every tap, after the type, listener and default position
                // have been set.
                categoryFloat.init();
                categoryFloat.showPopupWindow(view);
                break;
            case R.id.tv_group_interest:
                if (categoryFloat == null) {
                    categoryFloat = new GroupCategoryFloat(getActivity(), category, 1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    categoryFloat.setType(1);
                }
                categoryFloat.setOffsetY(view.getHeight() + 2);
                categoryFloat.setOnSelectListener(this);
                categoryFloat.setDefaultPosition(interestPosition);
                categoryFloat.init();
                categoryFloat.showPopupWindow(view);
                break;
        }
    }

    /**
     * id from the popup serves both as the stored default position and, for destinations, as
     * destId. For interests only the name is sent, as category.
     */
    @Override
    public void onSelect(int id, String name, int type) {
        Utils.actionShowDataLoading();
        if (groupEntity == null)
            groupEntity = new GroupEntity();
        if (type == 0) {
            destPosition = id;
            groupEntity.destId = id;
        } else {
            interestPosition = id;
            // Choosing "全部" clears only the interest filter and keeps any destination
            // chosen before.
            if (name.equals("全部")) {
                groupEntity.category = null;
            } else {
                groupEntity.category = name;
            }
        }
        // Each choice reloads with the combined filter, so picking a destination after an interest
        // keeps both.
        presenter.actionGroups(groupEntity, 0, true);
        categoryFloat.dismiss();

    }

    /**
     * The tapped group's data is stored before the login check so the join reply handler can use
     * it.
     */
    @Override
    public void onItemClick(String id, String name, String people, String cover, int checked) {
        this.id = id;
        this.name = name;
        this.people = people;
        if (TourApp.getInstance().isLogin()) {
            info = TourApp.getInstance().getUserInfo();
            // Gives Rong the name and cover for this group id before any chat is opened.
            RongIM.getInstance().refreshGroupInfoCache(new Group(id, name, Uri.parse(cover)));
            // With checked 0 the presenter joins first, and its "loadActionGroupJoin" reply opens
            // the chat; any other value opens the chat at once.
            if (checked == 0) {
                presenter.actionGroupJoin(id, name);
            } else {
                RongIM.getInstance().startGroupChat(getActivity(), id, name + String.format(getString(R.string.groupPeople), people));
            }
        } else {
            // When not logged in, only startLogin is called with 2; nothing is joined or opened
            // for this tap.
            startLogin(getActivity(), 2);
        }

    }
}
