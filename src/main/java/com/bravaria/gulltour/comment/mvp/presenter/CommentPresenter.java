/*
 * Turns view-level requests into ICommentBiz calls and reports the results either as TourEvent
 * posts or through a Subscriber the caller passes in. Comment lists, custom fields, upload results
 * and create success go out as events tagged loadComment, commentCustomFields,
 * commentFileUploadSuccess and commentCreateSuccess. Like, delete and the second create overload
 * leave the result to the caller. Where a method owns the subscriber and shows an indicator, it
 * hides that indicator in both onNext and onError.
 */
package com.bravaria.gulltour.comment.mvp.presenter;

import android.support.v4.util.ArrayMap;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BasePresenter;
import com.bravaria.gulltour.app.config.TourSubscriber;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.comment.mvp.biz.CommentApiService;
import com.bravaria.gulltour.comment.mvp.biz.CommentBiz;
import com.bravaria.gulltour.comment.mvp.biz.ICommentBiz;
import com.bravaria.gulltour.product.mvp.model.CommentEntity;
import com.bravaria.gulltour.product.mvp.post.CommentBody;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class CommentPresenter extends BasePresenter {

    /**
     * Each presenter builds its own CommentBiz instance.
     */
    ICommentBiz commentBiz=new CommentBiz(CommentApiService.class);

    /**
     * The class passed in comes back as cls, whose name is attached to loadComment and
     * commentCreateSuccess events; CommentFragment passes its own class.
     */
    public CommentPresenter(Class cls) {
        super(cls);
    }

    public void actionComments(CommentBody body){
        // Utils.packParam turns the CommentBody into the form fields that CommentBiz then signs
        // and sends.
        Map<String,String> param= Utils.packParam(body);
        commentBiz.actionComments(param, new TourSubscriber<HttpResult<CommentEntity>>(){
            @Override
            public void onNext(HttpResult<CommentEntity> commentEntityHttpResult) {
                super.onNext(commentEntityHttpResult);
                // The event is posted whatever getData returns; CommentFragment acts on
                // loadComment only when its data is non-null.
                CommentEntity entity=commentEntityHttpResult.getData();
                TourEventEntity<CommentEntity> eventEntity=new TourEventEntity<>("loadComment",entity,cls.getName());

                TourEvent.getInstance().post(eventEntity);
            }
        });
    }


    /**
     * No indicator is shown and the raw Subscriber receives the result, so the caller handles both
     * success and failure.
     */
    public void actionCreateLike(String id, Subscriber subscriber){
        Map<String,String> param=new ArrayMap<>();

        param.put("commentDataId",id);

        commentBiz.actionCreateLike(param,subscriber);
    }
    //自定义字段获取
    public void actionCustomFields(String id){
        Map<String,String> param=new ArrayMap<>();

        param.put("categoryId",id);
        Utils.actionShowDataLoading();

        commentBiz.actionCustomFields(param, new TourSubscriber<HttpResult<List<Object>>>(){
            @Override
            public void onNext(HttpResult<List<Object>> objects) {
                super.onNext(objects);
                // Unlike loadComment, this event carries no class name.
                TourEventEntity<List<Object>> eventEntity=new TourEventEntity<>("commentCustomFields",objects.getData(),null);
                TourEvent.getInstance().post(eventEntity);
                // The data loading indicator is hidden here and also in onError.
                Utils.actionHideDataLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Utils.actionHideDataLoading();
            }
        });

    }

    public void actionUploadImg(String path){
        Utils.actionShowProgress();

        File file=new File(path);
        commentBiz.actionUploadImg(file, new TourSubscriber<HttpResult<String>>(){
            @Override
            public void onNext(HttpResult<String> stringHttpResult) {
                super.onNext(stringHttpResult);
                TourEventEntity<String> eventEntity=new TourEventEntity<>("commentFileUploadSuccess",stringHttpResult.getData(),null);
                TourEvent.getInstance().post(eventEntity);
                Utils.actionHideProgress();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Utils.actionHideProgress();
            }
        });
    }


    /**
     * The server's message is shown as-is before commentCreateSuccess is posted; that event
     * carries no data.
     */
    public void actionCreate(Map<String, String> params) {

        Utils.actionShowProgress();

        commentBiz.actionCreate(params, new TourSubscriber<HttpResult>(){
            @Override
            public void onNext(HttpResult httpResult) {
                super.onNext(httpResult);
                Utils.actionShowMessage(httpResult.message);
                TourEventEntity eventEntity=new TourEventEntity<>("commentCreateSuccess",null,cls.getName());
                TourEvent.getInstance().post(eventEntity);

                Utils.actionHideProgress();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Utils.actionHideProgress();
            }
        });
    }

    /**
     * Shows the progress indicator but hides it nowhere; only the passed subscriber can hide it.
     */
    public void actionCreate(Map<String, String> params, Subscriber<HttpResult> subscriber){
        Utils.actionShowProgress();

        commentBiz.actionCreate(params, subscriber);
    }

    /**
     * Like the second actionCreate, this shows progress here and leaves hiding it to the given
     * subscriber.
     */
    public void actionDelete(Map<String, String> params, Subscriber<HttpResult> subscriber) {
        Utils.actionShowProgress();

        commentBiz.actionDelete(params, subscriber);
    }
}
