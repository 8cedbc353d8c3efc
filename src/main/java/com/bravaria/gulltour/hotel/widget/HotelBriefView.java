/*
 * Compound view with two radio tabs, comments and details, above a FrameLayout. setData clears the
 * frame and adds a detail layout first and a comment layout second. The detail layout shows up to
 * five facility icons plus a "more" link. The comment layout shows the rating text, the score, the
 * first comment and a comment-count link. Because the comment layout is added last it sits on top,
 * so onCheckedChanged swaps the visible tab by showing or hiding it alone. setData has to run
 * before a tab is checked, since that handler uses commentLayout.
 */
package com.bravaria.gulltour.hotel.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.tool.Utils;
import com.google.android.flexbox.FlexboxLayout;
import com.bravaria.gulltour.app.base.BaseView;
import com.bravaria.gulltour.app.util.UITool;
import com.bravaria.gulltour.hotel.mvp.model.Facility;
import com.bravaria.gulltour.hotel.mvp.model.HotelDetail;
import com.bravaria.gulltour.product.widget.BriefCommentsView;

public class HotelBriefView extends BaseView implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.hotelComment)
    RadioButton mHotelComment;
    @BindView(R.id.hotelDetail)
    RadioButton mHotelDetail;
    @BindView(R.id.container)
    FrameLayout mContainer;

    /**
     * Source of every value shown in both layouts.
     */
    HotelDetail hotelDetail;
    /**
     * The two stacked children of mContainer, rebuilt on each setData call.
     */
    View detailLayout,commentLayout;
    BriefCommentsView.OnMoreLinstener moreLinstener;
    HotelIntroduceView.OnIntroduceShowMoreListener introduceShowMoreListener;

    public HotelBriefView(@NonNull Context context) {
        super(context);
    }

    public HotelBriefView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelBriefView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Passing this as the root attaches the inflated layout directly to this view.
        View view = View.inflate(context, R.layout.widget_hotel_brief_view, this);

        // Fills the three fields through HotelBriefView_ViewBinding; view here is this view
        // itself.
        ButterKnife.bind(view);

        // Both tabs report to onCheckedChanged.
        mHotelComment.setOnCheckedChangeListener(this);
        mHotelDetail.setOnCheckedChangeListener(this);
    }

    public void setData(HotelDetail _hotelDetail,BriefCommentsView.OnMoreLinstener _moreLinstener,HotelIntroduceView.OnIntroduceShowMoreListener _introduceShowMoreListener) {
        this.hotelDetail = _hotelDetail;
        this.moreLinstener = _moreLinstener;
        this.introduceShowMoreListener = _introduceShowMoreListener;

        // Prevents repeated setData calls from stacking extra copies of the two layouts.
        mContainer.removeAllViews();
        
        // Order matters: the detail layout is added first, so the comment layout added after it
        // draws on top.
        initDetailLayout(_introduceShowMoreListener);
        initCommentLayout(_moreLinstener);
    }

    private void initCommentLayout(BriefCommentsView.OnMoreLinstener moreLinstener) {
        ViewGroup.LayoutParams commentParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        commentLayout = View.inflate(getContext(), R.layout.view_hotel_comment_layout, null);

        ((TextView)commentLayout.findViewById(R.id.ratingText)).setText(hotelDetail.getCommentData().getComment().getRating_text());
        ((TextView)commentLayout.findViewById(R.id.ratingScore)).setText(hotelDetail.getRating()+getContext().getString(R.string.scores));

        // Shows only the first comment, and only when the list is not empty.
        if(hotelDetail.getCommentData().getData().size()>0)
            ((TextView)commentLayout.findViewById(R.id.content)).setText(hotelDetail.getCommentData().getData().get(0).getContent().trim());

        // A format string that receives the total comment count.
        String contentMore=getContext().getString(R.string.viewComment);

        ((TextView)commentLayout.findViewById(R.id.commentMore)).setText(String.format(contentMore,hotelDetail.getComment_count()));
        commentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the comment layout do nothing when no listener was given.
                if(null!=moreLinstener)
                    moreLinstener.onMore();
            }
        });

        mContainer.addView(commentLayout,commentParam);
    }

    private void initDetailLayout(HotelIntroduceView.OnIntroduceShowMoreListener introduceShowMoreListener) {
        // A 10 dp spacing in pixels; at density 3 this is 30 px, so the half values below are 15
        // px.
        int padding= Utils.dip2px(getContext(),10);

        ViewGroup.LayoutParams detailParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        detailLayout = View.inflate(getContext(), R.layout.view_hotel_detail_layout, null);

        FlexboxLayout facilityLayout= detailLayout.findViewById(R.id.facilityLayout);
        facilityLayout.removeAllViews();

        int count=0;
        for (Facility keyValue:hotelDetail.getFacility_name_arr()){
            // The icon is found by the resource name "hotel_" plus the facility id. Facilities
            // without such a drawable are skipped and do not count toward the limit.
            @DrawableRes int resId= UITool.getResIdByName("hotel_"+keyValue.getId());
            if(resId<=0)
                continue;

            FlexboxLayout.LayoutParams itemParam=new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView textView=new TextView(getContext());
            textView.setText(keyValue.getName());
            textView.setTextColor(getResources().getColor(R.color.gray4_5));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            textView.setCompoundDrawablePadding(padding/2);
            textView.setPadding(padding,padding/2,padding,padding/2);
            // Puts the icon above the label.
            textView.setCompoundDrawablesWithIntrinsicBounds(0,resId,0,0);
            textView.setGravity(Gravity.CENTER);

            facilityLayout.addView(textView,itemParam);

            count++;
            // Stops after five facilities have been added, even if more remain.
            if(count>=5) break;
        }

        TextView detailMore = detailLayout.findViewById(R.id.detailMore);
        detailMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes "0" to the listener when the detail "more" link is tapped.
                if(null!=introduceShowMoreListener) introduceShowMoreListener.onShow("0");
            }
        });

        mContainer.addView(detailLayout,detailParam);
    }

    /**
     * 更改标签页时候的监听
     * @param compoundButton
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A radio switch also reports the button being unchecked; only the newly checked one is
        // acted on here.
        if(isChecked) {
            if (compoundButton == mHotelComment) {
                commentLayout.setVisibility(VISIBLE);
            } else if (compoundButton == mHotelDetail) {
                // Hiding the top comment layout reveals the detail layout beneath it.
                commentLayout.setVisibility(GONE);
            }
        }
    }
}
