/*
 * Shows a paged, filterable comment list under a rating summary bar and a type selector. Paging
 * state lives in the shared CommentBody. Every fetch goes through CommentPresenter.actionComments,
 * and the reply comes back as a loadComment event. onEvent handles that event and fills the
 * adapter, the bar and the type counts. The onLoading flag keeps refresh and load-more from
 * starting a second fetch until that reply arrives.
 */
package com.bravaria.gulltour.comment.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.comment.adapter.CommentAdapter;
import com.bravaria.gulltour.comment.mvp.presenter.CommentPresenter;
import com.bravaria.gulltour.comment.widget.CommentBarView;
import com.bravaria.gulltour.comment.widget.CommentTypeView;
import com.bravaria.gulltour.product.mvp.model.CommentEntity;
import com.bravaria.gulltour.product.mvp.post.CommentBody;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseFragment implements XRecyclerView.LoadingListener {



    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.commentBar)
    CommentBarView mCommentBar;
    @BindView(R.id.comemntType)
    CommentTypeView mComemntType;
    @BindView(R.id.comments)
    XRecyclerView mComments;


    CommentAdapter mAdapter;
    Unbinder unbinder;
    /**
     * Passing this class makes the presenter tag its loadComment events with this fragment's class
     * name.
     */
    CommentPresenter presenter=new CommentPresenter(CommentFragment.class);
    /**
     * Must be set by setArguments from the data parcelable before onCreateView, because setUp and
     * every fetch write its page and filter fields.
     */
    CommentBody body;
    boolean onLoading=false;
    /**
     * isFirst and isFirstBar are only ever set to true. So the zero reset in onEvent happens at
     * most once for the type counts and at most once for the rating bar, and only if an empty
     * reply arrives before any tab switch or load-more.
     */
    boolean isFirst=false;
    boolean isFirstBar=false;
    /**
     * isChangeTab marks the next reply as belonging to a new filter, so an empty result clears the
     * list instead of appending to it.
     */
    boolean isChangeTab=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fm_comment,null);
        unbinder=ButterKnife.bind(this,view);

        // Registered before setUp issues the first fetch, so the loadComment reply can reach
        // onEvent.
        TourEvent.getInstance().regist(this);

        setUp();


        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        body=args.getParcelable("data");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    private void setUp() {

        mComments.setLoadingListener(this);
        mToolBar.setToolBarLinstener(this);

        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mComments.setLayoutManager(manager);

        mAdapter=new CommentAdapter(getActivity(),body);
        mComments.setAdapter(mAdapter);

        mComemntType.bindActivity(getActivity());


        // Both filters reset to page 1 and set all three flags. The reply then replaces the list,
        // and an empty one does not zero the bar or the counts.
        mComemntType.setOnSelectListener(new CommentTypeView.OnSelectListener() {
            @Override
            public void onTypeSelected(String tag) {

                body.type=tag;
                body.page=1;
                isFirst=true;
                isFirstBar=true;
                isChangeTab=true;

                presenter.actionComments(body);
                Utils.actionShowLoading();
            }

            @Override
            public void onCommentTypeSelected(String tag) {
                body.page=1;
                body.commentType=tag;
                isFirst=true;
                isFirstBar=true;
                isChangeTab=true;

                presenter.actionComments(body);
                Utils.actionShowLoading();
            }
        });

        body.page=1;
        presenter.actionComments(body);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity){

        if(eventEntity.tag.equals("loadComment") && eventEntity.data != null){
            CommentEntity entity=(CommentEntity) eventEntity.data;

            // The page echoed by the server becomes the current page, so a later load-more
            // continues from it.
            body.page=entity.getPage();

            if(entity.getData().size()>0){
                isChangeTab=false;
                if(body.page==1){
                    mAdapter.setData(entity.getData());
                }else{

                    mAdapter.addData(entity.getData());
                }

                mComments.refreshComplete();
                mComments.loadMoreComplete();

                // Fewer than 10 items ends paging: a reply of 7 items, for example, calls
                // setNoMore(true).
                if(entity.getData().size()<10){
                    mComments.setNoMore(true);
                }
            }else{
                // After a tab change or for page 1, an empty result replaces the list so stale
                // items are not left on screen.
                if(!isChangeTab && body.page!=1){
                    mAdapter.addData(entity.getData());
                }else{
                    mAdapter.setData(entity.getData());
                    isChangeTab=false;
                }

                mComments.refreshComplete();
                mComments.setNoMore(true);
            }

            // The rating bar needs at least one item. Otherwise it is zeroed only while
            // isFirstBar is false.
            if(entity.getData().size()>0){
                // The rating is formatted to one decimal, so 4.26 shows as 4.3.
                mCommentBar.setData(String.format("%.1f",entity.getComment().getRating()),entity.getComment().getRating_percent(),entity.getComment().getComment_count());
            }else{
                if(!isFirstBar){
                    mCommentBar.setData( "0.0", 0, 0);
                    isFirstBar=true;
                }
            }

            if(entity.getData().size()>0){
                mComemntType.setData( entity.getComment().getComment_count(), entity.getComment().getRecommend_count(), entity.getComment().getPic_count());
            }else{
                if(!isFirst){
                    mComemntType.setData( 0,0, 0);
                    isFirst=true;
                }
            }


            Utils.actionHideLoading();
            // Clearing onLoading here lets the next refresh or load-more through.
            onLoading=false;

        }else if(eventEntity.tag.equals("commentFavirate")){
            body.page=1;
            presenter.actionComments(body);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering before unbinding keeps onEvent from touching views after their fields are
        // cleared.
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }


    @Override
    public void onTextOption() {
        super.onTextOption();

        // A logged-in user triggers a publishComment event carrying this fragment's arguments;
        // anyone else is sent to login instead.
        if(TourApp.getInstance().isLogin()){
            Bundle bundle=getArguments();
            TourEventEntity<Bundle> eventEntity=new TourEventEntity<>("publishComment",bundle,null);

            TourEvent.getInstance().post(eventEntity);
        }else{
            startLogin(getActivity(),2);
        }
    }

    @Override
    public void onRefresh() {

        // Ignored while a fetch is in flight; otherwise reloads from page 1 and shows the loading
        // indicator.
        if(!onLoading){
            body.page=1;
            presenter.actionComments(body);
            Utils.actionShowLoading();

            onLoading=true;
        }


    }

    @Override
    public void onLoadMore() {

        if(!onLoading){
            // The page is advanced before the request. Setting isFirst and isFirstBar keeps an
            // empty extra page from zeroing the bar and counts.
            body.page++;
            isFirstBar=true;
            isFirst=true;
            presenter.actionComments(body);
            Utils.actionShowLoading();

            onLoading=true;
        }
    }
}
