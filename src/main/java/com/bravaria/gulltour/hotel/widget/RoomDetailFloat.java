/*
 * Popup window that shows one hotel room: its image, title, area, floor and extra-bed rule,
 * followed by a list of facilities. Each facility that has sub-facilities gets a wrapping row of
 * them. One of the two setData overloads must run before init, because init reads from the source
 * that call chose. setData(Room) sets isRoom, so init reads room and the price link notifies the
 * listener before closing. Otherwise init reads hotelOrder.room, and the price link only closes
 * the popup.
 */
package com.bravaria.gulltour.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.image.ImageUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.bravaria.app.widget.TourWindow;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.hotel.mvp.model.Facility;
import com.bravaria.gulltour.hotel.mvp.model.HotelOrder;
import com.bravaria.gulltour.hotel.mvp.model.Room;

import java.util.ArrayList;
import java.util.List;

/**
 * description：酒店房型设施详情弹窗
 */
public class RoomDetailFloat extends TourWindow {
    /**
     * Returning null means no show animation is supplied to the parent window.
     */
    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * Holds the views of the popup layout; ButterKnife fills its fields by id when it is
     * constructed.
     */
    static class ViewHolder {
        @BindView(R.id.roomImage)
        ImageView roomImage;
        @BindView(R.id.roomType)
        TextView roomType;
        @BindView(R.id.square)
        TextView square;
        @BindView(R.id.floor)
        TextView floor;
        @BindView(R.id.bed)
        TextView bed;
        @BindView(R.id.facilityLayout)
        LinearLayout facilityLayout;
        @BindView(R.id.close)
        ImageView close;
        @BindView(R.id.tv_Look_Price)
        TextView tvLookPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public RoomDetailFloat(Activity context) {
        super(context);//父类完成大部分初始化工作
    }

    public RoomDetailFloat(Activity context, int width, int height) {
        super(context, width, height);//父类完成大部分初始化工作
    }

    /**
     * Notified only in Room mode, when the price link is tapped.
     */
    public interface ClickListener {
        void onLookPrice();
    }

    /**
     * May stay null; the price handler checks it before calling it.
     */
    ClickListener listener;

    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void init() {
        //用传入的实体类填充房型数据
        ViewHolder vh = new ViewHolder(getPopupWindowView());
        // Both branches fill the same views and differ only in where the room comes from:
        // hotelOrder.room here, the room field in the else branch.
        if (!isRoom) {
            ImageUtils.getInstance().intoImageWithCache(getContext(), vh.roomImage, hotelOrder.room.getThumb());
            vh.roomType.setText(hotelOrder.room.getTitle());

            // The area is joined directly to the unit string, so an area of 25 gives "25" followed
            // by the unit text. That combined value is put into the square template and is also
            // the part passed to generalColorText.
            String roomUnit = hotelOrder.room.getArea() + getContext().getString(R.string.roomUnit);
            String square = String.format(getContext().getString(R.string.roomDetailSquare), roomUnit);
            vh.square.setText(Utils.generalColorText(square, roomUnit, Color.BLACK));

            String floor = String.format(getContext().getString(R.string.roomDetailFloor), hotelOrder.room.getIn_floor());
            vh.floor.setText(Utils.generalColorText(floor, hotelOrder.room.getIn_floor(), Color.BLACK));

            String bed = String.format(getContext().getString(R.string.roomDetailBed), hotelOrder.room.getAdd_bed_rule());
            vh.bed.setText(Utils.generalColorText(bed, hotelOrder.room.getAdd_bed_rule(), Color.BLACK));
        } else {
            ImageUtils.getInstance().intoImageWithCache(getContext(), vh.roomImage, room.getThumb());
            vh.roomType.setText(room.getTitle());

            String roomUnit = room.getArea() + getContext().getString(R.string.roomUnit);
            String square = String.format(getContext().getString(R.string.roomDetailSquare), roomUnit);
            vh.square.setText(Utils.generalColorText(square, roomUnit, Color.BLACK));

            String floor = String.format(getContext().getString(R.string.roomDetailFloor), room.getIn_floor());
            vh.floor.setText(Utils.generalColorText(floor, room.getIn_floor(), Color.BLACK));

            String bed = String.format(getContext().getString(R.string.roomDetailBed), room.getAdd_bed_rule());
            vh.bed.setText(Utils.generalColorText(bed, room.getAdd_bed_rule(), Color.BLACK));
        }

        // The close icon dismisses the popup in both modes.
        setViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, vh.close);

        // Only Room mode forwards the price tap to the listener; the order mode just closes the
        // popup.
        if (!isRoom) {
            setViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            }, vh.tvLookPrice);
        } else {
            setViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLookPrice();
                    }
                    dismiss();
                }
            }, vh.tvLookPrice);
        }

        // Facilities are built last, after the text fields, from the same source that isRoom chose
        // above.
        initFacilityLayout(vh.facilityLayout);
    }

    /**
     * 设施数据
     *
     * @param layout
     */
    private void initFacilityLayout(LinearLayout layout) {
        // Clearing first means a repeated init replaces the facility rows instead of adding a
        // second copy.
        layout.removeAllViews();
        Context context = getContext();
        // Converts 10dp to pixels for the padding below. With px10 = 21, the left padding is
        // 21*3/2 = 31 (integer division), top and bottom are 10, and right is 21.
        int px10 = com.qualevel.functional.tool.Utils.dip2px(context, 10);
        List<Facility> facilities;
        // Facilities come from the same source as the header fields, so both parts of the popup
        // describe one room.
        if (!isRoom) {
            facilities = hotelOrder.room.getFacility();
        } else {
            facilities = room.getFacility();
        }
        // An empty facility list leaves the layout empty. Each facility adds a full-width title
        // row, optionally followed by its sub-facility row.
        for (Facility facility : facilities) {

            TextView fac = new TextView(context);
            fac.setTextColor(context.getResources().getColor(R.color.gray4_5));
            fac.setPadding(px10 * 3 / 2, px10 / 2, px10, px10 / 2);
            fac.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            fac.setText(facility.getName());
            LinearLayout.LayoutParams facParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.addView(fac, facParam);

            ArrayList<String> subFac = facility.getSub_facility();
            // A null or empty sub-list adds no flex row, so that facility shows only its title.
            if (subFac != null && subFac.size() > 0) {

                FlexboxLayout flexboxLayout = new FlexboxLayout(context);
                // WRAP lets sub-facility labels flow onto new lines when they exceed the popup
                // width, instead of being squeezed into one line.
                flexboxLayout.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
                LinearLayout.LayoutParams flexParam = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                for (String sub : subFac) {
                    TextView subText = new TextView(context);
                    subText.setTextColor(Color.BLACK);
                    subText.setPadding(px10 * 3 / 2, px10 / 2, px10, px10 / 2);
                    subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    subText.setText(sub);
                    FlexboxLayout.LayoutParams subParam = new FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    flexboxLayout.addView(subText, subParam);
                }
                layout.addView(flexboxLayout, flexParam);
            }
        }
    }

    HotelOrder hotelOrder;
    Room room;
    /**
     * Selects the data source. Once setData(Room) sets it, nothing in this class sets it back, so
     * room keeps priority even if setData(HotelOrder) is called later.
     */
    boolean isRoom = false;

    //给Activity传动态数据进行初始化的实体类
    public void setData(HotelOrder hotelOrder) {
        this.hotelOrder = hotelOrder;
    }

    //给Activity传动态数据进行初始化的实体类
    public void setData(Room room) {
        this.room = room;
        // Setting this flag switches both init and initFacilityLayout to read from room.
        isRoom = true;
    }

    @Override
    public View onCreatePopupView() {
        //载入Xml
        return createPopupById(R.layout.view_room_detail_float);
    }

    /**
     * Returning null means no view is handed to the parent for animation.
     */
    @Override
    public View initAnimaView() {
        //获取执行动画的View
        return null;
    }

    /**
     * findViewById returns null if the layout lacks this id, in which case no tap-to-dismiss view
     * is supplied.
     */
    @Override
    public View getClickToDismissView() {
        //在该View上点击会执行Dismiss
        return getPopupWindowView().findViewById(R.id.frame);
    }
}
