/*
 * Shows a product's comments in a RecyclerView in one of two modes. In preview mode the list is
 * capped at a given count and shows only text, name, date and score; in full mode it also has
 * like, reply, picture and reply-thread controls. Callers load rows with setData or addData, and
 * onBindViewHolder fills each VH from the CommentData at its position. Click handlers check login,
 * send users who are not logged in to LoginActivity, and otherwise call CommentPresenter with
 * TourSubscriber callbacks that update the row in place. Replying opens a CommentInputFloat popup,
 * and a successful post resets the shared CommentBody to page 1 and asks the presenter to reload
 * comments.
 */
package com.bravaria.gulltour.comment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.qualevel.functional.tool.Utils;
import com.google.android.flexbox.FlexboxLayout;
import com.hedgehog.ratingbar.RatingBar;
import com.bravaria.gulltour.app.config.ActivityUtils;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.config.TourSubscriber;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.comment.mvp.presenter.CommentPresenter;
import com.bravaria.gulltour.comment.widget.CommentInputFloat;
import com.bravaria.gulltour.comment.widget.ExpandableTextView;
import com.bravaria.gulltour.member.ui.LoginActivity;
import com.bravaria.gulltour.product.mvp.model.Comment;
import com.bravaria.gulltour.product.mvp.model.CommentData;
import com.bravaria.gulltour.product.mvp.model.CommentLike;
import com.bravaria.gulltour.product.mvp.model.CommentReply;
import com.bravaria.gulltour.product.mvp.post.CommentBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 评论适配器
 */
public class CommentAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list. setData and addData copy entries into it, so the caller's list
     * is read only at the moment it is passed in.
     */
    private List<CommentData> mData = new ArrayList<>();

    /**
     * 0 selects full mode. A positive value selects preview mode: getItemCount caps the rows at
     * this value, and binding hides the options, pictures and replies.
     */
    private int size;//传递参数为0时，显示全部评论
    Activity context;
    /**
     * Shared with the caller. generalParam reads categoryId, objectId and device from it, and a
     * successful reply sets its page to 1 before passing it to actionComments.
     */
    private CommentBody body;
    /**
     * 10dp converted to pixels. It is the base unit for thumbnail size, margins and reply padding.
     */
    private int unit;
    private CommentPresenter presenter;

    /**
     * size stays 0 here, so this constructor always gives full mode.
     */
    public CommentAdapter(Activity context, CommentBody body) {
        this.context = context;
        this.unit = Utils.dip2px(context, 10);
        this.body = body;
        this.presenter = new CommentPresenter(CommentAdapter.class);
        favorList.clear();
    }

    /**
     * Pass a positive size for a preview showing at most that many comments without interactive
     * parts; 0 behaves like the other constructor.
     */
    public CommentAdapter(Activity context, CommentBody body, int size) {
        this.context = context;
        this.size = size;
        this.unit = Utils.dip2px(context, 10);
        this.body = body;
        this.presenter = new CommentPresenter(CommentAdapter.class);
    }

    /**
     * Replaces all rows and refreshes the whole list, for a first page or a reload.
     */
    public void setData(List<CommentData> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Appends rows, such as a following page, and still refreshes the whole list rather than only
     * the inserted range.
     */
    public void addData(List<CommentData> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the RecyclerView LayoutParams set below supply
        // full width and content height.
        View view = View.inflate(context, R.layout.adapter_product_comment_item, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VH vh = (VH) holder;
        final CommentData data = mData.get(position);
        final Comment comment = data.getComment();
        vh.productCommentDate.setText(comment.getCreated_at());
        // The rating bar gets half the score: a score of 8 shows 4 stars and 7 shows 3.5.
        vh.productCommentScore.setStar(comment.getScore() / 2f);
        // Anonymity flag 1 shows the placeholder avatar and the anonymity label instead of the
        // member's avatar and nickname.
        if (comment.getAnonymous() == 1) {
            ImageUtils.getInstance().intoImageWithRoundCache(context, vh.productCommentPortrait, R.mipmap.no_photos, Utils.dip2px(context, 30));
            vh.productCommentName.setText(context.getString(R.string.anonymity));
        } else {
            ImageUtils.getInstance().intoImageWithRoundCache(context, vh.productCommentPortrait, comment.getMember_avatar(), Utils.dip2px(context, 30));
            vh.productCommentName.setText(comment.getMember_nickname());
        }
        // Holders are recycled, so both branches set visibility explicitly and a row never keeps
        // the state of a comment it showed before.
        if (size > 0) {
            //隐藏选项和回复
            vh.optionLayout.setVisibility(View.GONE);
            vh.pictureLayout.setVisibility(View.GONE);
            vh.replayLayout.setVisibility(View.GONE);
        } else {//展开全部评论
            vh.optionLayout.setVisibility(View.VISIBLE);
            // The label is the useful text followed by the like count from the comment.
            vh.useful.setText(context.getString(R.string.useful) + comment.getLike_count());
            // When logged out, only the activated state is cleared; the checked state is left as
            // it was.
            if (!TourApp.getInstance().isLogin()) {
                vh.useful.setActivated(false);
            } else {//已登录，判断赞是否存在
                // Both states are reset first, then set to true only if some like's member_id
                // equals the current user id, compared as strings. This way a recycled holder does
                // not stay marked.
                if (comment.getLike() != null && comment.getLike().size() > 0) {
                    long userId = TourApp.getInstance().getUserInfo().getUserid();
                    vh.useful.setActivated(false);
                    vh.useful.setChecked(false);
                    for (CommentLike like : comment.getLike()) {
                        if (String.valueOf(like.getMember_id()).equals(String.valueOf(userId))) {
                            vh.useful.setActivated(true);
                            vh.useful.setChecked(true);
                            break;
                        }
                    }
                } else {
                    vh.useful.setActivated(false);
                    vh.useful.setChecked(false);
                }
            }
            vh.useful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TourApp.getInstance().isLogin()) {
                        // The progress indicator is shown after the request is issued, and every
                        // onNext path hides it again.
                        presenter.actionCreateLike(String.valueOf(comment.getId()), new TourSubscriber<HttpResult>() {
                            @Override
                            public void onNext(HttpResult result) {
                                com.bravaria.gulltour.app.util.Utils.actionHideProgress();
                                if (!result.isSuccess()) {
                                    // Code 20005 is handled as already liked: it shows a message
                                    // and leaves the button unchanged; other failures show the
                                    // server message.
                                    if (result.getCode() == 20005) {
                                        com.bravaria.gulltour.app.util.Utils.actionShowMessage("已赞");
                                    } else {
                                        com.bravaria.gulltour.app.util.Utils.actionShowMessage(result.message);
                                    }
                                } else {
                                    // favorList is added to only here, with this row's position.
                                    if (!favorList.contains(vh.useful.getTag())) {
                                        favorList.add(new Integer(position));
                                    }
                                    // On success the response data, cast to String, becomes the
                                    // new count, and the button is marked liked without rebinding
                                    // the row.
                                    vh.useful.setText(context.getString(R.string.useful) + (String) result.getData());
                                    vh.useful.setActivated(true);
                                    vh.useful.setChecked(true);
                                }
                            }
                        });
                        com.bravaria.gulltour.app.util.Utils.actionShowProgress();
                    } else {
                        // loginType 2 is the same extra used by the reply and reply-row handlers.
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("loginType", 2);
                        context.startActivity(intent);
                    }
                }
            });
            vh.reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TourApp.getInstance().isLogin()) {
                        // A reply to the comment itself targets the comment's id as commentDataId.
                        reply(String.valueOf(comment.getId()));
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("loginType", 2);
                        context.startActivity(intent);
                    }
                }
            });

            // A null or empty pics value hides the picture area.
            if (TextUtils.isEmpty(comment.getPics())) {
                vh.pictureLayout.setVisibility(View.GONE);
            } else {
                vh.pictureLayout.setVisibility(View.VISIBLE);
                // pics is a comma-separated URL list, so "a.jpg,b.jpg" yields two thumbnails.
                String[] pics = comment.getPics().split(",");
                final ArrayList<String> images = new ArrayList<>();
                // Removes thumbnails left from a previous bind of this recycled holder.
                vh.pictureLayout.removeAllViews();
                for (String str : pics) {
                    images.add(str);
                    final ImageView img = new ImageView(context);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each thumbnail is a 6*unit square, 60dp, with unit/2, 5dp, margins on each
                    // side.
                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(6 * unit, 6 * unit);
                    params.setMargins(unit / 2, unit / 2, unit / 2, unit / 2);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The URL list is read from the parent's tag at click time rather than
                            // from the local, so it reflects whatever list the tag holds then. It
                            // is posted as a showImages event with the picture title.
                            if (img.getParent() instanceof FlexboxLayout) {
                                FlexboxLayout flexboxLayout = (FlexboxLayout) img.getParent();
                                ArrayList<String> images = (ArrayList<String>) flexboxLayout.getTag();
                                Bundle bundle = new Bundle();
                                bundle.putString("text", context.getString(R.string.commentPicture));
                                bundle.putStringArrayList("data", images);
                                TourEventEntity<Bundle> eventEntity = new TourEventEntity<>("showImages", bundle, null);
                                TourEvent.getInstance().post(eventEntity);
                            }
                        }
                    });
                    ImageUtils.getInstance().intoImageWithCache(context, img, str);
                    vh.pictureLayout.addView(img, params);
                }
                // The tag is set after the loop, so it holds the complete list for this comment.
                vh.pictureLayout.setTag(images);
            }

            final List<CommentReply> replies = comment.getReply();
            // This local size counts replies and is separate from the field that controls preview
            // mode.
            int size = replies.size();
            if (size > 0) {
                vh.replayLayout.setVisibility(View.VISIBLE);
                // Clears reply rows from a previous bind before rebuilding them.
                vh.replayLayout.removeAllViews();
                for (int i = 0; i < size; i++) {
                    final CommentReply commentReply = replies.get(i);
                    final TextView reply = new TextView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    reply.setPadding(unit / 2, unit / 2, unit / 2, unit / 2);
                    params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                    // reply_type 2 produces "author, reply label, target nickname, :content"; type
                    // 1 produces "author:content". Other types leave the row empty. Anonymous
                    // authors are shown with the anonymous label.
                    if (commentReply.getAnonymous() == 1) {
                        if (commentReply.getReply_type() == 2) {
                            reply.setText(generalReply(context.getString(R.string.anonymous), context.getString(R.string.reply), commentReply.getReply_member_nickname(), ":" + commentReply.getContent()));
                        } else if (commentReply.getReply_type() == 1) {
                            reply.setText(generalReply(context.getString(R.string.anonymous), ":" + commentReply.getContent()));
                        }
                    } else {
                        if (commentReply.getReply_type() == 2) {
                            reply.setText(generalReply(commentReply.getMember_nickname(), context.getString(R.string.reply), commentReply.getReply_member_nickname(), ":" + commentReply.getContent()));
                        } else if (commentReply.getReply_type() == 1) {
                            reply.setText(generalReply(commentReply.getMember_nickname(), ":" + commentReply.getContent()));
                        }
                    }

                    reply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TourApp.getInstance().isLogin()) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("loginType", 2);
                                context.startActivity(intent);
                            } else {
                                // When the logged-in user's id equals this reply's
                                // reply_member_id, a one-item delete dialog is requested through
                                // the showItemDialog event. Otherwise the reply input opens,
                                // targeting this reply's id.
                                if (TourApp.getInstance().getUserInfo().getUserid().longValue() == commentReply.getReply_member_id()) {
                                    TourEvent.getInstance().post(new TourEventEntity<PickerTool.ItemOptionCallback>("showItemDialog", new PickerTool.ItemOptionCallback<List<String>>() {
                                        @Override
                                        public List<String> getOptions() {
                                            List<String> option = new ArrayList<>();
                                            option.add(context.getString(R.string.delete));
                                            return option;
                                        }

                                        @Override
                                        public int canvasItemColor() {
                                            return Color.RED;
                                        }

                                        @Override
                                        public int canvasCancelColor() {
                                            return Color.BLUE;
                                        }

                                        @Override
                                        public void option(int position) {
                                            Map<String, String> param = new ArrayMap<>();
                                            param.put("commentDataId", String.valueOf(commentReply.getId()));
                                            presenter.actionDelete(param, new TourSubscriber<HttpResult>() {
                                                @Override
                                                public void onNext(HttpResult result) {
                                                    super.onNext(result);
                                                    com.bravaria.gulltour.app.util.Utils.actionHideProgress();
                                                    // On success both the row view and the entry in the
                                                    // comment's reply list are removed, so a later
                                                    // rebind of this comment does not redraw it.
                                                    if (result.isSuccess()) {
                                                        vh.replayLayout.removeView(reply);
                                                        replies.remove(commentReply);
                                                    } else {
                                                        com.bravaria.gulltour.app.util.Utils.actionShowMessage(result.message);
                                                    }
                                                }
                                            });
                                        }
                                    }, null));
                                } else {
                                    reply(String.valueOf(commentReply.getId()));
                                }
                            }
                        }
                    });
                    vh.replayLayout.addView(reply, params);
                }
            } else {
                vh.replayLayout.setVisibility(View.GONE);
            }
        }

        // Runs in both modes. The expand state is stored on the Comment, so a recycled row
        // restores each comment's own state.
        vh.expandableText.setText(comment.getContent(), comment.isCollapsed());
        vh.expandableText.setListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(boolean isExpanded) {
                // The listener's isExpanded value is stored through setCollapsed as received, and
                // the next bind passes it back via isCollapsed.
                comment.setCollapsed(isExpanded);
            }
        });
    }

    /**
     * Submission happens when the popup is dismissed; dismissing with empty input sends nothing.
     */
    private void reply(final String commentDataId) {
        final CommentInputFloat inputFloat = new CommentInputFloat(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //输入
        inputFloat.init();
        //提交
        inputFloat.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The soft keyboard is hidden only when a view holds focus, since the window token
                // comes from that view.
                if (context.getCurrentFocus() != null) {
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
                String value = inputFloat.getValue();
                if (!TextUtils.isEmpty(value)) {
                    Map<String, String> param = generalParam(value, commentDataId);
                    presenter.actionCreate(param, new TourSubscriber<HttpResult>() {
                        @Override
                        public void onNext(HttpResult result) {
                            super.onNext(result);
                            com.bravaria.gulltour.app.util.Utils.actionHideProgress();
                            if (result.isSuccess()) {
                                // The page is reset to 1 before the reload so the refreshed list
                                // starts from the first page, where the new reply can appear.
                                body.page = 1;
                                presenter.actionComments(body);
                            }
                        }
                    });
                }
            }
        });
        // Offsets the popup by the height held in ActivityUtils, then shows it.
        inputFloat.setOffsetY(ActivityUtils.getInstance().height);
        inputFloat.showPopupWindow();
    }

    /**
     * Builds the actionCreate form from the shared body's category, object and device, the target
     * comment or reply id, and the text under the key data[content].
     */
    private Map<String, String> generalParam(String data, String id) {
        Map<String, String> param = new ArrayMap<>();
        param.put("categoryId", body.categoryId);
        param.put("objectId", body.objectId);
        param.put("device", body.device);
        param.put("commentDataId", id);
        param.put("data[content]", data);
        return param;
    }

    /**
     * Joins the pieces and colors them alternately: even-indexed pieces get commentgreen and
     * odd-indexed pieces get black. For example, ("A", "reply", "B", ":hi") gives "AreplyB:hi",
     * with green at [0,1), black at [1,6), green at [6,7) and black at [7,10).
     */
    private SpannableString generalReply(String... reply) {
        StringBuilder replyStr = new StringBuilder();
        for (String str : reply) {
            replyStr.append(str);
        }
        SpannableString spannableString = new SpannableString(replyStr.toString());
        int patternInt = 0;
        for (int i = 0; i < reply.length; i++) {
            // Each search starts at the index where the previous piece began, not where it ended,
            // so the spans are placed in order along the joined text.
            patternInt = replyStr.indexOf(reply[i], patternInt);
            if (i % 2 == 0) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.commentgreen));
                spannableString.setSpan(colorSpan, patternInt, patternInt + reply[i].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(com.bravaria.share.R.color.black));
                spannableString.setSpan(colorSpan, patternInt, patternInt + reply[i].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    @Override
    public int getItemCount() {
        // Preview mode caps the count. With size 3, ten comments show 3 rows and two comments show
        // 2; with size 0 all rows show.
        return size > 0 ? mData.size() > size ? size : mData.size() : mData.size();
    }

    /**
     * The fields are filled by the generated binding that ButterKnife.bind runs in the
     * constructor.
     */
    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.expandable_text)
        ExpandableTextView expandableText;
        @BindView(R.id.productCommentPortrait)
        ImageView productCommentPortrait;
        @BindView(R.id.productCommentScore)
        RatingBar productCommentScore;
        @BindView(R.id.productCommentName)
        TextView productCommentName;
        @BindView(R.id.productCommentDate)
        TextView productCommentDate;
        @BindView(R.id.pictureLayout)
        FlexboxLayout pictureLayout;
        @BindView(R.id.reply)
        TextView reply;
        @BindView(R.id.useful)
        CheckedTextView useful;
        @BindView(R.id.optionLayout)
        LinearLayout optionLayout;
        @BindView(R.id.replayLayout)
        LinearLayout replayLayout;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Positions of rows liked in this adapter. Entries are added in the like callback, and the
     * two-argument constructor clears the list.
     */
    private List<Integer> favorList = new ArrayList<>();
}
