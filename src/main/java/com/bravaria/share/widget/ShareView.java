/*
 * Popup of share targets built on TourWindow. Both constructors fill a list of six ShareSDK
 * platforms. init lays them out in a four-column grid, and setData builds the ShareParams used
 * when a cell is tapped. A tap attaches a listener that forwards success, error or cancel to
 * OnShareResult, fills in the text for that platform, shares and closes the popup. setData has to
 * be called before a tap for anything to be shared.
 */
package com.bravaria.share.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualevel.functional.tool.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravaria.app.widget.TourWindow;
import com.bravaria.share.R;
import com.bravaria.share.bean.ShareEntity;
import com.bravaria.share.bean.ShareItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareView extends TourWindow {
    /**
     * Targets in grid order, filled by initData in both constructors.
     */
    List<ShareItem> shareEntities;
    OnShareResult onShareResult;
    /**
     * Stays null until setData and is reused by every tap until setData runs again.
     */
    Platform.ShareParams sp;
    /**
     * Kept so that each tap can read the content and URL at share time.
     */
    ShareEntity shareEntity;

    public ShareView(Activity context) {
        super(context);
        initData();
    }

    public void setOnShareResult(OnShareResult onShareResult) {
        this.onShareResult = onShareResult;
    }

    /**
     * 设置分享参数
     *
     * @param shareEntity 分享体
     */
    public void setData(ShareEntity shareEntity) {
        // The title, thumbnail and title URL come from the entity, while the site name and site
        // URL come from string resources. Text and URL are set per platform at tap time.
        this.shareEntity = shareEntity;
        sp = new Platform.ShareParams();
        sp.setTitle(shareEntity.getTitle());
        sp.setImageUrl(shareEntity.getThumb());
        sp.setTitleUrl(shareEntity.getUrl());
        sp.setSite(getContext().getString(R.string.site_name));
        sp.setSiteUrl(getContext().getString(R.string.gull_url));
        sp.setShareType(Platform.SHARE_WEBPAGE);


    }

    public ShareView(Activity context, int w, int h) {
        super(context, w, h);
        initData();
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        // The view_share layout must hold the cancel, shareRecycler and container views that init
        // and getClickToDismissView look up.
        return createPopupById(R.layout.view_share);
    }

    @Override
    public void init() {
        View view = getPopupWindowView();
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        RecyclerView shareRecycler = (RecyclerView) view.findViewById(R.id.shareRecycler);
        // With four columns the six targets fill a first row of four and a second row of two.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        shareRecycler.setLayoutManager(manager);
        // Spacing is 2 raw pixels, not dp, added once: init runs on every show.
        if (shareRecycler.getItemDecorationCount() == 0)
            shareRecycler.addItemDecoration(new SpaceItemDecoration(2));
        // Each init makes a new adapter over the same list; the list itself is not rebuilt.
        Adapter adapter = new Adapter(shareEntities);
        shareRecycler.setAdapter(adapter);
        adapter.bindToRecyclerView(shareRecycler);
        // Tapping cancel only dismisses the popup.
        setViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, cancel);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView().findViewById(R.id.container);
    }

    /**
     * Builds six items in a fixed order: QQ, QZone, Sina Weibo, Wechat, Wechat Moments and Wechat
     * Favorites. Each has a localized name, an icon and the platform looked up by name. Wechat
     * Moments sits at position 4, so it starts the second row.
     */
    private void initData() {
        shareEntities = new ArrayList<>();

        ShareItem qq = new ShareItem();
        qq.name = getContext().getString(R.string.ssdk_qq);
        qq.icon = R.drawable.ssdk_oks_classic_qq;
        qq.platform = ShareSDK.getPlatform(QQ.NAME);
        shareEntities.add(qq);

        ShareItem QQZone = new ShareItem();
        QQZone.name = getContext().getString(R.string.ssdk_qzone);
        QQZone.icon = R.drawable.ssdk_oks_classic_qzone;
        QQZone.platform = ShareSDK.getPlatform(QZone.NAME);
        shareEntities.add(QQZone);

        ShareItem sina = new ShareItem();
        sina.name = getContext().getString(R.string.ssdk_sinaweibo);
        sina.icon = R.drawable.ssdk_oks_classic_sinaweibo;
        sina.platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        shareEntities.add(sina);

        ShareItem wechat = new ShareItem();
        wechat.name = getContext().getString(R.string.ssdk_wechat);
        wechat.icon = R.drawable.ssdk_oks_classic_wechat;
        wechat.platform = ShareSDK.getPlatform(Wechat.NAME);
        shareEntities.add(wechat);

        ShareItem wechatMovement = new ShareItem();
        wechatMovement.name = getContext().getString(R.string.ssdk_wechatmoments);
        wechatMovement.icon = R.drawable.ssdk_oks_classic_wechatmoments;
        wechatMovement.platform = ShareSDK.getPlatform(WechatMoments.NAME);
        shareEntities.add(wechatMovement);

        ShareItem wechatFavirate = new ShareItem();
        wechatFavirate.name = getContext().getString(R.string.ssdk_wechatfavorite);
        wechatFavirate.icon = R.drawable.ssdk_oks_classic_wechatfavorite;
        wechatFavirate.platform = ShareSDK.getPlatform(WechatFavorite.NAME);
        shareEntities.add(wechatFavirate);

    }


    /**
     * Binds each ShareItem to adapter_share_item. The layout id is assigned to mLayoutResId
     * directly because the constructor used takes only the data.
     */
    class Adapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {
        int padding;

        public Adapter(@Nullable List<ShareItem> data) {
            super(data);
            mLayoutResId = R.layout.adapter_share_item;
            // 10 dp is converted to pixels once and reused for every cell.
            padding = Utils.dip2px(ShareView.this.getContext(), 10);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ShareItem item) {
            helper.setImageResource(R.id.icon, item.icon);
            TextView name = helper.getView(R.id.text);
            name.setText(item.name);
            name.setSingleLine(true);
            // The cell and its label get the same top and bottom padding, and their horizontal
            // padding is set to zero.
            helper.itemView.setPadding(0, padding, 0, padding);
            name.setPadding(0, padding, 0, padding);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set at tap time, so it replaces any earlier listener on that platform.
                    // Success and cancel send fixed Chinese messages, and only failure passes the
                    // throwable.
                    item.platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            if (onShareResult != null) {
                                onShareResult.onResult(OnShareResult.SUCCESS, "分享成功", null);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (onShareResult != null) {
                                onShareResult.onResult(OnShareResult.FAIL, throwable.getMessage(), throwable);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (onShareResult != null) {
                                onShareResult.onResult(OnShareResult.CANCEL, "分享取消", null);
                            }
                        }
                    });


                    // Without setData nothing is shared, but the popup still closes below.
                    if (sp != null) {
                        // The platform name is compared with the sinaweibo string resource. On a
                        // match the URL is appended to the text; for example content "Hi " and URL
                        // "u" give the text "Hi u". Otherwise the text and URL are set separately.
                        if (item.platform.getName().equals(ShareView.this.getContext().getString(R.string.sinaweibo))) {
                            sp.setText(shareEntity.getContent() + shareEntity.getUrl());
                        } else {
                            sp.setText(shareEntity.getContent());
                            sp.setUrl(shareEntity.getUrl());
                        }
                        item.platform.share(sp);
                    }
                    ShareView.this.dismiss();
                }
            });
        }
    }

    /**
     * Gaps in fixed pixels between grid cells. The column count of 4 in getItemOffsets has to
     * match the GridLayoutManager span in init.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With space 2, cell 1 gets left 2 and bottom 2, while cell 0 gets left 0 and bottom
            // 2. Top and right always stay 0.
            outRect.left = space;
            outRect.bottom = space;

            // Positions divisible by 4 (0 and 4 here), the first of each row, lose the left spacing.
            if (parent.getChildLayoutPosition(view) % 4 == 0) {
                outRect.left = 0;
            }
        }
    }

    /**
     * Share outcome callback: state is SUCCESS, CANCEL or FAIL, and only FAIL passes a throwable.
     */
    public interface OnShareResult {
        int SUCCESS = 0;
        int CANCEL = 1;
        int FAIL = 2;

        void onResult(int state, String msg, Throwable throwable);
    }
}
