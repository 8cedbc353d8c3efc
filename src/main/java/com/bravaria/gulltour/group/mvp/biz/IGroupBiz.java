package com.bravaria.gulltour.group.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.bravaria.gulltour.group.mvp.model.GroupImCategory;
import com.bravaria.gulltour.group.mvp.model.GroupList;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;

/**
 * Group requests. Results reach the Subscriber on the Android main thread.
 */
public interface IGroupBiz {
    /**
     * 群分类查询
     * @param callback
     */
    void actionImCategory(Subscriber<HttpResult<GroupImCategory>> callback);

    /**
     * 群列表查询
     * @param map
     * @param callback
     */
    void actionGroups(Map<String, String> map, Subscriber<HttpResult<ArrayList<GroupList>>> callback);

    /**
     * 加入群，map 含 id 和 name
     * @param map
     * @param callback
     */
    void actionGroupJoin(Map<String, String> map, Subscriber<HttpResult<GroupList>> callback);

    /**
     * 退出群，map 含 id
     * @param map
     * @param callback
     */
    void actionGroupQuit(Map<String, String> map, Subscriber<HttpResult<Object>> callback);
}
