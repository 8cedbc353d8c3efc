/*
 * Shows one hotel's detail page. setUp sends presenter requests for the hotel parameters (only if
 * none were passed in), the hotel detail, the comments and the rooms, and onEvent fills the views
 * as results come back on the TourEvent bus. Each reply is matched by its tag and by this class's
 * name, and hotel-detail replies also by a per-instance timestamp tag. Bed prices are fetched one
 * supplier at a time, with the shared count field marking the next supplier to ask. setArguments
 * must run before onCreateView, because setUp reads the id, hotelParam and nationId it sets.
 */
package com.bravaria.gulltour.hotel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;
import cn.sharesdk.tencent.qzone.QQClientNotExistException;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.qualevel.functional.entity.CheckDate;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.bravaria.app.widget.ElasticScrollView;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.base.IFloatOptionCallback;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.ItemFloatEntity;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.comment.mvp.presenter.CommentPresenter;
import com.bravaria.gulltour.comment.ui.CommentActivity;
import com.bravaria.gulltour.hotel.mvp.model.Bed;
import com.bravaria.gulltour.hotel.mvp.model.BedBody;
import com.bravaria.gulltour.hotel.mvp.model.HotelDetail;
import com.bravaria.gulltour.hotel.mvp.model.HotelOrder;
import com.bravaria.gulltour.hotel.mvp.model.HotelParam;
import com.bravaria.gulltour.hotel.mvp.model.Room;
import com.bravaria.gulltour.hotel.mvp.presenter.HotelPresenter;
import com.bravaria.gulltour.hotel.widget.HotelBriefView;
import com.bravaria.gulltour.hotel.widget.HotelIntroduceView;
import com.bravaria.gulltour.hotel.widget.HotelRoomView;
import com.bravaria.gulltour.hotel.widget.NearbyHotelView;
import com.bravaria.gulltour.hotel.widget.RoomDetailFloat;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.bravaria.gulltour.product.mvp.model.CommentEntity;
import com.bravaria.gulltour.product.mvp.post.CommentBody;
import com.bravaria.gulltour.product.widget.BriefCommentsView;
import com.bravaria.share.bean.ShareEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the listener for its child views, the toolbar and the float menu, so each
 * interface method below is a callback one of them invokes.
 */
public class HotelProductFragment extends BaseFragment implements NearbyHotelView.OnNearbyClickListener, BriefCommentsView.OnMoreLinstener,HotelIntroduceView.OnIntroduceShowMoreListener, ElasticScrollView.OnScrollChangedListener, HotelRoomView.Callback , IFloatOptionCallback{
    /**
     * Holds the view binding made in onCreateView and released in onDestroyView; the bound view
     * fields are null after that.
     */
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    TourToolBar mToolbar;
    @BindView(R.id.nearbyHotelView)
    NearbyHotelView mNearbyHotelView;
    @BindView(R.id.introduceView)
    HotelIntroduceView mIntroduceView;
    @BindView(R.id.productCommentsView)
    BriefCommentsView mCommentsView;
    @BindView(R.id.roomView)
    HotelRoomView mRoomView;
    @BindView(R.id.briefView)
    HotelBriefView mBriefView;
    @BindView(R.id.mapText)
    TextView mMapText;
    @BindView(R.id.wholeImage)
    TextView mWholeImageText;
    @BindView(R.id.hotelTitle)
    TextView mHotelTitle;
    /**
     * Bound from the share module's id set; its height is the scroll distance over which the
     * toolbar background fades in.
     */
    @BindView(com.bravaria.share.R.id.image)
    ImageView mImage;
    @BindView(R.id.elasticScrollView)
    ElasticScrollView mElasticScrollView;
    @BindView(R.id.toolBarBg)
    FrameLayout mToolBarFrame;
    /**
     * Stays null until a "loadHotelDetail" reply arrives; the click, favourite and share handlers
     * check for null and do nothing or fall back until then.
     */
    HotelDetail hotelDetail ;
    /**
     * Comes from the arguments or from the "loadHotelParam" event, and is later changed in place
     * by the "changePerson" and "selectCheckResult" events.
     */
    HotelParam hotelParam ;
    /**
     * False until the first full round of bed requests ends; it picks the loading indicator style
     * and is the flag passed to setHotelParam in setUp.
     */
    boolean isShowLoading;
    List<Room> rooms;
    HotelPresenter presenter = new HotelPresenter(HotelProductFragment.class) ;
    CommentPresenter commentPresenter = new CommentPresenter(HotelProductFragment.class);
    /**
     * Kept after getComment so that onMore can send the same query to the comment screen.
     */
    CommentBody body = null ;
    String skipType = "1" ;
    /**
     * Reused across every supplier request in a round; between requests only supplierId changes.
     */
    BedBody bedBody = new BedBody();
    /**
     * Replaced by the "id" argument in setArguments.
     */
    String id = "2280" ;
    String nationId ;
    /**
     * Per-instance timestamp string given to the presenter, so hotel-detail replies can be matched
     * to this fragment instance.
     */
    String tag ;
    MemberPresenter memberPresenter = new MemberPresenter(HotelProductFragment.class);
    /**
     * Built once in setUp and reused for each room picture popup.
     */
    RoomDetailFloat roomDetailFloat ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().overridePendingTransition(R.anim.act_finish_base_exit, R.anim.act_finish_base_enter);
        View view = inflater.inflate(R.layout.fm_hotel_product,null) ;
        // Binding must come before setUp, which sets listeners on the bound views.
        unbinder = ButterKnife.bind(this,view);
        // Registers before setUp sends any request, so replies posted afterwards reach onEvent.
        TourEvent.getInstance().regist(this);
        setUp();
        return view ;
    }
    private void setUp(){
        roomDetailFloat = new RoomDetailFloat(getActivity());
        mToolbar.setToolBarLinstener(this);
        mNearbyHotelView.setListener(this);
        mCommentsView.setOnMoreLinstener(this);
        mIntroduceView.setOnIntroduceShowMoreListener(this);
        mElasticScrollView.setOnScrollChangedListener(this);
        // With no parameters passed in, they are fetched first; the "loadHotelParam" event later
        // sets hotelParam and the room view callback, then asks for the detail.
        if(hotelParam == null){
            presenter.actionParam(nationId);
        }else {
            if(isShowLoading){
                mRoomView.setHotelParam(hotelParam,true);
            }else {
                mRoomView.setHotelParam(hotelParam,false);
            }
            mRoomView.setCallback(this);
        }
        // Set before any actionHotel call: either on the next lines or later from
        // "loadHotelParam", so the detail reply always carries this tag.
        tag = ""+System.currentTimeMillis();
        presenter.setTag(tag);
        if(hotelParam != null) presenter.actionHotel(id);
        getComment();
        // Rooms and comments are requested whether or not parameters exist; their replies are
        // handled independently.
        presenter.actionRooms(id);
    }

    @Override
    public void setArguments(Bundle args) {
        // Throws if args is null, because the keys are read without a check.
        super.setArguments(args);
        id = args.getString("id") ;
        hotelParam = args.getParcelable("data");
        nationId    = args.getString("nation_id") ;
    }

    /**
     * Runs on the main thread, and any event arriving while the fragment is hidden is dropped, not
     * queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (isHidden()) return;
        // 加载酒店信息
        if (eventEntity.tag.equals("loadHotelDetail")) {
            if (eventEntity.className.equals(HotelProductFragment.class.getName())) {
                // A reply whose obj is not this instance's tag belongs to another instance and is
                // ignored.
                if(tag.equals(eventEntity.obj)){
                    HotelDetail detail = (HotelDetail) eventEntity.data ;
                    this.hotelDetail = detail ;
                    mNearbyHotelView.setData(detail.getNearby());
                    mIntroduceView.setData(detail);
                    mBriefView.setData(detail,this,this);
                    // The header shows the first image, and the count of all images fills the
                    // "wholeImage" format string.
                    ImageUtils.getInstance().intoImageWithCache(getContext(),mImage,detail.getImages().get(0)) ;
                    // Example: nation "A", city "B" and address "C" display as "A,B|C".
                    mMapText.setText(detail.getNation_name() + "," + detail.getCity_name() + "|" + detail.getAddress());
                    mHotelTitle.setText(Utils.generalPriceReverse(detail.getTitle_en(),detail.getTitle()+"/"));
                    String wholeImage = getString(R.string.wholeImage) ;
                    mWholeImageText.setText(String.format(wholeImage,detail.getImages().size()));
                    // Seeds the bed query from the detail and the current parameters; persons is
                    // the adult count followed by getKidYearsString, so 2 adults gives "2" plus
                    // the kid string.
                    bedBody.hotelId = String.valueOf(detail.getId());
                    bedBody.checkIn = hotelParam.getCheckIn();
                    bedBody.checkOut = hotelParam.getCheckOut();
                    bedBody.persons = hotelParam.adults+hotelParam.getKidYearsString();
                    int size = hotelDetail.getSupplier_count() ;
                    // With no suppliers, no bed request is made and no loading indicator is shown.
                    if(size> 0){
                        if(isShowLoading){
                            Utils.actionShowDataLoading();
                        }else {
                            Utils.actionShowLoading();
                        }
                        // Starts a new round at supplier index 0; each "loadBed" reply advances
                        // it.
                        count = 0 ;
                        bedBody.supplierId =String.valueOf(hotelDetail.getSuppliers().get(0));
                        mRoomView.startBed();
                        presenter.actionBeds(bedBody);
                    }
                }
            }
        }else if(eventEntity.tag.equals("loadComment")){
            if(eventEntity.className.equals(HotelProductFragment.class.getName())){
                CommentEntity entity = (CommentEntity) eventEntity.data ;
                // An empty comment list hides the whole comments section.
                if(entity.getData().size() == 0){
                    mCommentsView.setVisibility(View.GONE);
                }else {
                    mCommentsView.setData(getActivity(),null,entity);
                }
            }
        }else if(eventEntity.tag.equals("loadRoom")){
           if(eventEntity.className.equals(HotelProductFragment.class.getName())){
               List<Room> rooms = (List<Room>) eventEntity.data ;
               mRoomView.setData(rooms,skipType);
           }
        }else if(eventEntity.tag.equals("loadBed")){
            if(eventEntity.className.equals(HotelProductFragment.class.getName())){
                List<Bed> beds = (List<Bed>) eventEntity.data ;
                // Example with 3 suppliers: the first reply makes count 1 and requests supplier 1,
                // the second makes it 2 and requests supplier 2, and the third makes it 3, which
                // ends the round. setBed is called on every reply, including the last.
                int size = hotelDetail.getSupplier_count() ;
                ++count ;
                if (count >= size ) {
                    mRoomView.setBed(beds);
                    if(isShowLoading){
                        Utils.actionHideDataLoading();
                    }else {
                        Utils.actionHideLoading();
                    }
                    // From now on, rounds use the data-loading indicator and setUp passes true to
                    // setHotelParam.
                    isShowLoading = true;
                    mRoomView.endBed();
                    // Returns the page to the top once all suppliers have answered.
                    mElasticScrollView.smoothScrollTo(0,0);
                }else {
                    mRoomView.setBed(beds);
                    bedBody.supplierId  = String.valueOf(hotelDetail.getSuppliers().get(count));
                    presenter.actionBeds(bedBody);
                }

            }
        }else if(eventEntity.tag.equals("loadHotelOrder")){
            if(eventEntity.className.equals(HotelProductFragment.class.getName())){
                // A null order from the price check is ignored, and no order event is posted.
                if(eventEntity.data != null){
                    HotelOrder hotelOrder = (HotelOrder) eventEntity.data  ;
                    // args carries the room and obj its standard occupancy, both passed to
                    // actionCheckPrice in checkPrice. The room's thumb, facility and chosen bed
                    // are copied into the returned order.
                    Room room = (Room) eventEntity.args ;
                    hotelOrder.room.setThumb(room.getThumb());
                    hotelOrder.room.setFacility(room.getFacility());
                    hotelOrder.room.bed = room.bed ;
                    hotelOrder.standard_occupancy = (int) eventEntity.obj ;
                    Bundle bundle = new Bundle() ;
                    bundle.putParcelable("data", hotelOrder);
                    bundle.putParcelable("param", hotelParam);
                    // Addressed to the host activity's class name, for it to open the order step.
                    TourEventEntity<Bundle> entity = new TourEventEntity<>("hotelOrder", bundle, getActivity().getClass().getName());
                    TourEvent.getInstance().post(entity);
                }
            }
        }else if(eventEntity.tag.equals("changePerson")){
            // Not filtered by class name: any such event updates the shared hotelParam in place
            // and refreshes the room view.
            int adult = (int) eventEntity.args ;
            int [] kidYears = (int[]) eventEntity.obj ;
            hotelParam.adults = adult ;
            hotelParam.setKidYears(kidYears);
            mRoomView.setHotelParam(hotelParam,true);
        }else if(eventEntity.tag.equals("selectCheckResult")){
            // Handled only when args equals the room view's check tag, so date picks made for
            // other screens are ignored.
            if(eventEntity.args.equals(mRoomView.getCheckTag())) {
                CheckDate checkDate = (CheckDate) eventEntity.data;
                hotelParam.setCheckIn(Utils.formatDate(checkDate.checkIn.getTime()));
                hotelParam.setCheckOut(Utils.formatDate(checkDate.checkOut.getTime()));
                mRoomView.setHotelParam(hotelParam,true);
            }
        }else if(eventEntity.tag.equals("loadHotelParam")){
            if(eventEntity.className.equals(HotelProductFragment.class.getName())){
                // Completes the chain from setUp: the parameters are stored and wired to the room
                // view, then the hotel detail is requested.
                hotelParam = (HotelParam) eventEntity.data ;
                mRoomView.setHotelParam(hotelParam,true);
                mRoomView.setCallback(this);
                presenter.actionHotel(id);
            }

        }
    }
    private void getComment(){
        // A new query is built on each call and kept in body; objectId is the current hotel id.
        body = new CommentBody();
        body.categoryId = "79" ;
        body.objectId = id ;
        commentPresenter.actionComments(body);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no later event touches views that are about to become
        // null.
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    @Override
    public void onClick(HotelDetail detail) {
        Bundle b = new Bundle() ;
        b.putString("id", String.valueOf(detail.getId()));
        b.putString("nation_id", nationId);
        TourEventEntity<Bundle> eventEntity = new TourEventEntity<Bundle>("hotelDetail", b, getActivity().getClass().getName());
        TourEvent.getInstance().post(eventEntity);
    }

    @Override
    public void onMore() {
        Intent intent = new Intent(getContext(), CommentActivity.class);
        intent.putExtra("data", body);
        getActivity().startActivity(intent);
    }

    @Override
    public void onShow(String tag) {
        Bundle bundle = new Bundle() ;
        bundle.putParcelable("data", hotelDetail);
        bundle.putString("flag", tag);
        TourEventEntity<Bundle> eventEntity = new TourEventEntity<>("hotelInnerDetail", bundle, null);
        TourEvent.getInstance().post(eventEntity);
    }
    @OnClick({R.id.imageFrame, R.id.mapFrame})
    public void onViewClicked(View view){
        // Taps before the detail has loaded do nothing.
        if(hotelDetail == null) return;
        switch (view.getId()){
            case R.id.imageFrame:
                Bundle b = new Bundle() ;
                b.putString("text", getString(R.string.hotelImage));
                ArrayList<String> images = new ArrayList<>() ;
                // Copied into an ArrayList because Bundle.putStringArrayList takes only that type.
                images.addAll(hotelDetail.getImages());
                b.putStringArrayList("data", images);
                TourEventEntity<Bundle> eventEntity = new TourEventEntity<Bundle>("showImages", b, null);
                TourEvent.getInstance().post(eventEntity);
                break ;
            case R.id.mapFrame:
                Utils.actionUrl(getContext(),hotelDetail.getMapUrl());
                break ;
            default: break;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if(hotelDetail != null && mImage != null) {
            // 动态改变标题和Toolbar的状态
            if (t > mImage.getHeight()) {
                mToolbar.setTitleText(hotelDetail.getTitle());
                mToolbar.update();
            } else {
                // The float cast keeps the division from truncating to 0 or 1.
                float  alpha  = (float) t / mImage.getHeight();
                // 大于0.9就改变Title focus状态
                if (alpha > 0.9f) {
                    mToolbar.setTitleText(hotelDetail.getTitle());
                    mToolbar.setTitleVisiable(true);
                    mToolbar.update();
                } else {
                    mToolbar.setTitleVisiable(false);
                    mToolbar.update();
                }
                mToolBarFrame.setAlpha(alpha);
            }
        }
    }

    /**
     * Index of the next supplier in a bed round; shared by onEvent and getData.
     */
    int count = 0;
    @Override
    public void getData(String checkIn, String checkOut, String persons) {
        bedBody.checkIn = checkIn ;
        bedBody.checkOut = checkOut;
        bedBody.persons = persons;
        int size = hotelDetail.getSupplier_count() ;
        if(size> 0){
            Utils.actionShowDataLoading();
            count = 0 ;
            bedBody.supplierId =String.valueOf(hotelDetail.getSuppliers().get(0));
            mRoomView.startBed();
            presenter.actionBeds(bedBody);
        }
    }

    @Override
    public void checkPrice(Bed bed,Room room) {
        Map<String,String> param = new ArrayMap<>();
        param.put("hotelId",String.valueOf(hotelDetail.getId()));
        param.put("roomId",String.valueOf(bed.getRoom_id()));
        param.put("ratePlanId",bed.getSupplier_bed_id());
        param.put("supplierId",String.valueOf(bed.getSupplier_id()));
        param.put("checkInDate",hotelParam.getCheckIn());
        param.put("checkOutDate",hotelParam.getCheckOut());
        param.put("persons",hotelParam.adults+hotelParam.getKidYearsString());
        // The chosen bed is stored on the room so that "loadHotelOrder" can copy it into the
        // order. The standard occupancy is parsed to int and comes back as the event's obj.
        room.bed = bed ;
        presenter.actionCheckPrice(param,room,Integer.parseInt(bed.getStandard_occupancy()));
    }

    @Override
    public void checkPicture(Room room,final int position) {
        // The listener is replaced on each call, so "look price" merges the row at the most
        // recently opened position.
        roomDetailFloat.setOnClickListener(new RoomDetailFloat.ClickListener() {
            @Override
            public void onLookPrice() {
                mRoomView.merge(position);
            }
        });
        roomDetailFloat.setData(room);
        roomDetailFloat.init();
        roomDetailFloat.showPopupWindow();
    }

    @Override
    public void onOption() {
        super.onOption();
        // Shows the float menu built from getFloatItems, with selections reported to
        // onFloatSelected.
        Utils.actionShowFloat(this);
    }

    @Override
    public List<ItemFloatEntity> getFloatItems() {
        List<ItemFloatEntity> entities = new ArrayList<>() ;
        ItemFloatEntity home = new ItemFloatEntity() ;
        // Ids 1, 2 and 3 are the cases matched in onFloatSelected.
        home.id = 1 ;
        home.name = getString(R.string.homepage) ;
        home.icon = R.mipmap.float_product_home ;
        entities.add(home);

        ItemFloatEntity share = new ItemFloatEntity() ;
        share.id = 2 ;
        share.name = getString(R.string.share) ;
        share.icon = R.mipmap.float_product_details_share ;
        entities.add(share);

        ItemFloatEntity collect = new ItemFloatEntity() ;
        collect.id = 3 ;
        collect.name = getString(R.string.collect) ;
        collect.icon = R.mipmap.float_product_details_like ;
        entities.add(collect);

        return entities ;
    }

    @Override
    public void onFloatSelected(ItemFloatEntity entity) {
        switch (entity.id){
            case 1: // 主页
                Utils.home();
                break;
            case 2: // 分享
                Utils.share(this);
                break;
            case 3: // 收藏
                // Adds the favourite only once the detail has loaded.
                if(hotelDetail != null) memberPresenter.addFavorite(hotelDetail.getId(),"hotel",true);
                break;
            default: break;
        }
    }

    @Override
    public ShareEntity getItem() {
        // Falls back to the base class's share item until the detail has loaded.
        return hotelDetail != null ? hotelDetail.getShare() : super.getItem();
    }

    @Override
    public void onResult(int code, String message, Throwable throwable) {
        super.onResult(code, message, throwable);
        String failtext = "" ;
        if (code == FAIL) {
            if (throwable instanceof WechatClientNotExistException) {//微信客户端不存在
                failtext = getResources().getString(R.string.wechat_client_inavailable);
            } else if (throwable instanceof WechatTimelineNotSupportedException) {
                failtext = getResources().getString(R.string.wechat_client_inavailable);
            }
            else if(throwable instanceof QQClientNotExistException) {
                failtext = getResources().getString(R.string.qq_client_inavailable);
            }  else{
                if (message.toString().contains("weibo content can not be null!")) {
                    failtext = getResources().getString(R.string.weibo_client_inavailable);
                }
            }
            Utils.actionShowMessage(failtext);
        }else {
            Utils.actionShowMessage(message);
        }
    }

    @Override
    public View getFloatView() {
        // Anchors the float menu to the toolbar's search view.
        return mToolbar.findViewById(R.id.search);
    }

}
