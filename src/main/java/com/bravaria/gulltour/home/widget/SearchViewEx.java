/*
 * Wraps a platform SearchView together with a back button, restyles its inner query text and
 * forwards submitted queries to an OnSearchListener. setUp overrides the BaseView hook: it
 * inflates the layout, binds the views, clears the search plate background, styles the text field
 * and installs the query listener. The back button calls the host Activity's onBackPressed.
 */
package com.bravaria.gulltour.home.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaria.gulltour.app.base.BaseView;
import com.xiaoneng.xnchatui.R;

import java.lang.reflect.Field;

public class SearchViewEx extends BaseView {
    @BindView(R.id.back)    ImageView mBack;
    @BindView(cn.gulltour.Android.global.R.id.search)  SearchView mSearch;

    /**
     * This field is read on each submit rather than captured in setUp, so it may be set or
     * replaced after the view is built. While it is null, submits are left to SearchView's default
     * handling.
     */
    OnSearchListener listener ;

    public void setOnSearchListener(OnSearchListener listener)
    {
        this.listener = listener;
    }

    public SearchViewEx(@NonNull Context context) {
        super(context);
    }

    public SearchViewEx(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchViewEx(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        View v = View.inflate(context, cn.gulltour.Android.global.R.layout.widget_search_view, this);
        ButterKnife.bind(v);

        // Clear the search plate background via reflection
        Class<?> argClass = mSearch.getClass();
        try {
            // mSearchPlate is a private field of the platform SearchView. If it is absent or
            // inaccessible, the exception is only logged and the plate keeps its default
            // background.
            Field ownField = argClass.getDeclaredField("mSearchPlate");
            ownField.setAccessible(true);
            View mView = (View) ownField.get(mSearch);
            mView.setBackgroundResource(cn.gulltour.Android.global.R.drawable.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The inner query EditText carries the framework id search_src_text, which is resolved by
        // name at runtime. setText repeats this same lookup.
        int id = mSearch.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearch.findViewById(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(context.getResources().getColor(com.bravaria.share.R.color.black));
        textView.setHintTextColor(context.getResources().getColor(cn.gulltour.Android.global.R.color.gray4_5));
        textView.setGravity(Gravity.LEFT|Gravity.CENTER);
        // The cast requires the text field's parent to be a LinearLayout. The gravity set here
        // centres the field vertically within that row.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);

        mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning true tells SearchView the submit was handled. The SearchView is made
                // non-focusable before the callback, and setTextFocusable(true) is the way to
                // restore that.
                boolean handle = false;
                if(listener != null)
                {
                    mSearch.setFocusable(false);
                    listener.onSearch(s);
                    handle = true;
                }
                return handle;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
    }

    /**
     * The cast requires the view to have been inflated with an Activity as its context.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        ((Activity)getContext()).onBackPressed();
    }

    public void setText(String text)
    {
        int id = mSearch.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearch.findViewById(id);
        textView.setText(text);
    }

    /**
     * clearFocus runs only when disabling, so focus already held inside the search field is
     * dropped. Enabling does not request focus.
     */
    public void setTextFocusable(boolean focusable)
    {
        mSearch.setFocusable(focusable);
        if (!focusable) {
            mSearch.clearFocus();
        }
    }

    public interface OnSearchListener
    {
        void onSearch(String text);
    }
}
