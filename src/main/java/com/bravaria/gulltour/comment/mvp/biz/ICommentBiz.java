/*
 * Declares the comment operations the presenter calls, with CommentBiz as the implementation. Each
 * operation takes request fields or a file and reports through an rx Subscriber instead of
 * returning a value, so results and failures arrive only as that Subscriber's callbacks.
 */
package com.bravaria.gulltour.comment.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.bravaria.gulltour.product.mvp.model.CommentEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public interface ICommentBiz {
    void actionComments(Map<String,String> param,Subscriber<HttpResult<CommentEntity>> subscriber);

    void actionCreateLike(Map<String,String> param,Subscriber<HttpResult> subscriber);

    void actionUploadImg(File file,Subscriber<HttpResult<String>> subscriber);

    void actionCustomFields(Map<String,String> param,Subscriber<HttpResult<List<Object>>> subscriber);



    void actionDelete(Map<String,String> param,Subscriber<HttpResult> subscriber);

    void actionCreate(Map<String, String> params, Subscriber<HttpResult> subscriber);
}
