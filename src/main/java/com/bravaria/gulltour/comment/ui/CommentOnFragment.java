/*
 * Collects a review (a score and recommend flag from a satisfaction popup, a travel type, an
 * anonymous flag, text and photos) and submits it through CommentPresenter. The CommentBody comes
 * in through setArguments and must be set before onCreateView, because setUp reads its categoryId.
 * Presenter replies and photo picks come back as tagged event-bus posts handled in onEvent, which
 * drives the popup, the thumbnail row, a one-at-a-time image upload chain and the final create
 * call. The upload chain keeps its state in imageUris, fileIndex and sb.
 */
package com.bravaria.gulltour.comment.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.entity.KeyValue;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.tool.Utils;
import com.google.android.flexbox.FlexboxLayout;
import com.hedgehog.ratingbar.RatingBar;
import com.bravaria.app.widget.ClearEditText;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.comment.mvp.presenter.CommentPresenter;
import com.bravaria.gulltour.comment.widget.CommentSatisfactionFloat;
import com.bravaria.gulltour.product.mvp.post.CommentBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the popup's score listener and as the callback that supplies and handles the
 * photo-source choices.
 */
public class CommentOnFragment extends BaseFragment implements CommentSatisfactionFloat.OnCommentListener, PickerTool.ItemOptionCallback<List<KeyValue>> {


    Unbinder unbinder;
    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    /**
     * Set in setArguments. It supplies the ids sent by generalParam, and its page is reset to 1
     * before the comment list is reloaded after a successful create.
     */
    CommentBody commentBody;
    String id;
    @BindView(R.id.commentRating)
    RatingBar mCommentRating;
    @BindView(R.id.commentScore)
    TextView mCommentScore;
    @BindView(R.id.comemnt)
    CheckedTextView mComemnt;
    @BindView(R.id.contentInput)
    ClearEditText mContentInput;
    @BindView(R.id.typeFriend)
    CheckedTextView mTypeFriend;
    @BindView(R.id.typeBusiness)
    CheckedTextView mTypeBusiness;
    @BindView(R.id.typeLovers)
    CheckedTextView mTypeLovers;
    @BindView(R.id.typeFamily)
    CheckedTextView mTypeFamily;
    @BindView(R.id.typeAlone)
    CheckedTextView mTypeAlone;
    @BindView(R.id.typeGenerations)
    CheckedTextView mTypeGenerations;
    @BindView(R.id.typeOther)
    CheckedTextView mTypeOther;
    @BindView(R.id.imgLayout)
    FlexboxLayout mImgLayout;
    @BindView(R.id.publish)
    TextView mPublish;
    @BindView(R.id.anonymous)
    CheckedTextView mAnonymous;

    /**
     * Rebuilt by getOptions. option(position) indexes this same list, so the two must agree on
     * order.
     */
    List<KeyValue> optionItems = new ArrayList<KeyValue>();

    /**
     * A score out of 10, shown as half as many stars. It starts at 10 and afterwards is only set
     * from the int passed to onComment.
     */
    float score = 10;
    /**
     * 0 means not recommended; any other value is shown as recommended.
     */
    int recommend = 1;
    /**
     * Holds the tag of the last clicked travel-type view; "0" until one is chosen.
     */
    String travelType = "0";
    String anonymous = "0";
    List<Uri> imageUris = new ArrayList<Uri>();

    CommentSatisfactionFloat satisfactionFloat;
    CommentPresenter presenter = new CommentPresenter(CommentOnFragment.class);

    /**
     * Cursor into imageUris for the upload chain; sb collects the uploaded results separated by
     * commas.
     */
    int fileIndex = 0;
    StringBuffer sb = new StringBuffer();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_comment_on, null);
        unbinder = ButterKnife.bind(this, view);

        // Registers before setUp so the reply to the custom-fields request has a subscriber;
        // onDestroyView unregisters.
        TourEvent.getInstance().regist(this);

        // A clickable root consumes touches so they do not reach views behind this fragment.
        view.setClickable(true);

        setUp();
        return view;
    }

    private void setUp() {

        update();

        initImglayout();

        // The reply arrives as "commentCustomFields", which creates and shows the satisfaction
        // popup.
        presenter.actionCustomFields(commentBody.categoryId);
    }

    private void update() {
        // Stars are half the score, e.g. 10 gives 5 stars and 7 gives 3.5.
        mCommentRating.setStar(score / 2);

        String scoreString = getString(R.string.commentScores);
        mCommentScore.setText(String.format(scoreString, score));

        if (recommend == 0) {
            mComemnt.setChecked(false);
            mComemnt.setText(R.string.commentBad);
        } else {
            mComemnt.setChecked(true);
            mComemnt.setText(R.string.commentGood);
        }
    }

    /**
     * Rebuilds the whole row from imageUris, one thumbnail per Uri, and always adds the add-photo
     * tile last.
     */
    private void initImglayout() {
        mToolBar.setToolBarLinstener(this);

        int margin = Utils.dip2px(getContext(), 5);

        mImgLayout.removeAllViews();

        int size = imageUris.size();
        for (int i = 0; i < size; i++) {
            final Uri uri = imageUris.get(i);

            // 图片展示
            final View view = View.inflate(getContext(), R.layout.view_img, null);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageView delete = (ImageView) view.findViewById(R.id.delete);

            img.setImageURI(imageUris.get(i));

            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);

            // Deletion removes the Uri and its view in place without a rebuild, so the add tile
            // stays at the end.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageUris.remove(uri);
                    mImgLayout.removeView(view);
                }
            });

            mImgLayout.addView(view, params);
        }

        // The add tile has a fixed 60dp square size; thumbnails wrap their content.
        ImageView imageView = new ImageView(getContext());
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        params.setHeight(Utils.dip2px(getContext(), 60));
        params.setWidth(Utils.dip2px(getContext(), 60));
        params.setMargins(margin, margin, margin, margin);

        imageView.setImageResource(R.mipmap.product_details_add_photos);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCapture();
            }
        });

        mImgLayout.addView(imageView, params);
    }

    private void showCapture() {

        // Posts a request for an item dialog with this fragment as its callback; getOptions
        // supplies the entries and option handles the pick.
        TourEventEntity<PickerTool.ItemOptionCallback> eventEntity = new TourEventEntity<>("showItemDialog", this, null);
        TourEvent.getInstance().post(eventEntity);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // args must be non-null and carry the CommentBody under "data".
        commentBody = args.getParcelable("data");
    }

    /**
     * Dispatches on the event tag. MAIN delivery lets each branch touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {

        if (eventEntity.tag.equals("commentCustomFields")) {
            List customs = (List) eventEntity.data;
            satisfactionFloat = new CommentSatisfactionFloat(getActivity());
            satisfactionFloat.setOnCommentListener(this);
            satisfactionFloat.init();
            satisfactionFloat.showPopupWindow();
        } else if (eventEntity.tag.equals("commentPickPhoto")) {
            // Each picked path is parsed and appended, then the row is rebuilt so new thumbnails
            // come before the add tile.
            List<String> paths = (List<String>) eventEntity.data;
            for (String path : paths) {
                Uri uri = Uri.parse(path);
                imageUris.add(uri);
            }
            initImglayout();
        } else if (eventEntity.tag.equals("uploadImgOver")) {
            String pics = (String) eventEntity.data;
            presenter.actionCreate(generalParam(pics));
        } else if (eventEntity.tag.equals("commentCreateSuccess")) {
            commentBody.page = 1;
            presenter.actionComments(commentBody);
            getActivity().onBackPressed();
        } else if (eventEntity.tag.equals("commentFileUploadSuccess")) {
            String result = (String) eventEntity.data;
            sb.append(result).append(",");
            fileIndex++;
            if (fileIndex < imageUris.size()) {
                presenter.actionUploadImg(imageUris.get(fileIndex).getPath());
            } else {
                // 删除字串中最后一个','
                sb.setLength(sb.length() - 1);
                presenter.actionCreate(generalParam(sb.toString()));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    /**
     * Text under 10 characters only shows a tip. With photos, the cursor and buffer are reset and
     * the chain starts at the first image; without photos, the comment is created with empty pics.
     */
    private void publish() {
        String input = mContentInput.getValue();
        if (input.length() < 10) {
            com.bravaria.gulltour.app.util.Utils.actionShowMessage(getString(R.string.commentTip));
        } else {
            if (imageUris.size() > 0) {

                fileIndex = 0;
                sb.setLength(0);
                presenter.actionUploadImg(imageUris.get(fileIndex).getPath());
            } else {
                presenter.actionCreate(generalParam(""));
            }
        }
    }

    /**
     * Builds the form fields for the create call. The int cast drops nothing, because score only
     * ever holds whole values.
     */
    private Map<String, String> generalParam(String pics) {
        Map<String, String> param = new ArrayMap<>();

        param.put("categoryId", commentBody.categoryId);
        param.put("objectId", commentBody.objectId);
        param.put("device", commentBody.device);
        param.put("data[anonymous]", anonymous);
        param.put("data[content]", mContentInput.getValue());
        param.put("data[score]", String.valueOf((int) score));
        param.put("data[pics]", pics);
        param.put("data[comment_type]", travelType);
        param.put("data[recommend]", String.valueOf(recommend));

        return param;
    }

    /**
     * The seven travel types act as one radio group: a click checks that view, clears the other
     * six and stores the view's tag as travelType.
     */
    @OnClick({R.id.commentLayout, R.id.typeFriend, R.id.typeBusiness, R.id.typeLovers,
            R.id.typeFamily, R.id.typeAlone, R.id.typeGenerations, R.id.typeOther,
            R.id.anonymous, R.id.publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentLayout:
                // The popup exists only after the custom-fields reply has arrived, so earlier taps
                // do nothing.
                if (satisfactionFloat != null) {
                    satisfactionFloat.showPopupWindow();
                }
                break;
            case R.id.typeFriend:
                mTypeFriend.setChecked(true);
                mTypeBusiness.setChecked(false);
                mTypeLovers.setChecked(false);
                mTypeFamily.setChecked(false);
                mTypeAlone.setChecked(false);
                mTypeGenerations.setChecked(false);
                mTypeOther.setChecked(false);
                travelType = (String) view.getTag();
                break;
            case R.id.typeBusiness:
                mTypeFriend.setChecked(false);
                mTypeBusiness.setChecked(true);
                mTypeLovers.setChecked(false);
                mTypeFamily.setChecked(false);
                mTypeAlone.setChecked(false);
                mTypeGenerations.setChecked(false);
                mTypeOther.setChecked(false);
                travelType = (String) view.getTag();
                break;
            case R.id.typeLovers:
                mTypeFriend.setChecked(false);
                mTypeBusiness.setChecked(false);
                mTypeLovers.setChecked(true);
                mTypeFamily.setChecked(false);
                mTypeAlone.setChecked(false);
                mTypeGenerations.setChecked(false);
                mTypeOther.setChecked(false);
                travelType = (String) view.getTag();
                break;
            case R.id.typeFamily:
                mTypeFriend.setChecked(false);
                mTypeBusiness.setChecked(false);
                mTypeLovers.setChecked(false);
                mTypeFamily.setChecked(true);
                mTypeAlone.setChecked(false);
                mTypeGenerations.setChecked(false);
                mTypeOther.setChecked(false);
                travelType = (String) view.getTag();
                break;
            case R.id.typeAlone:
                mTypeFriend.setChecked(false);
                mTypeBusiness.setChecked(false);
                mTypeLovers.setChecked(false);
                mTypeFamily.setChecked(false);
                mTypeAlone.setChecked(true);
                mTypeGenerations.setChecked(false);
                mTypeOther.setChecked(false);
                travelType = (String) view.getTag();
                break;
            case R.id.typeGenerations:
                mTypeFriend.setChecked(false);
                mTypeBusiness.setChecked(false);
                mTypeLovers.setChecked(false);
                mTypeFamily.setChecked(false);
                mTypeAlone.setChecked(false);
                mTypeGenerations.setChecked(true);
                mTypeOther.setChecked(false);
                travelType = (String) view.getTag();
                break;
            case R.id.typeOther:
                mTypeFriend.setChecked(false);
                mTypeBusiness.setChecked(false);
                mTypeLovers.setChecked(false);
                mTypeFamily.setChecked(false);
                mTypeAlone.setChecked(false);
                mTypeGenerations.setChecked(false);
                mTypeOther.setChecked(true);
                travelType = (String) view.getTag();
                break;
            case R.id.anonymous:
                // Toggles first, then maps the new checked state to "1" or "0".
                mAnonymous.toggle();
                if (mAnonymous.isChecked()) {
                    anonymous = "1";
                } else {
                    anonymous = "0";
                }
                break;
            case R.id.publish:
                publish();
                break;
        }
    }

    @Override
    public void onComment(int score, int recommend) {
        this.score = score;
        this.recommend = recommend;
        update();
    }

    @Override
    public List<KeyValue> getOptions() {
        // Cleared before refilling so repeated dialogs do not duplicate entries. Keys "1" and "2"
        // are the values option tests.
        optionItems.clear();
        KeyValue takePhoto = new KeyValue(String.valueOf(1), getString(R.string.takePhoto));
        KeyValue pickAlbum = new KeyValue(String.valueOf(2), getString(R.string.pickPhoto));
        optionItems.add(takePhoto);
        optionItems.add(pickAlbum);
        return optionItems;
    }

    @Override
    public int canvasItemColor() {
        // ARGB colour for the dialog's item text; canvasCancelColor gives the one for the cancel
        // entry.
        return 0xFF20B9E7;
    }

    @Override
    public int canvasCancelColor() {
        return 0xFF888888;
    }

    @Override
    public void option(int position) {
        // Maps the position back through optionItems. Key 1 opens the selector with the camera
        // shown (request code 1), and key 2 opens it without the camera (request code 2), both
        // started on the host activity.
        KeyValue keyValue = optionItems.get(position);
        if (Integer.parseInt(keyValue.key) == 1) {
            // 拍照
            MultiImageSelector.create()
                    .showCamera(true)
                    .start(getActivity(), 1);
        } else if (Integer.parseInt(keyValue.key) == 2) {
            // 相册选取
            MultiImageSelector.create()
                    .showCamera(false)
                    .start(getActivity(), 2);
        }
    }
}
