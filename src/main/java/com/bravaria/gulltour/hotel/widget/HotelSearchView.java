/*
 * A search bar that inflates a layout with a platform SearchView and a back arrow, restyles the
 * SearchView's inner views, and forwards its query events to an OnSearchListener. setUp reaches
 * the private search plate by reflection to clear its background. It then finds the magnifier icon
 * and the text field by their framework ids to shrink the icon to nothing, style the text and lift
 * the field. Submits and text changes are reported only while a listener is set; otherwise the
 * SearchView handles them itself.
 */
package com.bravaria.gulltour.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.app.base.BaseView;
import com.xiaoneng.xnchatui.R;

import java.lang.reflect.Field;

public class HotelSearchView extends BaseView {


    OnSearchListener listener;

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public interface OnSearchListener {
        void onSearch(String text);

        void onChange(String text);
    }


    public HotelSearchView(@NonNull Context context) {
        super(context);
    }

    public HotelSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelSearchView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindView(cn.gulltour.Android.global.R.id.search)
    SearchView mSearch;
    @BindView(R.id.back)
    ImageView mBack;

    @Override
    public void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        View view = View.inflate(context, cn.gulltour.Android.global.R.layout.hotel_search_view, this);
        ButterKnife.bind(view);
        // The field is looked up on the runtime class. If it is not declared there,
        // getDeclaredField throws, and the catch only logs, leaving the default background.
        Class<?> argClass = mSearch.getClass();
        //指定某个私有属性,mSearchPlate是搜索框父布局的名字
        Field ownField;
        try {
            ownField = argClass.getDeclaredField("mSearchPlate");
            //过掉Java语言的访问检查
            ownField.setAccessible(true);
            View mView = (View) ownField.get(mSearch);
            //设置搜索框颜色
            mView.setBackgroundResource(cn.gulltour.Android.global.R.drawable.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getIdentifier accepts the full "android:id/..." name without a separate type or package,
        // and returns 0 when no such id exists.
        int magId = mSearch.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView magImage = (ImageView) mSearch.findViewById(magId);
        // Zero width and height hide the icon but keep it in the layout.
        magImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        int id = mSearch.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        //获取到TextView的控件
        TextView textView = (TextView) mSearch.findViewById(id);
        //设置字体大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        //设置字体颜色
        textView.setTextColor(context.getResources().getColor(com.bravaria.share.R.color.black));
        //设置hint的字体颜色
        textView.setHintTextColor(context.getResources().getColor(cn.gulltour.Android.global.R.color.gray4_5));
        // The cast relies on the text field's parent being a LinearLayout. The -5dp top margin
        // pulls the text upward.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.topMargin = Utils.dip2px(context, -5);
        textView.setLayoutParams(layoutParams);

        mSearch.setFocusable(false);
        mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning true tells the SearchView the event is handled. Returning false lets it
            // run its default action.
            public boolean onQueryTextSubmit(String query) {
                if (listener != null) {
                    listener.onSearch(query);
                    return true;
                }
                return false;
            }

            public boolean onQueryTextChange(String newText) {
                if (listener != null) {
                    listener.onChange(newText);
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        ((Activity) getContext()).onBackPressed();
    }

    /**
     * Writes straight into the framework text field found by id, the same field that setUp styles.
     */
    public void setText(String text) {
        int id = mSearch.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        //获取到TextView的控件
        TextView textView = (TextView) mSearch.findViewById(id);
        textView.setText(text);
    }

    public void setTextFocusable(boolean focusable) {
        mSearch.clearFocus();
    }

    public void setQueryHint(String text){
        mSearch.setQueryHint(text);
    }
}
