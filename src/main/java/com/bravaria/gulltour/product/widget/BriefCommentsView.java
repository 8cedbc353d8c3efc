/*
 * Shows a short comment summary: a rating bar header, a non-scrolling vertical list of comments
 * and a "more" link. setUp inflates the layout into this view and binds the fields through
 * ButterKnife. setData then fills the header and installs a fresh adapter on each call. Taps on
 * the more link reach the registered OnMoreLinstener, if one is set.
 */
package com.bravaria.gulltour.product.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.comment.adapter.CommentAdapter;
import com.bravaria.gulltour.comment.widget.CommentBarView;
import com.bravaria.gulltour.product.mvp.model.CommentEntity;
import com.bravaria.gulltour.product.mvp.post.CommentBody;

/**
 * Function:  简要评论
 */

public class BriefCommentsView extends BaseProductView {
    @BindView(R.id.commentBar)
    CommentBarView mCommentBarView;
    @BindView(R.id.productCommentRecycler)
    RecyclerView mProductCommentRecycler;
    @BindView(R.id.productCommentMore)
    TextView mProductCommentMore;

    /**
     * Optional; clicks on the more link are ignored while it is null.
     */
    OnMoreLinstener linstener;

    public void setOnMoreLinstener(OnMoreLinstener linstener) {
        this.linstener = linstener;
    }


    public BriefCommentsView(Context context) {
        super(context);
    }


    public BriefCommentsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BriefCommentsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View view = View.inflate(context, R.layout.widget_product_comments_view, this);
        // Inflating with this view as root returns this view, so binding resolves the views inside
        // the widget. Binding must follow inflation or the required lookups fail.
        ButterKnife.bind(view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProductCommentRecycler.setLayoutManager(linearLayoutManager);
        // The list does not scroll on its own and leaves scrolling to an enclosing scrolling
        // parent.
        mProductCommentRecycler.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.productCommentMore)
    public void onViewClicked() {
        if (linstener != null) {
            linstener.onMore();
        }
    }

    public void setData(Activity activity, CommentBody body, CommentEntity commentEntity) {
        // The rating is shown with one decimal in the default locale, e.g. 4.56 becomes "4.6".
        // commentEntity and its getComment() must be non-null.
        mCommentBarView.setData(String.format("%.1f", (float) commentEntity.getComment().getRating()), commentEntity.getComment().getRating_percent(),
                commentEntity.getComment().getComment_count());
       // Each call replaces any earlier adapter with a new one; the 3 is passed to CommentAdapter
       // as given.
       CommentAdapter commentAdapter = new CommentAdapter(activity, body, 3);
        commentAdapter.setData(commentEntity.getData());
        mProductCommentRecycler.setAdapter(commentAdapter);
    }

    public interface OnMoreLinstener {
        void onMore();
    }
}
