package com.bravaria.gulltour.group.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.bravaria.gulltour.group.mvp.model.GroupImCategory;
import com.bravaria.gulltour.group.mvp.model.GroupList;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit interface of the group (IM) server, created through NetworkClient.doHttpRong.
 */
public interface GroupApiService {

    /**
     * 群分类：目的地和兴趣
     * @param headers 请求头
     */
    @POST("/v1/group/category")
    Observable<HttpResult<GroupImCategory>> actionImCategory(@HeaderMap Map<String, String> headers);

    /**
     * 群列表
     * @param headers 请求头
     * @param map type（0 全部群，1 我加入的群）, destId, category
     */
    @FormUrlEncoded
    @POST("/v1/group/groups")
    Observable<HttpResult<ArrayList<GroupList>>> actionGroups(@HeaderMap Map<String, String> headers,
                                                              @FieldMap Map<String, String> map);

    /**
     * 加入群
     * @param headers 请求头
     * @param id 群id
     * @param name 群名称
     */
    @FormUrlEncoded
    @POST("/v1/group/join")
    Observable<HttpResult<GroupList>> actionGroupJoin(@HeaderMap Map<String, String> headers,
                                                      @Field("id") String id,
                                                      @Field("name") String name);

    /**
     * 退出群
     * @param headers 请求头
     * @param id 群id
     */
    @FormUrlEncoded
    @POST("/v1/group/quit")
    Observable<HttpResult<Object>> actionGroupQuit(@HeaderMap Map<String, String> headers,
                                                   @Field("id") String id);
}
