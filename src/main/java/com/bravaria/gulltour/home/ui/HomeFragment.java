/*
 * Runs the holiday home screen: it binds the toolbar, banner and destination views, shows a
 * loading dialog and asks HomePresenter for ads and popular destinations. Results come back as
 * TourEventEntity objects on the event bus, and onEvent routes them by tag into the views. The
 * dialog closes only once both the ad and the destination results have arrived. Tapping a
 * destination pushes a DestinationDetailFragment onto the back stack, while the banner's listener
 * opens DestinationActivity with the current destination list. Event registration in onCreateView
 * is paired with unregistration in onDestroyView.
 */
package com.bravaria.gulltour.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.home.entity.DestinationEntity;
import com.bravaria.gulltour.home.mvp.model.Destination;
import com.bravaria.gulltour.home.mvp.presenter.HomePresenter;
import com.bravaria.gulltour.home.widget.DestinationView;
import com.bravaria.gulltour.home.widget.GeneralizeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 度假首页
 */
public class HomeFragment extends BaseFragment implements TourToolBar.OnToolBarLinstener{

    /**
     * Holds the ButterKnife binding made in onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;
    //广告
    @BindView(R.id.generalView)
    GeneralizeView mGeneralView;
    //目的地
    @BindView(R.id.destinationView)
    DestinationView mDestinationView;
    //工具栏
    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
   //跳转到目的地详情
    public interface  OnDestinationListener{
        void onClick();
    }

    //数据
    ArrayList<Destination> mData;
    //广告是否加载完成
    private boolean advertise;
    //目的地是否加载完成
    private boolean destination;
    //创建presenter
    final HomePresenter presenter = new HomePresenter(HomeFragment.class);

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public HomeFragment() {
    }

    @Override
    public void onBack() {
        // The toolbar's back button acts like the system back key, so it pops a detail fragment
        // first if one is on the back stack.
        getActivity().onBackPressed();
    }

    @Override
    public void onOption() {
        Utils.actionSearch(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers before setUp so that results posted in reply to the presenter calls made there
        // reach onEvent.
        TourEvent.getInstance().regist(this);
        View view  = inflater.inflate(R.layout.fm_home,null);
        // Binding must come before setUp, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        setUp();
        return view;
    }

    private void setUp() {
        mToolBar.setToolBarLinstener(this);
        // Stays visible until hideLoading sees both results.
        Utils.actionShowDataLoading();
        //跳转到目的地列表
        mGeneralView.setOnDestinationListener(new OnDestinationListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getContext(),DestinationActivity.class);
                // Passes the destination list last received through onEvent, which is null until
                // the first destination event.
                intent.putExtra("data",mData);
                startActivity(intent);

            }
        });
        //跳转到详情页
        mDestinationView.setDestinationListener(new DestinationView.OnDestinationListener() {
            @Override
            public void onClick(DestinationEntity data) {
                gotoDetail(data);
            }
        });
        //获取广告
        presenter.getAdvertisement("1");
        //获取热门目的地
        presenter.getDestination();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's timer while the fragment is not in the foreground.
        mGeneralView.cancelTimer();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding so no event reaches views whose references are cleared.
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();

    }

    /**
     * MAIN delivery lets the handler touch views directly. Each branch casts entity.data to the
     * type its tag implies, and a mismatch throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity entity){
        // Ad results are accepted only when their className matches this fragment's class, so ads
        // requested for other screens are ignored.
        if (entity.tag.equals("Advertisement")) {
            //广告
            if (entity.className.equals(HomeFragment.class.getName())) {
                advertise = true;
                mGeneralView.setData((List) entity.data);
                hideLoading();
            }
        }else if (entity.tag.equals(Destination.class.getSimpleName())){
            //目的地
            destination = true;
            mData = (ArrayList<Destination>) entity.data;
            mDestinationView.setData(mData);
            hideLoading();
        }else if (entity.tag.equals("DestinationDeatil")){
            //目的地详情
            DestinationEntity destinationEntity = (DestinationEntity) entity.data;
            gotoDetail(destinationEntity);
        }else if (entity.tag.equals("destinationItemDeatil")){
            // Unboxing cast: data must be an Integer, and a null value throws.
            int id = (int) entity.data;
            if (mDestinationView!=null)
                mDestinationView.showDestination(id);
        }
    }
    //隐藏加载dialog
    private void hideLoading() {
        // Example: ads arrive first, giving advertise true and destination false, so the dialog
        // stays; when the destinations arrive both are true and it closes.
        if (advertise && destination){
            Utils.actionHideDataLoading();
        }
    }

    private void gotoDetail(DestinationEntity destinationEntity) {

        // Adds the detail fragment into the host's R.id.container, over the home screen rather
        // than replacing it.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        DestinationDetailFragment destinationDetailFragment = new DestinationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",destinationEntity);
        destinationDetailFragment.setArguments(bundle);
        Utils.animTransaction(fragmentTransaction);
        fragmentTransaction.add(R.id.container,destinationDetailFragment);
        // With back-stack entry, back removes the detail and shows this screen again.
        fragmentTransaction.addToBackStack(null);
        // Allows committing after state is saved (for example from a late event) without an
        // exception, at the cost of the transaction being lost if state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


}
