/*
 * Shows one article. It requests the detail through ArticlePresenter with a timestamp tag, and on
 * the matching "loadArticleDetail" event fills a horizontal label strip, a vertical list of
 * content sections with a footer of tag chips, the toolbar title and an ArticleFloat popup. The
 * selected label text is kept in lable. A tap in the strip or in the popup moves the highlight and
 * scrolls both lists to the same index. It also supplies floating-menu items (home, share,
 * collect), share data and messages for share results. It is registered on the event bus from
 * onCreateView until onDestroyView.
 */
package com.bravaria.gulltour.article.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;
import cn.sharesdk.tencent.qzone.QQClientNotExistException;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.qualevel.functional.tool.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.base.IFloatOptionCallback;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.widget.ItemFloatEntity;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.article.mvp.model.ArticleCategory;
import com.bravaria.gulltour.article.mvp.model.ArticleContent;
import com.bravaria.gulltour.article.mvp.model.ArticleDetail;
import com.bravaria.gulltour.article.mvp.presenter.ArticlePresenter;
import com.bravaria.gulltour.article.widget.ArticleFloat;
import com.bravaria.gulltour.hotel.ui.WebViewActivity;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.bravaria.share.bean.ShareEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleDetailFragment extends BaseFragment implements ArticleFloat.OnLableClickListener, IFloatOptionCallback {
    @BindView(R.id.toolbar)
    TourToolBar mToolbar;
    @BindView(R.id.lableView)
    RecyclerView mLableView;
    @BindView(R.id.dateView)
    RecyclerView mDataView;
    @BindView(R.id.tipView)
    ImageView mTipView;
    Unbinder unbinder;
    /**
     * destId and id are filled by setArguments and must be set before onCreateView, because setUp
     * passes them straight to the detail request.
     */
    String destId;
    String id;
    /**
     * Text of the highlighted label. It stays null until LableAdapter binds position 0, and both
     * tap handlers ignore taps while it is null.
     */
    String lable = null;
    /**
     * Request tag from setUp; only detail events whose args equal it are handled.
     */
    String tag = null;
    ArticlePresenter presenter = new ArticlePresenter(ArticleDetailFragment.class);
    MemberPresenter memberPresenter = new MemberPresenter(ArticleDetailFragment.class);
    ArticleDetail mDetail;
    ArticleFloat articleFloat;
    /**
     * 10dp converted to pixels in setUp; footer and content spacing are fractions or multiples of
     * it.
     */
    int padding = 0;
    /**
     * Index of the last selected label, handed to the popup each time it opens.
     */
    int goPosition = 0;
    /**
     * Reused list that getFloatItems clears and refills on every call.
     */
    List<ItemFloatEntity> entities = new ArrayList<>();

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args is read without a null check; ArticleActivity calls this only with a non-null
        // bundle.
        destId = args.getString("destId");
        id = args.getString("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_article_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration happens before setUp sends the request, so the response event cannot arrive
        // before this fragment is listening.
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }

    private void setUp() {
        padding = Utils.dip2px(getContext(), 10);
        mToolbar.setToolBarLinstener(this);
        mToolbar.setTitleColor(Color.WHITE);
        mToolbar.setTitleVisiable(true);
        mToolbar.update();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLableView.setLayoutManager(manager);
        LinearLayoutManager verticalManager = new LinearLayoutManager(getContext());
        verticalManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataView.setLayoutManager(verticalManager);
        // The millisecond timestamp makes the tag distinct per instance, so a second detail
        // fragment on the back stack ignores this one's response, unless two setUps run in the
        // same millisecond.
        tag = "" + System.currentTimeMillis();
        presenter.actionView(destId, id, tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        // A response is rendered only if it is a detail, belongs to this instance's tag and
        // carries data; a null payload leaves the screen unfilled.
        if (eventEntity.tag.equals("loadArticleDetail") && tag.equals(eventEntity.args) && eventEntity.data != null) {
            ArticleDetail detail = (ArticleDetail) eventEntity.data;
            mDetail = detail;
            List<String> lables = detail.getLables();
            LableAdapter adapter = new LableAdapter(R.layout.adapter_article_detail_lable_item, lables);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Does nothing before the first label is bound. The content list is scrolled
                    // to the same index as the tapped label, so label i is treated as content
                    // section i.
                    if (lable != null) {
                        // findViewWithTag finds only rows that are currently attached; off-screen
                        // rows are skipped here and get their state back in LableAdapter.convert.
                        TextView oldText = mLableView.findViewWithTag(lable);
                        if (oldText != null) {
                            oldText.setActivated(false);
                        }
                        // This local shadows the field, which is updated a few lines below.
                        String lable = lables.get(position);
                        TextView currentText = mLableView.findViewWithTag(lable);
                        if (currentText != null) {
                            currentText.setActivated(true);
                        }
                        ArticleDetailFragment.this.lable = lable;
                        goPosition = position;
                        mLableView.scrollToPosition(position);
                        mDataView.scrollToPosition(position);
                    }
                }
            });
            mLableView.setAdapter(adapter);
            List<ArticleContent> contents = detail.getContent();
            mToolbar.setTitleText(detail.getTitle());
            mToolbar.update();
            DetailAdapter detailAdapter = new DetailAdapter(R.layout.adapter_article_detail_content_item, contents);
            mDataView.setAdapter(detailAdapter);
            // The footer holds the article's tag chips built by initFooter.
            detailAdapter.setFooterView(initFooter(detail.getTags()));
            // The popup is created only after a detail arrives, so onViewClicked and onLable do
            // nothing before that.
            articleFloat = new ArticleFloat(getActivity(), detail);
            articleFloat.setOnLableClickListener(this);
            articleFloat.init();
        }
    }

    /**
     * Builds a wrapping row of tappable tag chips. With padding = 30px, each chip gets 10px
     * horizontal and 15px vertical padding (integer division) and 15px margins, and the block gets
     * 120px bottom padding.
     */
    private View initFooter(List<String> tags) {
        FlexboxLayout parent = new FlexboxLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(params);
        parent.setPadding(padding, padding, padding, padding * 4);
        parent.setFlexWrap(FlexWrap.WRAP);
        // The loop variable shadows the tag field, so the click listener below captures the chip's
        // text, not the request tag.
        for (String tag : tags) {
            TextView textView = new TextView(getContext());
            FlexboxLayout.LayoutParams itemParam = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setPadding(padding / 3, padding / 2, padding / 3, padding / 2);
            textView.setBackgroundResource(R.drawable.orange_border_dp2);
            textView.setTextColor(getResources().getColor(com.bravaria.app.widget.R.color.orange));
            textView.setText(tag);
            itemParam.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Searches within this destination, sending destId under "id" and the chip
                    // text under "data".
                    Bundle bundle = new Bundle();
                    bundle.putString("id", destId);
                    bundle.putString("data", tag);
                    com.bravaria.gulltour.app.util.Utils.actionSearch(bundle);
                }
            });
            parent.addView(textView, itemParam);
        }
        return parent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching views that the unbind below releases.
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    @OnClick(R.id.lableText)
    public void onViewClicked() {
        if (articleFloat != null) {
            // The popup is offset by the strip's height when shown on it, and is told the current
            // selection so it can mark it.
            articleFloat.setOffsetY(mLableView.getHeight());
            articleFloat.showPopupWindow(mLableView);
            articleFloat.setGoPosition(goPosition);
        }
    }

    @Override
    public void onOption() {
        super.onOption();
        // Posts this fragment as the callback under "showFloat"; the floating menu then draws its
        // entries from getFloatItems and reports taps to onFloatSelected.
        TourEventEntity<IFloatOptionCallback> eventEntity = new TourEventEntity<>("showFloat", this, null);
        TourEvent.getInstance().post(eventEntity);
    }

    /**
     * Called by the popup with a label index; it keeps the same rules as a strip tap, including
     * doing nothing while lable is null.
     */
    @Override
    public void onLable(int position) {
        if (lable != null) {
            goPosition = position;
            TextView oldText = mLableView.findViewWithTag(lable);
            if (oldText != null) {
                oldText.setActivated(false);
            }
            // mDetail is already set here, because the popup that calls this is created only after
            // the detail is stored.
            String lable = mDetail.getLables().get(position);
            TextView currentText = mLableView.findViewWithTag(lable);
            if (currentText != null) {
                currentText.setActivated(true);
            }
            this.lable = lable;
            mLableView.scrollToPosition(position);
            mDataView.scrollToPosition(position);
        }
    }

    @Override
    public void onCategory(ArticleCategory category) {
        // Opens another article by posting "articleDetail"; ArticleActivity adds it as a new
        // detail fragment on the back stack with this destination.
        if (!String.valueOf(category.getId()).equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("destId", String.valueOf(destId));
            bundle.putString("id", String.valueOf(category.getId()));
            TourEventEntity<Bundle> eventEntity = new TourEventEntity<>("articleDetail", bundle, null);
            TourEvent.getInstance().post(eventEntity);
        }
    }

    class LableAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public LableAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            int position = helper.getAdapterPosition();
            helper.setTag(R.id.lable, item).setText(R.id.lable, item);
            TextView textView = helper.getView(R.id.lable);
            if (lable == null) {
                if (position == 0) {
                    lable = item;
                    textView.setActivated(true);
                } else {
                    textView.setActivated(false);
                }
            } else {
                if (lable.equals(item)) {
                    textView.setActivated(true);
                } else {
                    textView.setActivated(false);
                }
            }
        }
    }

    class DetailAdapter extends BaseQuickAdapter<ArticleContent, BaseViewHolder> {
        public DetailAdapter(int layoutResId, List<ArticleContent> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ArticleContent item) {
            helper.setText(R.id.header, item.getName());
            helper.setTag(R.id.header, item.getName());
            LinearLayout parent = helper.getView(android.support.constraint.R.id.parent);
            if (parent != null) {
                // Holders are recycled, so views left from an earlier section are removed before
                // this section's views are added.
                parent.removeAllViews();
                List<JsonElement> elements = item.getContent();
                for (JsonElement element : elements) {
                    JsonObject object = element.getAsJsonObject();
                    Iterator<Map.Entry<String, JsonElement>> iterator = object.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, JsonElement> entry = iterator.next();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (entry.getKey().equals("text")) {
                            TextView textView = new TextView(getContext());
                            textView.setLineSpacing(4, 1.2f);
                            textView.setPadding(padding, padding, padding, padding);
                            textView.setTextColor(getResources().getColor(R.color.gray4_5));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            // Indents the first line and every line after a newline by six spaces,
                            // e.g. "a\nb" becomes "      a\n      b".
                            String str = "      " + entry.getValue().getAsString().replaceAll("\n", "\n      ");
                            SpannableString ss = new SpannableString(str);
                            List<String> tempL = com.bravaria.gulltour.app.util.Utils.getUrlsInContent(str);
                            if (tempL != null) {
                                int searchFrom = 0;
                                for (String temp:tempL) {
                                    // The search resumes after the previous match, so a URL that
                                    // appears twice gets one span per occurrence. If no match is
                                    // found from that point, it falls back to the first
                                    // occurrence.
                                    int index = str.indexOf(temp, searchFrom);
                                    if (index < 0) {
                                        index = str.indexOf(temp);
                                    }
                                    ss.setSpan(new URLSpan(temp), index, index + temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    searchFrom = index + temp.length();
                                }
                            }
                            textView.setText(ss);
                            // This movement method is what delivers taps to the clickable spans
                            // set up below.
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            CharSequence text = textView.getText();
                            // Replace the URL spans with clickable spans that open links in the app
                            if (text instanceof Spannable) {
                                int end = text.length();
                                Spannable sp = (Spannable) textView.getText();
                                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                                SpannableStringBuilder style = new SpannableStringBuilder(text);
                                // The copy's spans are cleared so that only the replacement spans
                                // below stay on the text.
                                style.clearSpans();
                                for (final URLSpan url : urls) {
                                    style.setSpan(new ClickableSpan() {

                                        @Override
                                        public void onClick(View view) {
                                            com.bravaria.gulltour.app.util.Utils.actionUrl(getContext(), url.getURL());
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setColor(getResources().getColor(R.color.tour_blue));
                                            ds.setUnderlineText(false);
                                        }
                                    }, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                                }
                                textView.setText(style);
                            }
                            parent.addView(textView, params);
                        } else if (entry.getKey().equals("image")) {
                            // Images get side margins only; text views use padding on all four
                            // sides instead.
                            params1.leftMargin = padding;
                            params1.rightMargin = padding;
                            ImageView imageView = new ImageView(getContext());
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            ImageUtils.getInstance().intoImageWithCache(getContext(), imageView, entry.getValue().getAsString());
                            parent.addView(imageView, params1);
                        }
                    }
                }
            }
        }

    }

    /**
     * A blue, non-underlined link span that, when tapped, starts WebViewActivity with no extras.
     */
    class Clickable extends ClickableSpan {
        public Clickable() {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.tour_blue));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {
            Intent sIntent = new Intent(getActivity(), WebViewActivity.class);
            startActivity(sIntent);
        }
    }

    @Override
    public List<ItemFloatEntity> getFloatItems() {
        ItemFloatEntity homeEntity = new ItemFloatEntity();
        homeEntity.icon = R.mipmap.float_product_home;
        homeEntity.id = 1;
        homeEntity.name = getString(R.string.homepage);

        ItemFloatEntity shareEntity = new ItemFloatEntity();
        shareEntity.icon = R.mipmap.float_product_details_share;
        shareEntity.id = 2;
        shareEntity.name = getString(R.string.share);

        ItemFloatEntity collectEntity = new ItemFloatEntity();
        collectEntity.icon = R.mipmap.float_product_details_like;
        collectEntity.id = 3;
        collectEntity.name = getString(R.string.collect);

        entities.clear();
        entities.add(homeEntity);
        entities.add(shareEntity);
        entities.add(collectEntity);

        return entities;
    }

    @Override
    public ShareEntity getItem() {
        // Before a detail has loaded, the base class's share item is used.
        return mDetail != null ? mDetail.getShare() : super.getItem();
    }

    @Override
    public void onResult(int code, String message, Throwable throwable) {
        super.onResult(code, message, throwable);
        String failtext = "";
        // Missing WeChat or QQ clients are recognised by exception type and Weibo by message text.
        // Any other failure leaves failtext empty, so an empty message is shown.
        if (code == FAIL) {
            if (throwable instanceof WechatClientNotExistException) {
                failtext = getResources().getString(R.string.wechat_client_inavailable);
            } else if (throwable instanceof WechatTimelineNotSupportedException) {
                failtext = getResources().getString(R.string.wechat_client_inavailable);
            } else if (throwable instanceof QQClientNotExistException) {
                failtext = getResources().getString(R.string.qq_client_inavailable);
            } else if (message.toString().contains("weibo content can not be null!")) {
                failtext = getResources().getString(R.string.weibo_client_inavailable);
            }
            com.bravaria.gulltour.app.util.Utils.actionShowMessage(failtext);
        } else {
            com.bravaria.gulltour.app.util.Utils.actionShowMessage(message);
        }
    }

    @Override
    public void onFloatSelected(ItemFloatEntity entity) {
        switch (entity.id) {
            case 1:
                com.bravaria.gulltour.app.util.Utils.home();
                break;
            case 2:
                com.bravaria.gulltour.app.util.Utils.share(this);
                break;
            case 3:
                // Collecting needs a login; the article id string must parse as an integer for
                // Integer.valueOf.
                if (TourApp.getInstance().isLogin()) {
                    memberPresenter.addFavorite(Integer.valueOf(id),"article",true);
                }else {
                    startLogin(getActivity(),2);
                }
                break;
        }
    }

    @Override
    public View getFloatView() {
        return mToolbar.findViewById(R.id.search);
    }
}
