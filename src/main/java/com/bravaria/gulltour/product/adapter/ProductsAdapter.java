/*
 * Shows a list of product summaries in a RecyclerView, one fixed-height row per item. setData
 * replaces the list and addData appends to it, and both redraw the whole list. onBindViewHolder
 * fills each row from its ProductsItemData. It also sets a click listener that posts a
 * "goDetailProduct" event through TourEvent, carrying a Recommendation that holds only the product
 * id.
 */
package com.bravaria.gulltour.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.qualevel.functional.tool.Utils;
import com.hedgehog.ratingbar.RatingBar;
import com.bravaria.gulltour.home.mvp.model.Recommendation;
import com.bravaria.gulltour.product.mvp.model.ProductSeries;
import com.bravaria.gulltour.product.mvp.model.ProductsItemData;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter keeps its own list and copies callers' items into it, so later changes to the
     * caller's list do not reach it.
     */
    private List<ProductsItemData> mData = new ArrayList<>();

    public ProductsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so the result holds only the new items, and an empty list empties the
     * view.
     */
    public void setData(List<ProductsItemData> data) {
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after existing items, e.g. for a next page, and refreshes every row rather than only
     * the inserted range.
     */
    public void addData(List<ProductsItemData> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row has no layout params of its own. The next lines
        // supply full width and a 100dp height converted to pixels.
        View view = View.inflate(context, R.layout.product_item, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 100));
        view.setLayoutParams(params);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Safe cast because onCreateViewHolder only ever returns VH.
        VH holder = (VH) holder1;
        final ProductsItemData data = mData.get(position);
        holder.productTitle.setText(data.getTitle());
        ImageUtils.getInstance().intoImageWithCache(context, holder.productImg, data.getThumb());
        holder.productOff.setText(data.getDiscount());
        holder.productPosition.setText(data.getDestination());
        // The currency symbol and two spaces go in as a prefix, with the price passed separately
        // to generalPrice for formatting.
        holder.productPrice.setText(com.bravaria.gulltour.app.util.Utils.generalPrice(data.getCurrency_symbol() + "  ", data.getPrice()));
        holder.scores.setText(data.getRating() + context.getString(R.string.scores));
        // Rating is halved to fit the star bar, e.g. "8.6" gives 4.3 stars. A null or non-numeric
        // rating throws from parseFloat and breaks binding.
        holder.ratingBar.setStar(Float.parseFloat(data.getRating()) / 2);
        holder.productSell.setText(context.getString(R.string.sales) + data.getSales_count());
        holder.originallyPrice.setText(data.getOriginal_price());
        // setFlags replaces every existing paint flag, leaving only anti-aliasing and
        // strike-through for the old price.
        holder.originallyPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // A new listener is set on each bind, so a recycled row always opens the item it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Recommendation item = new Recommendation();
                item.setId(data.getId());
                TourEventEntity<ProductSeries> entity = new TourEventEntity<>("goDetailProduct", item, null);
                TourEvent.getInstance().post(entity);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Fields are filled by ButterKnife.bind from the row layout ids and must stay non-private for
     * that.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.productImg)
        ImageView productImg;
        @BindView(R.id.productOff)
        TextView productOff;
        @BindView(R.id.productTitle)
        TextView productTitle;
        @BindView(R.id.productSell)
        TextView productSell;
        @BindView(R.id.productPosition)
        TextView productPosition;
        @BindView(R.id.productPrice)
        TextView productPrice;
        @BindView(R.id.scores)
        TextView scores;
        @BindView(R.id.originallyPrice)
        TextView originallyPrice;
        @BindView(R.id.productCommentScore)
        RatingBar ratingBar;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
