/*
 * Filter bar above a comment list. Three checkable tabs (all, recommend, picture) act as a single
 * choice reported through onTypeSelected. A fourth text view opens a CommentTypeFloat popup, and
 * the category picked there is shown in that text and reported through onCommentTypeSelected.
 * setData fills the tab labels with counts, and bindActivity must run before the popup can appear.
 * Ids come from two R classes; the bare R refers to com.just.library.R.
 */
package com.bravaria.gulltour.comment.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.library.R;

public class CommentTypeView extends BaseCommentView {
    @BindView(R.id.all)
    CheckedTextView mAll;
    @BindView(cn.gulltour.Android.global.R.id.allType)
    TextView mAllType;
    @BindView(cn.gulltour.Android.global.R.id.recommend)
    CheckedTextView mRecommend;
    @BindView(cn.gulltour.Android.global.R.id.picture)
    CheckedTextView mPicture;

    private Activity activity;
    /**
     * Null until bindActivity is called; clicking the category text before then only unchecks the
     * tabs.
     */
    private CommentTypeFloat commentTypeFloat;

    public CommentTypeView(@NonNull Context context) {
        super(context);
    }

    public CommentTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentTypeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnSelectListener listener;
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
    @Override
    protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Inflating with this as the root returns this view, so the binding below also wires the
        // @OnClick handler to the four ids.
        View view = inflate(context, cn.gulltour.Android.global.R.layout.widget_comment_type_view, this);
        ButterKnife.bind(view);
    }

    public void setData(int all, int recommend, int picture) {
        String allString = getResources().getString(cn.gulltour.Android.global.R.string.all);
        String recommendString = getResources().getString(cn.gulltour.Android.global.R.string.recommend);
        String pictureString = getResources().getString(com.bravaria.app.widget.R.string.picture);
        mAll.setText(String.format(allString, all));
        mRecommend.setText(String.format(recommendString, recommend));
        mPicture.setText(String.format(pictureString, picture));

        // The default category label is applied only while the text is empty, so a category picked
        // from the popup survives later setData calls.
        if(TextUtils.isEmpty(mAllType.getText())) {
            mAllType.setText(cn.gulltour.Android.global.R.string.allType);
        }
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
        // Each call builds a fresh popup, replacing any earlier one.
        commentTypeFloat = new CommentTypeFloat(this.activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentTypeFloat.setOnSelectListener(new CommentTypeFloat.OnSelectListener() {
            @Override
            public void onSelect(String value, String tag) {
                if(listener != null) {
                    listener.onCommentTypeSelected(tag);
                }
                // The listener receives the option's tag first, and then the label shows the
                // option's visible text.
                mAllType.setText(value);
            }
        });
    }

    @OnClick({R.id.all, cn.gulltour.Android.global.R.id.allType, cn.gulltour.Android.global.R.id.recommend, cn.gulltour.Android.global.R.id.picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all:
            case cn.gulltour.Android.global.R.id.recommend:
            case cn.gulltour.Android.global.R.id.picture:
                // Clearing all three before checking the tapped one keeps at most one tab checked.
                mAll.setChecked(false);
                mRecommend.setChecked(false);
                mPicture.setChecked(false);
                CheckedTextView checkedTextView = (CheckedTextView) view;
                checkedTextView.setChecked(true);

                if(listener != null) {
                    // The tag is cast to String, so each tab's tag must be a String or unset.
                    listener.onTypeSelected((String)view.getTag());
                }
                break;
            case cn.gulltour.Android.global.R.id.allType:
                // Opening the category popup leaves no tab checked.
                mAll.setChecked(false);
                mRecommend.setChecked(false);
                mPicture.setChecked(false);
                if(commentTypeFloat != null) {
                    // init runs before every showing, so the popup's options get a fresh holder
                    // and click handler each time.
                    commentTypeFloat.init();
                    // Both offsets are set from mAllType's height before showPopupWindow(view) is
                    // called.
                    commentTypeFloat.setOffsetY(mAllType.getHeight());
                    commentTypeFloat.setOffsetX(mAllType.getHeight());
                    commentTypeFloat.showPopupWindow(view);
                }
                break;
        }
    }

    public interface OnSelectListener {
        void onCommentTypeSelected(String value);
        void onTypeSelected(String value);
    }
}
