/*
 * Declares the Retrofit endpoints for comments: listing, liking, uploading an image, fetching
 * custom fields, deleting and creating. Every call sends a header map from the caller and returns
 * an rx Observable of HttpResult, so nothing runs until it is subscribed. CommentBiz builds the
 * headers and subscribes.
 */
package com.bravaria.gulltour.comment.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.bravaria.gulltour.product.mvp.model.CommentEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface CommentApiService {

    @FormUrlEncoded
    @POST("/v1/comment/comments")
    Observable<HttpResult<CommentEntity>> actionComments(@HeaderMap Map<String,String> headers,@FieldMap Map<String,String> para);


    @FormUrlEncoded
    @POST("/v1/comment/create-like")
    Observable<HttpResult> actionCreateLike(@HeaderMap Map<String,String> headers,@FieldMap Map<String,String> para);

    /**
     * The only multipart endpoint: it sends one file part and no field map, so there are no form
     * fields for CommentBiz to sign.
     */
    @Multipart
    @POST("/v1/comment/upload-img")
    Observable<HttpResult<String>> actionUploadImg(@HeaderMap Map<String,String> headers,@Part MultipartBody.Part  file);

    @FormUrlEncoded
    @POST("/v1/comment/custom-fields")
    Observable<HttpResult<List<Object>>> actionCustomFields(@HeaderMap Map<String,String> headers,@FieldMap Map<String,String> para);

    @FormUrlEncoded
    @POST("/v1/comment/delete")
    Observable<HttpResult> actionDelete(@HeaderMap Map<String,String> headers,@FieldMap Map<String,String> para);
    @FormUrlEncoded
    @POST("/v1/comment/create")
    Observable<HttpResult> actionCreate(@HeaderMap Map<String,String> headers,@FieldMap Map<String,String> para);
}
