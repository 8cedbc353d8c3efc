/*
 * Shows the signed-in user's group conversations by hosting a Rong IM ConversationListFragment in
 * the fl_my_group container, or a "no message" placeholder when signed out. setUp runs from
 * onCreateView: it builds the UI, registers this fragment as the conversation list's click
 * listener and as the group info provider, then asks the presenter for groups. Group data is
 * stored by onEvent into the local GroupsList table and TourApp's in-memory list. findGroupById
 * and the click handlers read it back to supply names, covers and member counts. The event bus
 * registration made in onCreateView is undone in onDestroyView.
 */
package com.bravaria.gulltour.group.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.greendao.bean.GroupsList;
import com.bravaria.greendao.bean.UserInfo;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.group.adapter.ConversationListAdapterEx;
import com.bravaria.gulltour.group.mvp.model.GroupList;
import com.bravaria.gulltour.group.mvp.presenter.GroupPresenter;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGroupFragment extends BaseFragment implements RongIM.ConversationListBehaviorListener {
    /**
     * Set in onCreateView; onDestroyView calls unbind, which nulls rlGroupNoMessage.
     */
    Unbinder unbinder;
    /**
     * Refreshed from TourApp in upDataUi; its IM token is used when the client is not already
     * connected.
     */
    UserInfo info;
    @BindView(R.id.rl_group_no_message)
    RelativeLayout rlGroupNoMessage;

    private Conversation.ConversationType[] mConversationsTypes = null;

    GroupPresenter presenter = new GroupPresenter(MyGroupFragment.class);
    /**
     * The child conversation list currently added under fl_my_group; upDataUi creates it, and the
     * "outLoginMyGroup" event removes it and sets it back to null.
     */
    Fragment conversationList=null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_group_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Registered once per view so onEvent can receive "findGroup" and "outLoginMyGroup"; each
        // registration is paired with unregist in onDestroyView.
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }

    private void setUp() {
        // Runs before the listeners are installed; it adds the conversation list either at once or
        // only after an asynchronous connect succeeds.
        upDataUi();
        RongIM.setConversationListBehaviorListener(this);
        // The provider never hands back a Group itself: it returns null and, when the id is in
        // TourApp's cached list, pushes that group into the IM cache with refreshGroupInfoCache.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupID) {
                findGroupById(groupID);
                return null;
            }
        },true);

        // Fetches groups through the presenter; lists delivered with the "findGroup" tag are
        // stored by onEvent.
        presenter.actionGroups(null, 1, false);
    }
    /**
     * Linear search by id. Stored ids are Longs, so each is turned into a String before comparing;
     * for example, stored id 12L matches groupID "12". An empty id or empty cache does nothing,
     * and only the first match refreshes the cache.
     */
    private  void findGroupById(String groupID){
        if (!TextUtils.isEmpty(groupID)){
            List<GroupsList> groupLists=TourApp.getInstance().getGroupList();
            if (groupLists!=null&&groupLists.size()>0){
             for (GroupsList list:groupLists){
                 if (String.valueOf(list.getId()).equals(groupID)){
                     RongIM.getInstance().refreshGroupInfoCache(new Group(String.valueOf(list.getId()),list.getName(),Uri.parse(list.getGroup_cover())));
                           break;
                 }
             }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("findGroup")) {
            // Unchecked cast: for this tag, data must be a List<GroupList>.
            List<GroupList> lists = (List<GroupList>) eventEntity.data;
            List<GroupsList> groupsLists=new ArrayList<>();
            if (lists != null && lists.size() > 0) {
                // Only a non-empty list replaces the stored groups: the table is cleared, then
                // each group is inserted and collected. A null or empty result keeps both the
                // previous rows and TourApp's list.
                TourApp.getInstance().getDaoSession().getGroupsListDao().deleteAll();
                for (GroupList list : lists) {
                    GroupsList groupsList = new GroupsList();
                    groupsList.setName(list.getName());
                    // The id is parsed as a Long here, so a non-numeric id throws
                    // NumberFormatException; the later lookups compare against String.valueOf of
                    // this Long.
                    groupsList.setId(Long.valueOf(list.getId()));
                    groupsList.setGroup_cover(list.getGroup_cover());
                    groupsList.setPeoples(list.getPeoples());
                    TourApp.getInstance().getDaoSession().getGroupsListDao().insert(groupsList);
                    groupsLists.add(groupsList);
                }
                TourApp.getInstance().setGroupList(groupsLists);
            }
            if (lists != null && lists.size() > 0) {
                // Only the first group's IM cache entry is refreshed here; other groups are
                // refreshed when the provider asks for them through findGroupById.
                RongIM.getInstance().refreshGroupInfoCache(new Group(lists.get(0).getId(), lists.get(0).getName(), Uri.parse(lists.get(0).getGroup_cover())));
            }
        } else if (eventEntity.tag.equals("outLoginMyGroup")) {
            // Removes the list only while it is attached; commitAllowingStateLoss lets the removal
            // go through even after the host's state has been saved.
            if (conversationList != null&&conversationList.isAdded()) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(conversationList);
                transaction.commitAllowingStateLoss();
                // Nulled so a repeated logout event skips the removal.
                conversationList=null;
            }
            rlGroupNoMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has three outcomes. Not logged in shows the placeholder; logged in with status value 0 hides
     * it and adds the list at once; any other status connects with the user's token first. A
     * logged-in user with no stored UserInfo leaves the UI unchanged.
     */
    private  void upDataUi() {
       if (TourApp.getInstance().isLogin()){
           info = TourApp.getInstance().getUserInfo();
           if(info != null){
               RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus =RongIMClient.getInstance().getCurrentConnectionStatus();
               if (connectionStatus.getValue() == 0){
                   if (rlGroupNoMessage != null) {
                       rlGroupNoMessage.setVisibility(View.GONE);
                   }
                   conversationList= initConversationList();
                   FragmentManager fragmentManager = getChildFragmentManager();
                   if (fragmentManager!=null){
                       FragmentTransaction transaction = fragmentManager.beginTransaction();
                       transaction.add(R.id.fl_my_group,conversationList);
                       transaction.commitAllowingStateLoss();
                   }
               }else {
                   // The callback can arrive after the view is gone; only onSuccess changes the
                   // UI.
                   RongIM.connect(info.getImtoken(), new RongIMClient.ConnectCallback() {
                       @Override
                       public void onTokenIncorrect() {

                       }

                       @Override
                       public void onSuccess(String s) {
                           if (rlGroupNoMessage != null) {
                               rlGroupNoMessage.setVisibility(View.GONE);
                           }
                           conversationList= initConversationList();
                           // unbind in onDestroyView nulls rlGroupNoMessage, so together with
                           // isAdded this skips the transaction once the fragment or its view is
                           // gone.
                           FragmentManager fragmentManager = (isAdded() && rlGroupNoMessage != null) ? getChildFragmentManager() : null;
                          if (fragmentManager!=null){
                              FragmentTransaction transaction = fragmentManager.beginTransaction();
                              transaction.add(R.id.fl_my_group,conversationList);
                              transaction.commitAllowingStateLoss();
                          }
                       }

                       @Override
                       public void onError(RongIMClient.ErrorCode errorCode) {

                       }
                   });
               }
           }
       }else {
           rlGroupNoMessage.setVisibility(View.VISIBLE);
       }
    }

    /**
     * 创建会话列表 Fragment。
     */
    private Fragment initConversationList() {
        // Uses the app's ConversationListAdapterEx in place of the library's default adapter.
        ConversationListFragment mConversationListFragment  = new ConversationListFragment();
        mConversationListFragment.setAdapter(new ConversationListAdapterEx(RongContext.getInstance()));
        // The conversation list is configured through this uri: the path names the list, and the
        // GROUP and SYSTEM query parameters carry the flags false and true for those two types.
        Uri uri = Uri.parse("rong://cn.gulltour.Android.global").buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")
                .build();

        mConversationsTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM};
        mConversationListFragment.setUri(uri);
        return mConversationListFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls rlGroupNoMessage, which the connect callback checks before touching the
        // view.
        unbinder.unbind();
        TourEvent.getInstance().unregist(this);
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        // Only group portraits are handled: false is returned for other types, and true after the
        // group chat is opened.
        if (conversationType != Conversation.ConversationType.GROUP) {
            return false;
        }
        String peoples = "";
        String destName = "";
        // Reads the database rather than TourApp's list. With no matching row, the name and count
        // stay empty strings; the loop has no break, so the last row with that id wins.
        List<GroupsList> list = TourApp.getInstance().getDaoSession().getGroupsListDao().loadAll();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (s.equals(String.valueOf(list.get(i).getId()))) {
                    peoples = String.valueOf(list.get(i).getPeoples());
                    destName = String.valueOf(list.get(i).getName());
                }
            }
        }
        // The chat title is destName followed by R.string.groupPeople formatted with the member
        // count.
        RongIM.getInstance().startGroupChat(getActivity(), s, destName+String.format(getString(R.string.groupPeople), peoples));
        return true;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        // A null conversation skips this check, and the click is consumed with true without
        // opening anything.
        if (uiConversation != null && uiConversation.getConversationType() != Conversation.ConversationType.GROUP) {
            return false;
        }
        String peoples = "";
        if (uiConversation != null) {
            List<GroupsList> list = TourApp.getInstance().getDaoSession().getGroupsListDao().loadAll();
            for (int i = 0; i < list.size(); i++) {
                // Only the member count comes from the database; the title text is the
                // conversation's own UI title.
                if (uiConversation.getConversationTargetId().equals(String.valueOf(list.get(i).getId()))) {
                    peoples = String.valueOf(list.get(i).getPeoples());
                }
            }
            RongIM.getInstance().startGroupChat(getActivity(), uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle()+String.format(getString(R.string.groupPeople), peoples));
        }
        return true;
    }
}
