/*
 * Shows a popup window with a vertical list whose first row is "any", followed by one row per
 * category. Tapping a row dismisses the popup, stores that row's position in mPos, and passes the
 * category to the select listener, or null for "any". mPos outlives the popup, so when rows are
 * bound again the last choice is marked as activated. init builds the list on the popup view,
 * creating the adapter the first time and only refreshing it on later calls.
 */
package com.bravaria.gulltour.product.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.RecycleViewDivider;
import com.bravaria.app.widget.TourWindow;
import com.bravaria.gulltour.product.mvp.model.Category;

import java.util.ArrayList;

public class ProductPositionFloat extends TourWindow {
    private Adapter mAdapter;
    /**
     * This is the adapter position of the selected row, not a list index; 0 means "any", which is
     * the starting selection.
     */
    private int mPos = 0;


    @Override
    protected Animation initShowAnimation() {
        // This is the show animation; the four-float constructor takes absolute pixel deltas, and
        // the animation lasts 500 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, +1f);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public void showOnDown(View mPopupView) {
        super.showOnDown(mPopupView);
        setRelativeToAnchorView(true);
    }


    @Override
    public View onCreatePopupView() {
        View view = createPopupById(R.layout.view_product_position_float);
        return view;
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView();
    }

    @Override
    public void init() {

        recyclerView = (RecyclerView) getPopupWindowView().findViewById(R.id.recycler);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the list fills the popup's width and is
        // only as tall as its rows.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        recyclerView.setLayoutParams(params);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), 0, 1, getContext().getColor(R.color.order_divider));
        recyclerView.addItemDecoration(divider);
        // The adapter is created and attached on the first init; later calls only tell the
        // existing adapter that its data changed.
        if (mAdapter == null) {
            mAdapter = new Adapter();
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    RecyclerView recyclerView;
    /**
     * Read directly by the adapter; setCategories only swaps the reference, so the new list
     * appears when rows are next bound, for example after init calls notifyDataSetChanged.
     */
    private ArrayList<Category> categories;
    private Category.OnSelectListener listener;

    public ProductPositionFloat(Activity context, ArrayList<Category> categories) {
        super(context);
        this.categories = categories;
    }

    public ProductPositionFloat(Activity context, ArrayList<Category> categories, int w, int h) {
        super(context, w, h);
        this.categories = categories;
    }


    public void setOnSelectListener(Category.OnSelectListener listener) {
        this.listener = listener;
    }


    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    // first row is "any", the rest map to categories shifted by one
    class Adapter extends RecyclerView.Adapter<Adapter.VH> {
        @Override
        public Adapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mActivity, R.layout.adapter_product_position_item, null);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
            view.setLayoutParams(params);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, final int position) {
            // Row positions are one ahead of list indices: with three categories the rows are 0 to
            // 3, and row 2 shows categories.get(1).
            if (position == 0) {
                holder.location.setText(R.string.any);
                holder.location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the selection is stored and reported;
                        // "any" is reported as a null category.
                        dismiss();
                        mPos = position;
                        if (listener != null) {
                            listener.onSelect(null);
                        }
                    }
                });
            } else {
                final Category category = categories.get(position - 1);
                holder.location.setText(category.name);
                holder.location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        mPos = position;
                        if (listener != null) {
                            listener.onSelect(category);
                        }
                    }
                });
            }

            // mPos is read only here, at bind time, so a new selection appears as the activated
            // row once rows are bound again.
            if (mPos == position) {
                holder.location.setActivated(true);
            } else {
                holder.location.setActivated(false);
            }
        }

        @Override
        public int getItemCount() {
            // Adds one for the "any" row, so an empty list still shows one row; categories must
            // not be null.
            return categories.size() + 1;
        }

        class VH extends RecyclerView.ViewHolder {
            TextView location;

            public VH(View itemView) {
                super(itemView);
                // This single TextView both shows the row's label and receives the row's click
                // listener.
                location = (TextView) itemView.findViewById(R.id.location);
            }
        }
    }


}
