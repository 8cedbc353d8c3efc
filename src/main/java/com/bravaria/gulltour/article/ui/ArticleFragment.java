/*
 * Shows one destination's guide page from the DestinationEntity in its arguments. It fills the
 * header, asks the presenter for the categories and for page 1 of the guide list, and draws both
 * when the answers arrive as TourEvents on the main thread. Pull-to-refresh and load-more move
 * page and ask again, and onEvent replaces or appends rows and keeps page in step when a load
 * fails. Tapping a category or a guide posts "articleDetail" with the destination and category id.
 * Event registration starts in onCreateView and ends in onDestroyView.
 */
package com.bravaria.gulltour.article.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.article.mvp.model.Article;
import com.bravaria.gulltour.article.mvp.model.ArticleCategory;
import com.bravaria.gulltour.article.mvp.presenter.ArticlePresenter;
import com.bravaria.gulltour.article.widget.ArticleView;
import com.bravaria.gulltour.home.entity.DestinationEntity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 目的地攻略: the destination's picture and name, its guide categories ("loadArticleCategory") and
 * the paged list of its guides ("loadArticleList"). A category or a guide opens its detail through
 * "articleDetail", which ArticleActivity puts on the back stack.
 */
public class ArticleFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    /**
     * The picture's id comes from the share module's R class, the other views' ids from the app's.
     */
    @BindView(com.bravaria.share.R.id.image)
    ImageView mImage;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.articleView)
    ArticleView mArticleView;
    @BindView(R.id.dateView)
    XRecyclerView mDataView;
    @BindView(R.id.toolbar)
    TourToolBar mToolBar;
    Unbinder unbinder;
    /**
     * The destination put under "data" by RaidersView.
     */
    DestinationEntity destination;
    /**
     * destination.id as text, sent with every list and detail request.
     */
    String destId;
    /**
     * Unique per instance, so only this fragment takes the categories it asked for.
     */
    String tag;
    /**
     * The list page last asked for, counted from 1; onEvent reads it to choose between replacing
     * and appending.
     */
    int page = 1;
    /**
     * Built with this class; onEvent requires this class's name on every event it handles.
     */
    ArticlePresenter presenter = new ArticlePresenter(ArticleFragment.class);
    ArticleAdapter adapter;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Read when the arguments are set, so destination is already there when onCreateView calls
        // setUp.
        destination = args.getParcelable("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_article, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered before setUp sends the first requests, so their answers can be received.
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }

    private void setUp() {
        mToolBar.setToolBarLinstener(this);

        destId = String.valueOf(destination.id);
        mName.setText(destination.name);
        ImageUtils.getInstance().intoImageWithCache(getContext(), mImage, destination.url);

        // Each category cell carries its ArticleCategory as tag; a click on the grid itself has none.
        mArticleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof ArticleCategory) {
                    showDetail(((ArticleCategory) v.getTag()).getId());
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataView.setLayoutManager(manager);
        mDataView.setLoadingListener(this);
        // Starts empty; the first loadArticleList answer fills it.
        adapter = new ArticleAdapter(R.layout.adapter_article_item, new ArrayList<Article>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A guide row opens the detail of the category it is filed under, the same kind of
                // id a category cell passes.
                showDetail(adapter.getItem(position).getCategoryId());
            }
        });
        mDataView.setAdapter(adapter);

        // The tag goes to the presenter before actionCategory, and onEvent accepts categories only
        // when the event's args equal it.
        tag = "" + System.currentTimeMillis();
        presenter.setTag(tag);
        presenter.actionCategory(destId);
        // page is reset before the first load so that its answer replaces the adapter's data.
        page = 1;
        loadList();
    }

    private void loadList() {
        Map<String, String> param = new ArrayMap<>();
        param.put("destId", destId);
        param.put("page", String.valueOf(page));
        presenter.actionList(param);
    }

    /**
     * A guide's detail is asked for by its destination and category id.
     */
    private void showDetail(int id) {
        Bundle bundle = new Bundle();
        bundle.putString("destId", destId);
        bundle.putString("id", String.valueOf(id));
        TourEventEntity<Bundle> eventEntity = new TourEventEntity<>("articleDetail", bundle, null);
        TourEvent.getInstance().post(eventEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        // The bus also carries events meant for other classes; these are ignored here.
        if (!ArticleFragment.class.getName().equals(eventEntity.className)) {
            return;
        }
        // A category answer with null data leaves the grid as it was.
        if (eventEntity.tag.equals("loadArticleCategory") && tag.equals(eventEntity.args)) {
            if (eventEntity.data != null) {
                mArticleView.setData((List<ArticleCategory>) eventEntity.data);
            }
        } else if (eventEntity.tag.equals("loadArticleList")) {
            // actionList and ArticleActivity showed the progress; the list hides it.
            Utils.actionHideProgress();
            mDataView.refreshComplete();
            mDataView.loadMoreComplete();
            List<Article> articles = (List<Article>) eventEntity.data;
            // A failed load takes page back, so the next load-more asks for the same page again.
            // For example, at page 3 a null answer leaves page at 2, and onLoadMore moves it back
            // to 3. On page 1 it stays at 1.
            if (articles == null) {
                if (page > 1) {
                    page--;
                }
                return;
            }
            // Page 1 (the first load or a refresh) replaces the rows; later pages are appended.
            if (page == 1) {
                adapter.setNewData(articles);
            } else {
                adapter.addData(articles);
            }
            // A page of fewer than 10 guides is the last one.
            if (articles.size() < 10) {
                mDataView.setNoMore(true);
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadList();
    }

    @Override
    public void onLoadMore() {
        // page moves ahead before the request; onEvent undoes this if the answer is null.
        page++;
        loadList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so no later event reaches the view fields that unbind
        // clears.
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    class ArticleAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
        public ArticleAdapter(int layoutResId, List<Article> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Article item) {
            // Title, category and intro come straight from the row; the thumb is loaded through
            // ImageUtils' cached path.
            helper.setText(R.id.articleTitle, item.getTitle())
                    .setText(R.id.articleCategory, item.getCategory())
                    .setText(R.id.articleIntro, item.getIntro());
            ImageView thumb = helper.getView(R.id.articleThumb);
            ImageUtils.getInstance().intoImageWithCache(getContext(), thumb, item.getThumb());
        }
    }
}
