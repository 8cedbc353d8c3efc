/*
 * Shows a two-column grid of remote images, with a toolbar title, and opens a picture dialog on
 * the tapped image. The title and image list come from the fragment arguments, read in
 * setArguments. onCreateView then binds the views and calls setUp, which reads those same fields,
 * so the arguments must be set before the view is created. The adapter and the dialog are both
 * given the one images list.
 */
package com.bravaria.gulltour.hotel.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;
import cn.ralvonia.imageswitcher.widget.PictureShowDialog;

import com.qualevel.functional.image.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.config.ActivityUtils;
import com.bravaria.gulltour.app.widget.TourToolBar;

import java.util.ArrayList;
import java.util.List;

public class ImageFragemnt extends BaseFragment {
    @BindView(R.id.dateView)
    RecyclerView mDateView;
    @BindView(R.id.toolbar)
    TourToolBar mToolbar;
    Unbinder unbinder;

    /**
     * Grid adapter; its data is the list held in images.
     */
    Adapter mAdapter;
    String title;
    /**
     * Replaced wholesale by setArguments with the "data" string list. The empty list only applies
     * if setArguments is never called.
     */
    List<String> images = new ArrayList<>();
    PictureShowDialog mPictureShowDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the layout root's own layout params are not applied here.
        View view = inflater.inflate(R.layout.fm_images, null);
        unbinder = ButterKnife.bind(this, view);
        // Makes the root consume taps on empty areas instead of letting them reach views
        // underneath.
        view.setClickable(true);

        setUp();

        return view;
    }

    private void setUp() {
        mToolbar.setToolBarLinstener(this);

        // Two columns that scroll vertically.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDateView.setLayoutManager(manager);

        // The adapter takes whatever list images refers to at this moment.
        mAdapter = new Adapter(images);

        mPictureShowDialog = new PictureShowDialog(getContext());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Passes the full list plus the tapped position, so the dialog opens on that image
                // with the others loaded too.
                mPictureShowDialog.loadRemoteImage(images, getContext(), position);
                mPictureShowDialog.stopAutoRotation();
                mPictureShowDialog.show();
            }
        });
        mDateView.setAdapter(mAdapter);

        // The title comes from the "text" argument.
        mToolbar.setTitleText(title);
        mToolbar.update();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        title = args.getString("text");
        images = args.getStringArrayList("data");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound view fields once the view is gone.
        unbinder.unbind();
    }

    /**
     * Binds each URL string to one square image cell.
     */
    class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public Adapter(@Nullable List<String> data) {
            super(data);
            // The item layout is assigned through the field because this constructor receives only
            // the data.
            mLayoutResId = R.layout.adapter_image_item;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.image);
            // Each cell is a square half of the width held by ActivityUtils. For example, a width
            // of 1080 gives 540 by 540. LinearLayout params are used, so the image's parent is
            // expected to be a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ActivityUtils.getInstance().width / 2, ActivityUtils.getInstance().width / 2);
            imageView.setLayoutParams(params);

            // Loads the URL in item into the cell through the shared image loader.
            ImageUtils.getInstance().intoImageWithCache(ImageFragemnt.this.getContext(), imageView, item);
        }
    }
}
