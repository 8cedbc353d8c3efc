/*
 * Popup filter built over one Category tree, with state kept in two positions. Tapping a category
 * row sets mGroup and clears mChild. The right list always shows children() of the current mGroup,
 * and both lists compare mGroup and mChild at bind time to mark the checked row. init builds the
 * adapters and the sure/reset handlers on its first call and only redraws on later calls, so
 * set(group, child) takes effect at the next init.
 */
package com.bravaria.gulltour.product.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.TourWindow;
import com.bravaria.gulltour.product.mvp.model.Category;

import java.util.ArrayList;

/**
 * Category filter of the product list: categories on the left, the chosen category's
 * subcategories on the right. Tapping a checked row unchecks it. Confirm reports the chosen ids,
 * null for none; reset reports (null, null).
 */
public class ProductCategoryFloat extends TourWindow {

    public interface OnCategoryListenner {
        void onConfirm(String category, String subcategory);
    }

    /**
     * Optional: confirm and reset still dismiss the window when it is null.
     */
    private OnCategoryListenner listenner;

    public void setOnCategoryListenner(OnCategoryListenner listenner) {
        this.listenner = listenner;
    }

    private ArrayList<Category> categories;
    /**
     * Positions in categories and in the chosen category's children; -1 means nothing chosen.
     */
    private int mGroup = -1;
    /**
     * Position within children(), so it only has meaning for the current mGroup.
     */
    private int mChild = -1;
    private Adapter groupAdapter;
    private Adapter childAdapter;

    /**
     * The list is not copied; binding and confirm read it each time, so later changes show up at
     * the next redraw.
     */
    public ProductCategoryFloat(Activity context, ArrayList<Category> categories) {
        super(context);
        this.categories = categories;
    }

    /**
     * Checks the category at group and its subcategory at child (-1 for none) before init shows
     * them.
     */
    public void set(int group, int child) {
        // No range check here. children() and confirm check bounds, and the adapters only compare
        // positions, so an out-of-range value checks no row.
        mGroup = group;
        mChild = child;
    }

    private ArrayList<Category> children() {
        // Returns an empty list when no category is chosen (-1), when the index is past the end,
        // or when the category has null children, so the right list shows no rows instead of
        // failing.
        if (mGroup < 0 || mGroup >= categories.size() || categories.get(mGroup).children == null) {
            return new ArrayList<>();
        }
        return categories.get(mGroup).children;
    }

    @Override
    protected Animation initShowAnimation() {
        // Runs for 500 ms on the view that initAnimaView returns, the whole popup view.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, 1f);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View getClickToDismissView() {
        // The layout's root view is handed to TourWindow as the click-to-dismiss view.
        return getPopupWindowView().findViewById(R.id.root);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.view_product_category_float);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView();
    }

    @Override
    public void init() {
        // init can run on every show. Only the first call creates the adapters and handlers; later
        // calls redraw both lists so a set() made in between is shown.
        if (groupAdapter == null) {
            groupAdapter = new Adapter(true);
            childAdapter = new Adapter(false);
            RecyclerView groupList = (RecyclerView) getPopupWindowView().findViewById(R.id.categoryList);
            groupList.setLayoutManager(new LinearLayoutManager(mActivity));
            groupList.setAdapter(groupAdapter);
            RecyclerView childList = (RecyclerView) getPopupWindowView().findViewById(R.id.subcategoryList);
            childList.setLayoutManager(new LinearLayoutManager(mActivity));
            childList.setAdapter(childAdapter);
            setViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listenner != null) {
                        // Example: categories with ids 5 and 8 and mGroup 1 give "8"; mGroup -1
                        // gives null.
                        String category = mGroup >= 0 && mGroup < categories.size() ? String.valueOf(categories.get(mGroup).id) : null;
                        // The bounds come from the current group's children; with no group chosen,
                        // children() is empty and subcategory is null.
                        String subcategory = mChild >= 0 && mChild < children().size() ? String.valueOf(children().get(mChild).id) : null;
                        listenner.onConfirm(category, subcategory);
                    }
                    dismiss();
                }
            }, getPopupWindowView().findViewById(R.id.sure));
            setViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The state is cleared and both lists redrawn before dismissing, so the next
                    // show opens with nothing checked.
                    mGroup = -1;
                    mChild = -1;
                    groupAdapter.notifyDataSetChanged();
                    childAdapter.notifyDataSetChanged();
                    if (listenner != null) {
                        listenner.onConfirm(null, null);
                    }
                    dismiss();
                }
            }, getPopupWindowView().findViewById(R.id.reset));
        } else {
            groupAdapter.notifyDataSetChanged();
            childAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One adapter class for both lists; group tells which one it fills.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.VH> {
        private boolean group;

        Adapter(boolean group) {
            this.group = group;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout's own root params are not applied; the next
            // line sets match_parent width (-1) and wrap_content height (-2).
            View view = View.inflate(mActivity, R.layout.adapter_product_position_item, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, final int position) {
            // The child adapter calls children() on each bind, so after mGroup changes,
            // notifyDataSetChanged shows the new group's subcategories.
            final Category category = group ? categories.get(position) : children().get(position);
            holder.location.setText(category.name);
            // The checked row is shown through the activated state. Example: the group list binds
            // position 3 while mGroup is 3, so that row is activated.
            holder.location.setActivated(position == (group ? mGroup : mChild));
            holder.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (group) {
                        // another category drops the subcategory chosen under the old one
                        mGroup = mGroup == position ? -1 : position;
                        mChild = -1;
                        groupAdapter.notifyDataSetChanged();
                        childAdapter.notifyDataSetChanged();
                    } else {
                        // Tapping the checked subcategory again unchecks it: with mChild 2, a tap
                        // on row 2 sets -1. Only the right list is redrawn.
                        mChild = mChild == position ? -1 : position;
                        childAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Both counts are read live, so the right list shrinks to zero when no category is
            // chosen.
            return group ? categories.size() : children().size();
        }

        class VH extends RecyclerView.ViewHolder {
            TextView location;

            VH(View itemView) {
                super(itemView);
                location = (TextView) itemView.findViewById(R.id.location);
            }
        }
    }
}
