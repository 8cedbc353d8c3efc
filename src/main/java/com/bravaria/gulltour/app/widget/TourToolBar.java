/*
 * Custom toolbar that inflates a fixed layout into itself, binds its six child views with
 * ButterKnife and styles them from XML attributes or from setters. State lives in plain fields:
 * setUp fills them from the TourToolBar styleable, and update() copies every field onto the views.
 * A setter's value therefore shows only after update() runs, and setTitleText is the one setter
 * that calls it. Clicks on five of the views go through onViewClicked to a single optional
 * OnToolBarLinstener. setTitleDrawable writes straight to the title view instead of going through
 * the fields.
 */
package com.bravaria.gulltour.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

public class TourToolBar extends LinearLayout {


    /**
     * Filled by ButterKnife.bind in setUp from ids in the inflated layout; each id must exist
     * there or binding throws, and the fields are null before binding and after unbind.
     */
    @BindView(com.xiaoneng.xnchatui.R.id.back)
    ImageView mBack;
    @BindView(com.just.library.R.id.center)
    ImageView mCenter;
    @BindView(R.id.search)
    ImageView mSearch;
    @BindView(com.bravaria.share.R.id.title)
    TextView mTitle;
    @BindView(R.id.rightText)
    TextView mRightTitle;
    @BindView(R.id.frameLay)
    FrameLayout frameLay;


    /**
     * Drawable resource ids for the back, search and centre images; the attribute defaults apply
     * only when attrs is present, otherwise they stay 0.
     */
    int leftSrc, rightSrc, middleSrc;

    /**
     * update() maps true to VISIBLE and false to GONE, so a hidden item takes no space in the row.
     */
    boolean leftVisiable, rightVisiable, middleVisiable;

    String titleText;
    int titleColor;
    boolean titleVisiable;

    /**
     * Right-hand text label; unlike the other items it defaults to hidden when the toolbar is
     * styled from XML.
     */
    String rightText;
    int rightTextColor;
    boolean rightTextVisiable;

    /**
     * Code-only construction passes null attrs, so setUp skips the TypedArray and every field
     * keeps its Java default: ids 0, colours 0 and all flags false, which leaves all five styled
     * views GONE until setters and update() change them.
     */
    public TourToolBar(Context context) {
        this(context, null);
    }

    public TourToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TourToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(context, attrs, defStyleAttr);
    }

    /**
     * Single listener slot: a new call replaces the old one, and null turns every click into a
     * no-op.
     */
    private OnToolBarLinstener toolBarLinstener;

    public void setToolBarLinstener(OnToolBarLinstener toolBarLinstener) {
        this.toolBarLinstener = toolBarLinstener;
    }

    private void setUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // Defaults when an attribute is absent are the return, search and logo mipmaps, opaque
            // white text (0xffffffff), and everything visible except the right text.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TourToolBar);
            // titleDrawable is not read here.
            leftSrc = ta.getResourceId(R.styleable.TourToolBar_leftSrc, R.mipmap.home_page_return);
            rightSrc = ta.getResourceId(R.styleable.TourToolBar_rightSrc, R.mipmap.home_page_search);
            middleSrc = ta.getResourceId(R.styleable.TourToolBar_middleSrc, R.mipmap.home_page_logo);

            leftVisiable = ta.getBoolean(R.styleable.TourToolBar_leftVisiable, true);
            rightVisiable = ta.getBoolean(R.styleable.TourToolBar_rightVisiable, true);
            middleVisiable = ta.getBoolean(R.styleable.TourToolBar_middleVisiable, true);


            titleText = ta.getString(R.styleable.TourToolBar_titleText);
            titleColor = ta.getColor(R.styleable.TourToolBar_titleColor, 0xffffffff);
            titleVisiable = ta.getBoolean(R.styleable.TourToolBar_titleVisiable, true);
            rightText = ta.getString(R.styleable.TourToolBar_rightText);
            rightTextColor = ta.getColor(R.styleable.TourToolBar_rightTextColor, 0xffffffff);
            rightTextVisiable = ta.getBoolean(R.styleable.TourToolBar_rightTextVisiable, false);


            // Returns the TypedArray to the system pool; ta must not be used after this.
            ta.recycle();
        }
        // With this as root, inflate attaches the layout's children to the toolbar and returns the
        // toolbar itself, so the bind below uses it as both target and source.
        View view = inflate(context, R.layout.tool_bar, this);

        // Must run before update(), which dereferences the bound fields.
        ButterKnife.bind(view);
        update();
    }

    /**
     * Pushes every field onto the views in one pass; call it after any setter except setTitleText.
     * A null titleText or rightText shows as empty text.
     */
    public void update() {
        mBack.setImageResource(leftSrc);
        mSearch.setImageResource(rightSrc);
        mCenter.setImageResource(middleSrc);


        mBack.setVisibility(leftVisiable ? VISIBLE : GONE);
        mSearch.setVisibility(rightVisiable ? VISIBLE : GONE);
        mCenter.setVisibility(middleVisiable ? VISIBLE : GONE);
        mTitle.setText(titleText);
        mTitle.setTextColor(titleColor);
        mTitle.setVisibility(titleVisiable ? VISIBLE : GONE);


        mRightTitle.setText(rightText);
        mRightTitle.setTextColor(rightTextColor);
        mRightTitle.setVisibility(rightTextVisiable ? VISIBLE : GONE);


    }

    /**
     * Like the other setters apart from setTitleText, this only stores the value; the view changes
     * on the next update().
     */
    public void setLeftSrc(int leftSrc) {
        this.leftSrc = leftSrc;
    }

    public void setRightSrc(int rightSrc) {
        this.rightSrc = rightSrc;
    }

    public void setMiddleSrc(int middleSrc) {
        this.middleSrc = middleSrc;
    }

    public void setLeftVisiable(boolean leftVisiable) {
        this.leftVisiable = leftVisiable;
    }

    public void setRightVisiable(boolean rightVisiable) {
        this.rightVisiable = rightVisiable;
    }

    public void setMiddleVisiable(boolean middleVisiable) {
        this.middleVisiable = middleVisiable;
    }

    /**
     * Because this calls update(), it also applies any changes stored earlier by the other
     * setters.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        update();
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleVisiable(boolean titleVisiable) {
        this.titleVisiable = titleVisiable;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public void setRightTextVisiable(boolean rightTextVisiable) {
        this.rightTextVisiable = rightTextVisiable;
    }

    /**
     * Puts the hotel_open_white mipmap to the right of the title with 5 px of padding. Bounds are
     * set first because setCompoundDrawables uses them as given. Passing false changes nothing, so
     * a drawable that is already set stays, and update() never touches it.
     */
    public void setTitleDrawable(boolean titleDrawable) {
        if (titleDrawable) {
            Drawable drawable = getResources().getDrawable(R.mipmap.hotel_open_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTitle.setCompoundDrawables(null, null, drawable, null);
            mTitle.setCompoundDrawablePadding(5);
        }
    }

    /**
     * The centre image is not listed, so it has no click handler. Each case checks for a listener
     * before dispatching: frameLay goes to onFrameLay, back to onBack, search to onOption, title
     * to onTitleOption, and rightText to onTextOption.
     */
    @OnClick({R.id.frameLay, com.xiaoneng.xnchatui.R.id.back, R.id.search, com.bravaria.share.R.id.title, R.id.rightText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frameLay:
                if (toolBarLinstener != null)
                    toolBarLinstener.onFrameLay();
                break;
            case com.xiaoneng.xnchatui.R.id.back:
                if (toolBarLinstener != null)
                    toolBarLinstener.onBack();
                break;
            case R.id.search:
                if (toolBarLinstener != null)
                    toolBarLinstener.onOption();
                break;
            case com.bravaria.share.R.id.title:
                if (toolBarLinstener != null)
                    toolBarLinstener.onTitleOption();
                break;
            case R.id.rightText:
                if (toolBarLinstener != null)
                    toolBarLinstener.onTextOption();
                break;
        }
    }

    /**
     * Callbacks for the five clickable regions; an implementation must provide all five, since
     * none have default bodies.
     */
    public interface OnToolBarLinstener {
        void onBack();

        void onOption();

        void onTitleOption();

        void onTextOption();

        void onFrameLay();
    }
}
