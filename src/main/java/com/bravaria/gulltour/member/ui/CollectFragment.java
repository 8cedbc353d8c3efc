/*
 * Shows a paged list of favourites in an XRecyclerView. Requests go out through
 * MemberPresenter.actionFavorite with the current page and a size of 10. The answer comes back as
 * a TourEvent tagged "loadFavorite", which onEvent turns into list changes, a page rollback and
 * the end of the loading indicators. Pull-to-refresh resets to page 1, load-more moves to the next
 * page, and the onLoading flag allows only one request at a time.
 */
package com.bravaria.gulltour.member.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.member.mvp.model.Favorite;
import com.bravaria.gulltour.member.mvp.model.FavoriteEntity;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏: the member's favourites, ten a page. MemberActivity opens it for flag 3 and shows the
 * progress indicator, which the first "loadFavorite" hides.
 */
public class CollectFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.collectRecycler)
    XRecyclerView mCollectRecycler;

    /**
     * Holds the ButterKnife binding made in onCreateView; it is unbound in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Set while a request is outstanding and cleared when "loadFavorite" arrives, so repeated pull
     * gestures do not stack requests.
     */
    boolean onLoading = false;
    /**
     * The last page requested, not the last one received; onEvent steps it back when a load fails.
     */
    int page = 1;
    MemberPresenter presenter = new MemberPresenter(CollectFragment.class);

    /**
     * Backs the adapter and is changed only in onEvent, on the main thread.
     */
    private List<Favorite> mData = new ArrayList<>();
    private Adapter mAdapter = new Adapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_collect, null);
        unbinder = ButterKnife.bind(this, view);
        // Registered before setUp sends the first request, so that request's answer has a
        // receiver.
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }

    private void setUp() {
        mToolBar.setToolBarLinstener(this);
        mToolBar.setTitleText(getString(R.string.myCollect));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mCollectRecycler.setLayoutManager(manager);
        mCollectRecycler.setLoadingListener(this);
        mCollectRecycler.setAdapter(mAdapter);
        onLoading = true;
        presenter.actionFavorite(page, 10);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here keeps later "loadFavorite" events from reaching views that unbind is
        // about to release.
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        // Events with any other tag on the shared bus are ignored.
        if (eventEntity.tag.equals("loadFavorite")) {
            // null when the server refused the request; its message has already been shown.
            FavoriteEntity entity = (FavoriteEntity) eventEntity.data;
            if (entity != null) {
                // A first-page result replaces the list and later pages append to it.
                if (entity.getPage() == 1) {
                    mData.clear();
                }
                mData.addAll(entity.getData());
                mAdapter.notifyDataSetChanged();
            } else if (page > 1) {
                page--;
            }
            // Both indicators are stopped because the result does not say whether a refresh or a
            // load-more requested it.
            mCollectRecycler.refreshComplete();
            mCollectRecycler.loadMoreComplete();
            onLoading = false;
            Utils.actionHideProgress();
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is out, and page stays unchanged.
        if (onLoading) return;
        onLoading = true;
        page = 1;
        presenter.actionFavorite(page, 10);
    }

    @Override
    public void onLoadMore() {
        if (onLoading) return;
        onLoading = true;
        // Incremented before the request so the presenter asks for the next page, for example 2
        // after the first page.
        page++;
        presenter.actionFavorite(page, 10);
    }

    class Adapter extends RecyclerView.Adapter {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, which drops the layout's own root params, so full-width
            // params are set by hand.
            View view = View.inflate(getContext(), R.layout.adapter_collect_item, null);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            Favorite favorite = mData.get(position);
            ImageUtils.getInstance().intoImageWithCache(getContext(), vh.image, favorite.getThumb());
            vh.title.setText(favorite.getTitle());
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class VH extends RecyclerView.ViewHolder {
            ImageView image;
            TextView title;

            public VH(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image);
                title = (TextView) itemView.findViewById(R.id.title);
            }
        }
    }
}
