/*
 * Issues product requests through an IProductBiz and publishes each successful result on the
 * TourEvent bus instead of returning it. Each action method builds a parameter map and hands it,
 * with a TourSubscriber, to the matching productBiz call. In onNext it wraps result.getData() in a
 * TourEventEntity carrying a fixed tag and cls.getName(), so the subscriber for that class can
 * pick the event out by tag. The presenter must be built with the class of the screen that will
 * receive these events.
 */
package com.bravaria.gulltour.product.mvp.present;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BasePresenter;
import com.bravaria.gulltour.app.config.TourSubscriber;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.product.mvp.biz.IProductBiz;
import com.bravaria.gulltour.product.mvp.biz.ProductApiService;
import com.bravaria.gulltour.product.mvp.biz.ProductBiz;
import com.bravaria.gulltour.product.mvp.model.Category;
import com.bravaria.gulltour.product.mvp.model.CommentEntity;
import com.bravaria.gulltour.product.mvp.model.ProductDetail;
import com.bravaria.gulltour.product.mvp.model.ProductSeries;
import com.bravaria.gulltour.product.mvp.model.ProductsData;
import com.bravaria.gulltour.product.mvp.post.CommentBody;
import com.bravaria.gulltour.product.mvp.post.ProductBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductPresenter extends BasePresenter {
    private IProductBiz productBiz;

    /**
     * cls goes to BasePresenter and is read back as cls.getName() in every onNext, which gives
     * each event its receiver name.
     */
    public ProductPresenter(Class cls) {
        super(cls);
        productBiz = new ProductBiz(ProductApiService.class);
    }

    public void actionSeries(String pid) {
        Map<String, String> param = new HashMap<>();
        param.put("pid", pid);
        productBiz.actionSeries(param, new TourSubscriber<HttpResult<ArrayList<ProductSeries>>>() {
            @Override
            public void onNext(HttpResult<ArrayList<ProductSeries>> result) {
                // super.onNext runs first, so TourSubscriber's own handling happens before the
                // event is posted.
                super.onNext(result);
                ArrayList<ProductSeries> arrayList = result.getData();

                // Posted under "series"; the list is passed as is, and a null one is not filtered
                // out.
                TourEventEntity<ArrayList<ProductSeries>> entity = new TourEventEntity<>("series", arrayList, cls.getName());
                TourEvent.getInstance().post(entity);
            }
        });

    }

    public void actionProduct(String pid) {
        Map<String, String> param = new HashMap<>();
        param.put("pid", pid);
        productBiz.actionProduct(param, new TourSubscriber<HttpResult<ProductDetail>>() {
            @Override
            public void onNext(HttpResult<ProductDetail> result) {
                super.onNext(result);
                ProductDetail productDetail = result.getData();
                TourEventEntity<ProductDetail> entity = new TourEventEntity<ProductDetail>("product_detail", productDetail, cls.getName());
                TourEvent.getInstance().post(entity);
            }
        });
    }

    public void actionComments(CommentBody body) {
        // Utils.packParam flattens the whole CommentBody rather than adding keys one by one as
        // actionProducts does, so which fields are sent depends on that helper.
        Map<String, String> param = Utils.packParam(body);
        productBiz.actionComments(param, new TourSubscriber<HttpResult<CommentEntity>>() {
            @Override
            public void onNext(HttpResult<CommentEntity> result) {
                super.onNext(result);
                CommentEntity commentEntity = result.getData();

                // Comments are published under "destination_detail_show_comment", and a receiver
                // must match this exact string.
                TourEventEntity<CommentEntity> entity = new TourEventEntity<>("destination_detail_show_comment", commentEntity, cls.getName());
                TourEvent.getInstance().post(entity);


            }
        });

    }

    public void actionCategory() {
        productBiz.actionCategory(new TourSubscriber<HttpResult<ArrayList<Category>>>() {

            @Override
            public void onNext(HttpResult<ArrayList<Category>> result) {
                super.onNext(result);
                TourEventEntity<ArrayList<Category>> entity = new TourEventEntity<>("productLoadCategory", result.getData(), cls.getName());
                TourEvent.getInstance().post(entity);
            }
        });
    }

    /**
     * The payload type is the same ArrayList<Category> that actionCategory posts, so subscribers
     * can tell the two apart only by their tags.
     */
    public void actionList() {
        productBiz.actionList(new TourSubscriber<HttpResult<ArrayList<Category>>>() {
            @Override
            public void onNext(HttpResult<ArrayList<Category>> result) {
                super.onNext(result);
                TourEventEntity<ArrayList<Category>> entity = new TourEventEntity<>("productLoadList", result.getData(), cls.getName());
                //可通过该标签重定向结果
                if (!TextUtils.isEmpty(tag)) {
                    entity.args = tag;
                }
                TourEvent.getInstance().post(entity);
            }
        });
    }

    public void actionProducts(ProductBody body) {
        //拼参
        Map<String, String> param = new ArrayMap<>();
        // nation and the filters below are left out of the request entirely when null or empty.
        if (!TextUtils.isEmpty(body.nation))
            param.put("nation", body.nation);
        if (!TextUtils.isEmpty(body.area))
            param.put("area", body.area);
        if (!TextUtils.isEmpty(body.category))
            param.put("category", body.category);
        if (!TextUtils.isEmpty(body.subcategory))
            param.put("subcategory", body.subcategory);
        if (!TextUtils.isEmpty(body.sort))
            param.put("sort", body.sort);
        if (!TextUtils.isEmpty(body.promotion))
            param.put("promotion", body.promotion);
        // page and pageSize are sent even when zero; for example, new ProductBody() sends page=1
        // and pageSize=5 with no filter keys.
        param.put("page", String.valueOf(body.page));
        param.put("pageSize", String.valueOf(body.pageSize));
        productBiz.actionProducts(param, new TourSubscriber<HttpResult<ProductsData>>() {
            @Override
            public void onNext(HttpResult<ProductsData> result) {
                super.onNext(result);

                // The raw TourEventEntity skips the generic check, so the receiver of
                // "showAllProduct" has to cast the ProductsData payload itself.
                TourEventEntity entity = new TourEventEntity<>("showAllProduct", result.getData(), cls.getName());
                TourEvent.getInstance().post(entity);
            }
        });
    }
}
