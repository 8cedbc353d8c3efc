/*
 * Shows one tour product's detail screen: a brief header, booking series, detail body and a short
 * comment list inside a collapsing app bar and a nested scroll view. Data arrives in three steps:
 * setUp asks the presenter for series and product detail, and the product-detail event then
 * triggers the comment request, because that request needs the product's category id. The loading
 * indicator stays up until all three results have been handled. Child widgets call back into the
 * fragment for booking, sharing, favoriting, chat and section navigation. Most actions read the
 * loaded detail held in mDetail.
 */
package com.bravaria.gulltour.product.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;
import cn.sharesdk.tencent.qzone.QQClientNotExistException;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;
import cn.xiaoneng.coreapi.ChatParamsBody;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.tool.L;
import com.qualevel.functional.tool.SPUtils;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.base.IFloatOptionCallback;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.ItemFloatEntity;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.comment.ui.CommentActivity;
import com.bravaria.gulltour.home.mvp.model.Recommendation;
import com.bravaria.gulltour.home.ui.TestChatActivity;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.bravaria.gulltour.product.entity.ProductBean;
import com.bravaria.gulltour.product.mvp.model.CommentEntity;
import com.bravaria.gulltour.product.mvp.model.ProductCollect;
import com.bravaria.gulltour.product.mvp.model.ProductDetail;
import com.bravaria.gulltour.product.mvp.model.ProductSeries;
import com.bravaria.gulltour.product.mvp.post.CommentBody;
import com.bravaria.gulltour.product.mvp.present.ProductPresenter;
import com.bravaria.gulltour.product.widget.BriefCommentsView;
import com.bravaria.gulltour.product.widget.ProductBottomBar;
import com.bravaria.gulltour.product.widget.ProductBriefView;
import com.bravaria.gulltour.product.widget.ProductDetailView;
import com.bravaria.gulltour.product.widget.ProductGuideView;
import com.bravaria.gulltour.product.widget.ProductSeriesView;
import com.bravaria.share.bean.ShareEntity;
import com.bravaria.xiaoneng.CustomService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品详情页
 */
public class ProductDetailFragment extends BaseFragment implements
        ProductSeriesView.OnReserveListener,
        ProductBriefView.OnProductBriefListener,
        ProductBottomBar.OnProductBarListener,
        BriefCommentsView.OnMoreLinstener,
        ProductGuideView.OnGuideClickListener,
        ProductGuideView.OnMapClickListener,
        IFloatOptionCallback
{
    @BindView(R.id.toolBar)
    TourToolBar mToolBar;

    @BindView(R.id.productBriefView)
    ProductBriefView mProductBriefView;

    @BindView(R.id.productGuideView)
    ProductGuideView mProductGuideView;

    @BindView(R.id.productSeriesView)
    ProductSeriesView mProductSeriesView;

    @BindView(R.id.productDetailView)
    ProductDetailView mProductDetailView;

    @BindView(R.id.productCommentsView)
    BriefCommentsView mProductCommentsView;

    @BindView(R.id.productBottomBar)
    ProductBottomBar mProductBottomBar;

    @BindView(R.id.elasticScrollView)
    NestedScrollView mElasticScrollView;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolBarBg)
    FrameLayout mToolBarFrame;

    Unbinder unbinder;
    /**
     * Passed in through the "data" argument; setUp reads its id, so arguments must be set before
     * the view is created.
     */
    private Recommendation mRecommendation;
    /**
     * Stays null until the "product_detail" event arrives; onReserve, getItem, onCollect and
     * onMapClick check for null, but the other actions read it directly.
     */
    private ProductDetail mDetail;

    boolean isCheck;
    boolean isGoScroll;
    boolean isScroll;

    /**
     * Each flag is set once its event has been handled; hideLoading needs all three flags before
     * it dismisses the loading indicator.
     */
    private boolean series = false;
    private boolean produc = false;
    private boolean comment = false;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // Reads the recommendation as soon as arguments are attached, so it is ready before
        // onCreateView runs setUp.
        mRecommendation = (Recommendation) args.getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_product_detail_scroll, container, false);
        // Views must be bound before setUp, which dereferences every bound widget to attach
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are only handled while the
        // views are bound.
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setUp(){
        mToolBar.setToolBarLinstener(this);
        mProductSeriesView.setReserveListener(this);
        mProductBriefView.setBriefListener(this);
        mProductBottomBar.setProductBarListener(this);
        mProductCommentsView.setOnMoreLinstener(this);

        Utils.actionShowLoading();
        // Both requests start together; their results come back as "series" and "product_detail"
        // events in onEvent, in either order.
        presenter.actionSeries("" + mRecommendation.getId());
        presenter.actionProduct(""+mRecommendation.getId());

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                L.i("" + verticalOffset);
                // The offset is negative while the app bar collapses, so its absolute value
                // measures how far it has collapsed.
                int offSet = Math.abs(verticalOffset);
                int height = mProductBriefView.getHeight();

                // Fades the toolbar background in as the brief view scrolls away: with height 400
                // and offset 380, alpha is 0.95, so the title is also shown.
                float alpha = (float) offSet / height;

                if (alpha > 0.9f) {
                    mToolBar.setTitleVisiable(true);
                    mToolBar.update();
                }
                else {
                    mToolBar.setTitleVisiable(false);
                    mToolBar.update();
                }
                mToolBarFrame.setAlpha(alpha);
            }
        });

        mProductGuideView.setOnGuideClickListener(this);
        mProductGuideView.setOnMapClickListener(this);

        mElasticScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //系列区域: 选中预订项
                if (scrollY > mProductSeriesView.getTop()
                        && scrollY < mProductDetailView.getTop()) {
                    mProductGuideView.selectReverse();
                }
                //产品详情区域: 选中详情项
                else if (scrollY > mProductDetailView.getTop() &&
                        scrollY < mProductCommentsView.getTop() && mProductCommentsView.getTop() - scrollY > 140) {
                    mProductGuideView.selectDetail();
                }
                //评价区域: 选中评价项
                else if (scrollY > mProductCommentsView.getTop()) {
                    mProductGuideView.selectComment();
                }
                else if (scrollY > mProductDetailView.getTop() &&
                        mProductCommentsView.getTop() - scrollY <= 140) {
                    mProductGuideView.selectComment();
                }
            }
        });

        mProductDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls so the more-traffic part of the detail view reaches the top; its top is
                // relative to the detail view, so the two are added.
                mElasticScrollView.smoothScrollTo(0, mProductDetailView.getTop()+ mProductDetailView.getMoreTrafficView().getTop());
            }
        });
    }

    /**
     * Page index sent with the comment request; only the first page is requested here.
     */
    private int page = 0;
    /**
     * Built when product detail arrives; showComment passes this same request to the full comment
     * screen, and it stays null before then.
     */
    CommentBody body;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TourEventEntity eventEntity) {

        // Runs on the main thread, so each branch can update views directly.
        if (eventEntity.tag.equals("series")) {
            ArrayList<ProductSeries> series = (ArrayList<ProductSeries>)eventEntity.data;
            mProductSeriesView.setData(series);

            this.series = true;
            hideLoading();
        }
        else if ( eventEntity.tag.equals("product_detail")) {
            final ProductDetail detail = (ProductDetail)eventEntity.data;
            mDetail = detail;
            mProductBriefView.updateData(detail);
            mProductDetailView.updateView(detail);
            // A favorite flag of 1 shows the orange filled icon; any other value shows the black
            // outline icon.
            if ( detail.getIs_favorite() == 1) {
                mProductBottomBar.setCollectTextColor(getResources().getColor(com.bravaria.app.widget.R.color.orange));
                mProductBottomBar.setCollectIcon(R.mipmap.product_details_like2);
            }
            else {
                mProductBottomBar.setCollectTextColor(getResources().getColor(com.bravaria.share.R.color.black));
                mProductBottomBar.setCollectIcon(R.mipmap.product_details_like);
            }
            produc = true;

            hideLoading();

            // Comment loading depends on the product's category id, so it can only start here,
            // after product detail is known.
            body = new CommentBody();
            body.categoryId = ""+detail.getCategory_id();
            body.objectId = ""+mRecommendation.getId();
            body.type = "1";
            body.commentType = "0";
            body.page = page;
            body.pageSize = 10;
            presenter.actionComments(body);
        }
        else if ( eventEntity.tag.equals("destination_detail_show_comment")){
            // Only handles results tagged with this fragment's class name, the same class passed
            // to both presenters, so other screens' comment results are ignored.
            if ( eventEntity.className.equals(ProductDetailFragment.class.getName())){
                CommentEntity entity = (CommentEntity)eventEntity.data;
                mProductCommentsView.setData(getActivity(), body, entity );

                comment  = true;

                hideLoading();
            }
        }
        else if (eventEntity.tag.equals("ProductCollect") && eventEntity.className.equals(ProductDetailFragment.class.getName()) ) {
            ProductCollect entity = (ProductCollect)eventEntity.data;
            if (entity != null) {
                if (entity.getFavorite_type().equals("1")) {
                    mProductBottomBar.setCollectTextColor(getResources().getColor(com.bravaria.app.widget.R.color.orange));
                    mProductBottomBar.setCollectIcon(R.mipmap.product_details_like2);
                }
                else {
                    mProductBottomBar.setCollectTextColor(getResources().getColor(com.bravaria.share.R.color.black));
                    mProductBottomBar.setCollectIcon(R.mipmap.product_details_like);
                }
            }
        }
    }

    /**
     * Called after each of the three results, so whichever arrives last hides the loading
     * indicator.
     */
    private void hideLoading(){
        if ( series && produc && comment ){
            Utils.actionHideLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TourEvent.getInstance().unregist(this);
        // Sets every bound view field back to null; listeners that still fire after this would
        // find those fields empty.
        unbinder.unbind();
    }

    @Override
    public void onReserve(ProductSeries series) {
        // The event is built before the check, but nothing is posted until product detail has
        // loaded; the product's title and id travel in obj.
        TourEventEntity<ProductSeries> eventEntity = new TourEventEntity<ProductSeries>("showTicketInfo", series, null);
        if (mDetail == null) return;
        ProductBean bean = new ProductBean(mDetail.getTitle(), mDetail.getId());
        eventEntity.obj = bean;
        TourEvent.getInstance().post(eventEntity);
    }

    @Override
    public void onChangeTicket(ProductSeries series) {
        // Only series with enter type 3 post the ticket hint; other types and null are ignored.
        if ( series != null && series.getEnter_type() == 3 ){
            TourEventEntity<ProductSeries> eventEntity = new TourEventEntity<>("showTicketHint", series, null);
            TourEvent.getInstance().post(eventEntity);
        }
    }

    @Override
    public void showImage() {
        Bundle bundle = new Bundle();
        bundle.putString("text", getString(R.string.productImage));
        // Copies the pictures into an ArrayList because Bundle.putStringArrayList takes only that
        // type.
        ArrayList<String> images = new ArrayList<>();
        images.addAll(mDetail.getPictures());
        bundle.putStringArrayList("data", images);

        TourEventEntity<Bundle> eventEntity = new TourEventEntity<Bundle>("showImages", bundle, null);
        TourEvent.getInstance().post(eventEntity);

    }

    @Override
    public void showComment() {
        Intent intent = new Intent( getContext(), CommentActivity.class);
        intent.putExtra( "data", body);
        // The product id is passed as a string, next to the comment request used for the brief
        // list.
        intent.putExtra( "id", String.valueOf( mDetail.getId()));
        getActivity().startActivity(intent);
    }

    @Override
    public void onCustom() {
        ChatParamsBody paramsBody = new ChatParamsBody();
        // Fills the chat's goods card from the loaded detail: title, price prefixed by the
        // currency, and share thumbnail and URL.
        paramsBody.itemparams.appgoodsinfo_type = 3;
        paramsBody.itemparams.goods_name = mDetail.getTitle();
        paramsBody.itemparams.goods_price = Utils.getCurrency()+"  "+mDetail.getPrice();
        paramsBody.itemparams.goods_image = mDetail.getShare().getThumb();
        paramsBody.itemparams.goods_url = mDetail.getShare().getUrl();

        if ( TourApp.getInstance().isLogin()){
            // Logged-in users send their avatar; guests send an empty head URL.
            paramsBody.headurl = TourApp.getInstance().getUserInfo().avatar;
        }
        else{
            paramsBody.headurl = "";
        }

        // The service id comes from saved preferences, with a default when none has been stored.
        String kefuID = (String)SPUtils.get(getContext(), "siteKeFuId", "YOUR_KEFU_ID");
        CustomService.getInstance().startChat( getContext(), kefuID, "在线客服", paramsBody, TestChatActivity.class);
    }

    @Override
    public void onShare() {
        Utils.share(this);
    }

    @Override
    public void onCollect(boolean collect) {
        if (TourApp.getInstance().isLogin()) {
            if (mDetail != null) memberPresenter.addFavorite(mDetail.getId(), "product", true);
        }else{
            // Users who are not logged in are sent to log in, with request code 2.
            super.startLogin(getActivity(), 2);
        }
    }

    @Override
    public void onBuy() {
        // Collapses the app bar first so the scroll to the brief view is not offset by the
        // expanded header.
        appBarLayout.setExpanded(false);
        mElasticScrollView.smoothScrollTo(0, mProductBriefView.getTop());
    }

    @Override
    public void onMore() {
        showComment();
    }


    @Override
    public void onGuideReverse() {
        appBarLayout.setExpanded(false);
        // The extra 5 pixels take scrollY strictly past the target's top, since the scroll
        // listener only reacts when scrollY is greater than a section's top.
        mElasticScrollView.smoothScrollTo(0, mProductBriefView.getTop()+5);
    }

    @Override
    public void onGuideDetail() {
        appBarLayout.setExpanded(false);
        mElasticScrollView.smoothScrollTo(0, mProductDetailView.getTop()+5);
    }

    @Override
    public void onGuideComment() {
        appBarLayout.setExpanded(false);
        mElasticScrollView.smoothScrollTo(0, mProductCommentsView.getTop()+5);
    }

    /**
     * Reused on every call; getFloatItems clears it first, so it always holds the same three
     * items.
     */
    List<ItemFloatEntity> entities = new ArrayList<>();
    @Override
    public List<ItemFloatEntity> getFloatItems() {
        ItemFloatEntity homeEntity = new ItemFloatEntity();
        homeEntity.icon = R.mipmap.float_product_home;
        // Ids 1 to 3 must match the cases in onFloatSelected.
        homeEntity.id = 1;
        homeEntity.name = getString(R.string.homepage);

        ItemFloatEntity shareEntity = new ItemFloatEntity();
        shareEntity.icon = R.mipmap.float_product_details_share;
        shareEntity.id = 2;
        shareEntity.name = getString(R.string.share);

        ItemFloatEntity collectEntity = new ItemFloatEntity();
        collectEntity.icon = R.mipmap.float_product_details_like;
        collectEntity.id = 3;
        collectEntity.name = getString(R.string.collect);

        entities.clear();
        entities.add(homeEntity);
        entities.add(shareEntity);
        entities.add(collectEntity);

        return entities;
    }

    @Override
    public ShareEntity getItem() {
        // Supplies share content for Utils.share; until detail loads it uses the base fragment's
        // item.
        return mDetail != null ? mDetail.getShare() : super.getItem();
    }

    @Override
    public void onResult(int code, String message, Throwable error) {
        super.onResult(code, message, error);
        String failtext = "";
        // On failure, missing WeChat or QQ clients and the weibo empty-content error are mapped to
        // readable messages; on success the message is shown as is.
        if(code==FAIL) {
            if(error instanceof WechatClientNotExistException) {
                failtext =getResources().getString(R.string.wechat_client_inavailable);
            } else if(error instanceof WechatTimelineNotSupportedException) {
                failtext =getResources().getString(R.string.wechat_client_inavailable);
            } else if(error instanceof QQClientNotExistException) {
                failtext =getResources().getString(R.string.qq_client_inavailable);
            } else if(error.toString().contains("weibo content can not be null!")) {
                failtext =getResources().getString(R.string.weibo_client_inavailable);
            }

            Utils.actionShowMessage(failtext);
        }else{
            Utils.actionShowMessage(message);
        }
    }

    @Override
    public void onFloatSelected(ItemFloatEntity entity) {
        // Id 1 goes home, 2 shares and 3 toggles the favorite; any other id does nothing.
        switch ( entity.id ){
            case 1:
                Utils.home();
                break;
            case 2:
                onShare();
                break;
            case 3:
                onCollect(true);
                break;
        }
    }

    @Override
    public View getFloatView() {
        // The toolbar's search view serves as the anchor for the floating menu.
        return mToolBar.findViewById(R.id.search);
    }
    @Override
    public void onOption(){
        super.onOption();

        // Posts this fragment as the callback, so the float menu can call getFloatItems and
        // onFloatSelected.
        TourEventEntity<IFloatOptionCallback> eventEntity = new TourEventEntity<>("showFloat", this, null);
        TourEvent.getInstance().post(eventEntity);
    }

    @Override
    public void onMapClick() {
        // Opens the map only when the detail has a non-empty map URL.
        if ( mDetail != null && mDetail.getMapUrl() != null && !mDetail.getMapUrl().equals("") ){
            Utils.actionUrl(getContext(), mDetail.getMapUrl());
        }
    }
    /**
     * Field initializers run when the fragment is constructed, so both presenters exist before
     * setUp uses them.
     */
    ProductPresenter presenter = new ProductPresenter(ProductDetailFragment.class);
    MemberPresenter memberPresenter = new MemberPresenter(ProductDetailFragment.class);
}
