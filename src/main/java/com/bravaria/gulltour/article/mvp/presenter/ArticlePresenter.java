/*
 * Sends article requests through the business layer and hands each response to the shared
 * TourEvent bus instead of returning it to the caller. Each action builds or receives a
 * string-to-string parameter map and passes it with a TourSubscriber. That subscriber's onNext
 * wraps result.getData() in a TourEventEntity keyed by an event name ("loadArticleCategory",
 * "loadArticleList" or "loadArticleDetail") and the name of the class given to the constructor.
 * Screens listen for the event name, and for details also match the args value, to pick up their
 * own data.
 */
package com.bravaria.gulltour.article.mvp.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BasePresenter;
import com.bravaria.gulltour.app.config.TourSubscriber;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.article.mvp.biz.ArticleApiService;
import com.bravaria.gulltour.article.mvp.biz.ArticleBiz;
import com.bravaria.gulltour.article.mvp.biz.IArticleBiz;
import com.bravaria.gulltour.article.mvp.model.Article;
import com.bravaria.gulltour.article.mvp.model.ArticleCategory;
import com.bravaria.gulltour.article.mvp.model.ArticleDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticlePresenter extends BasePresenter {
    /**
     * One business object per presenter carries out every request below.
     */
    IArticleBiz articleBiz = new ArticleBiz(ArticleApiService.class);

    /**
     * cls names the owning screen; its name is sent as the third argument of every event this
     * presenter posts.
     */
    public ArticlePresenter(Class cls) {
        super(cls);
    }

    /**
     * Looks up the categories for one destination; the result reaches subscribers only as a
     * "loadArticleCategory" event.
     */
    public void actionCategory(String destId) {
        Map<String, String> param = new ArrayMap<>();
        param.put("destId", destId);
        articleBiz.actionCategory(param, new TourSubscriber<HttpResult<ArrayList<ArticleCategory>>>() {
            @Override
            public void onNext(HttpResult<ArrayList<ArticleCategory>> result) {
                super.onNext(result);
                TourEventEntity<ArrayList<ArticleCategory>> eventEntity = new TourEventEntity("loadArticleCategory", result.getData(),cls.getName());
                // args is set only when tag is non-empty, so otherwise subscribers see whatever
                // default the entity holds.
                if (!TextUtils.isEmpty(tag)) {
                    eventEntity.args = tag;
                }
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    /**
     * The caller's map is forwarded unchanged, so its keys must already match what the list
     * request expects.
     */
    public void actionList(Map<String, String> param){
        Utils.actionShowProgress();
        articleBiz.actionList(param, new TourSubscriber<HttpResult<List<Article>>>() {
            @Override
            public void onNext(HttpResult<List<Article>> result) {
                super.onNext(result);
                TourEventEntity<List<Article>> eventEntity = new TourEventEntity("loadArticleList",result.getData(),cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    /**
     * tag is echoed back in args so the requester can tell its own response apart;
     * ArticleDetailFragment passes a timestamp string.
     */
    public void actionView(String destId, String articleId,String tag) {
        Utils.actionShowProgress();
        Map<String, String> param = new ArrayMap<>();
        param.put("destId", destId);
        param.put("id", articleId);
        articleBiz.actionView(param, new TourSubscriber<HttpResult<ArticleDetail>>() {
            @Override
            public void onNext(HttpResult<ArticleDetail> result) {
                super.onNext(result);
                TourEventEntity<ArticleDetail> eventEntity = new TourEventEntity("loadArticleDetail",result.getData(),ArticlePresenter.this.cls.getName());
                eventEntity.args = tag;
                TourEvent.getInstance().post(eventEntity);
                // The progress shown above is hidden only here, after the event is posted, so it
                // is dismissed only when onNext runs.
                Utils.actionHideProgress();
            }
        });
    }
}
