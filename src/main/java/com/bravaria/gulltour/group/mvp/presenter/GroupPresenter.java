/*
 * Builds the request maps for the group screens, hands them to GroupBiz, and turns each answer
 * into an event. Category and list answers are posted without a success check. Join and quit
 * answers are posted only when isSuccess() holds.
 */
package com.bravaria.gulltour.group.mvp.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BasePresenter;
import com.bravaria.gulltour.app.config.TourSubscriber;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.group.mvp.biz.GroupApiService;
import com.bravaria.gulltour.group.mvp.biz.GroupBiz;
import com.bravaria.gulltour.group.mvp.biz.IGroupBiz;
import com.bravaria.gulltour.group.mvp.model.GroupEntity;
import com.bravaria.gulltour.group.mvp.model.GroupImCategory;
import com.bravaria.gulltour.group.mvp.model.GroupList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Group requests. Each result is posted on TourEvent as a TourEventEntity whose tag the group
 * screens match on, with the requesting class name.
 */
public class GroupPresenter extends BasePresenter {

    /**
     * Each presenter creates its own GroupBiz.
     */
    private IGroupBiz groupBiz = new GroupBiz(GroupApiService.class);

    public GroupPresenter(Class cls) {
        super(cls);
    }

    /**
     * 获取群分类（目的地、兴趣）
     */
    public void actionImCategory() {
        groupBiz.actionImCategory(new TourSubscriber<HttpResult<GroupImCategory>>() {
            @Override
            public void onNext(HttpResult<GroupImCategory> result) {
                super.onNext(result);
                // Posted without an isSuccess check, so subscribers get whatever data the result
                // holds.
                TourEventEntity<GroupImCategory> eventEntity = new TourEventEntity<>("loadActionImCategory", result.getData(), cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    /**
     * 获取群列表
     * @param entity  筛选条件，null 表示不筛选
     * @param type    0 全部群，结果为 "loadGroup"；1 我加入的群，结果为 "findGroup"
     * @param loading 调用方已显示数据加载框，请求出错时在此关闭
     */
    public void actionGroups(GroupEntity entity, final int type, final boolean loading) {
        Map<String, String> param = new ArrayMap<>();
        // type is always sent; destId and category only come from a non-null entity. Example: type
        // 1 with destId 0 and category null sends {type=1, destId=0}.
        param.put("type", String.valueOf(type));
        if (entity != null) {
            param.put("destId", String.valueOf(entity.destId));
            // isEmpty treats null and the empty string alike, so either one omits "category".
            if (!TextUtils.isEmpty(entity.category))
                param.put("category", entity.category);
        }

        groupBiz.actionGroups(param, new TourSubscriber<HttpResult<ArrayList<GroupList>>>() {
            @Override
            public void onNext(HttpResult<ArrayList<GroupList>> result) {
                super.onNext(result);
                List<GroupList> groups = result.getData();
                // Only type 1 gives "findGroup"; any other value, not just 0, gives "loadGroup".
                TourEventEntity<List<GroupList>> eventEntity = new TourEventEntity<>(type == 1 ? "findGroup" : "loadGroup", groups, cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only the error path hides the loading view here; the success path leaves it
                // showing.
                if (loading)
                    Utils.actionHideDataLoading();
            }
        });
    }

    /**
     * 加入群，成功后发送 "loadActionGroupJoin"
     * @param id   群id
     * @param name 群名称
     */
    public void actionGroupJoin(String id, String name) {
        Map<String, String> param = new ArrayMap<>();
        param.put("id", id);
        param.put("name", name);

        groupBiz.actionGroupJoin(param, new TourSubscriber<HttpResult<GroupList>>() {
            @Override
            public void onNext(HttpResult<GroupList> result) {
                super.onNext(result);
                // A result that is not a success ends here, and no event is posted.
                if (!result.isSuccess()) return;
                TourEventEntity<GroupList> eventEntity = new TourEventEntity<>("loadActionGroupJoin", result.getData(), cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    /**
     * 退出群，成功后发送 "actionGroupQuit"
     * @param targetId 群id
     */
    public void actionGroupQuit(String targetId) {
        Map<String, String> param = new ArrayMap<>();
        param.put("id", targetId);

        groupBiz.actionGroupQuit(param, new TourSubscriber<HttpResult<Object>>() {
            @Override
            public void onNext(HttpResult<Object> result) {
                super.onNext(result);
                if (!result.isSuccess()) return;
                // The payload is null; only the tag and class name carry information.
                TourEventEntity eventEntity = new TourEventEntity<>("actionGroupQuit", null, cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }
}
