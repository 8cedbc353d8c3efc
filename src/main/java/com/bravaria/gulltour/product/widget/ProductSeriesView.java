/*
 * Shows a product's ticket series as a vertical list. Each row has a title, price, booking lead
 * time and an entry-type label with an icon. setUp inflates the layout, binds the RecyclerView,
 * loads the four entry-type icons once and installs the adapter. setData swaps in a new list and
 * refreshes it. Each bind reads mData, and clicks on a row's reserve button or entry-type label
 * pass that row's series to the listener.
 */
package com.bravaria.gulltour.product.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.product.mvp.model.ProductSeries;

import java.util.ArrayList;

public class ProductSeriesView extends BaseProductView{
    /**
     * onReserve fires from a row's reserve button and onChangeTicket from its entry-type label.
     * Both get the series shown in that row.
     */
    public interface OnReserveListener{
        void onReserve(ProductSeries series);
        void onChangeTicket(ProductSeries series);
    }
    @BindView(R.id.productSeries)
    RecyclerView mProductSeries;
    Adapter mAdapter;
    /**
     * Starts empty, so the adapter reports zero rows until setData is called.
     */
    ArrayList<ProductSeries> mData = new ArrayList<>();
    Drawable electronic_voucher;//电子券
    Drawable electronic_ticket;//纸质门票
    Drawable electronic_print_chg_ticket;//打印换票券
    Drawable electronic_elec_chg_ticket;//电换票


    /**
     * Stores the caller's list itself, so later edits to that list appear on the next bind.
     * mAdapter must already exist (it is created in setUp), and a null list would make
     * getItemCount throw.
     */
    public void setData(ArrayList<ProductSeries> data) {
        this. mData = data;
        mAdapter.notifyDataSetChanged();
    }
    OnReserveListener reserveListener;

    public void setReserveListener(OnReserveListener reserveListener) {
        this.reserveListener = reserveListener;
    }

    public ProductSeriesView(Context context) {
        super(context);
    }

    public ProductSeriesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductSeriesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setUp(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        View view = View.inflate(context, R.layout.widget_product_series_view,this);
        // View.inflate with this as the root attaches the layout and returns this view itself, so
        // the view's own fields are bound from its own tree.
        ButterKnife.bind(view);
        // The four icons are loaded once and shared by all rows. Their bounds are set again each
        // time a row is bound.
        electronic_voucher = context.getResources().getDrawable(R.mipmap.electronic_voucher);
        electronic_ticket = context.getResources().getDrawable(R.mipmap.electronic_ticket);
        electronic_print_chg_ticket = context.getResources().getDrawable(R.mipmap.electronic_print_chg_ticket);
        electronic_elec_chg_ticket = context.getResources().getDrawable(R.mipmap.electronic_elec_chg_ticket);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The RecyclerView stops acting as a nested-scrolling child, so it does not take part in
        // nested scrolling with an enclosing parent.
        mProductSeries.setNestedScrollingEnabled(false);
        mProductSeries.setLayoutManager(manager);
        mAdapter = new Adapter();
        mProductSeries.setAdapter(mAdapter);
    }
    class Adapter extends RecyclerView.Adapter{

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
              // A 10 dp margin, converted to pixels and applied on all four sides of each row.
              int span = Utils.dip2px(getContext(), 10);
              // The row is inflated without a parent, so its XML root layout params are not kept.
              // Width match-parent (-1) and height wrap-content (-2) are set explicitly below.
              View view = View.inflate(getContext(),R.layout.adapter_product_series_item,null);
              RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1,-2);
              params.setMargins(span,span,span,span);
              view.setLayoutParams(params);
              return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
              VH veh = (VH) holder;
              // position comes from the RecyclerView and stays below getItemCount, which is the
              // size of mData.
              final ProductSeries series = mData.get(position);
              veh.mTicketTitle.setText(series.getTitle());
              // The price text is built from the currency string plus a space as prefix, together
              // with the series price.
              veh.mTicketPrice.setText(com.bravaria.gulltour.app.util.Utils.generalPrice(com.bravaria.gulltour.app.util.Utils.getCurrency()+" ",series.getPrice()));
              String desc = getResources().getString(R.string.reserveDesc);
              // reserveDesc must have two placeholders that accept these values. pre_days is
              // passed as a string, for example 2 becomes "2", and pre_hour is passed as returned.
              veh.mReserveTime.setText(String.format(desc,series.getPre_days()+"",series.getPre_hour()));
            veh.mEnterType.setText(series.getEnter_type_text());
            // Entry types 0 to 3 map to the voucher, paper ticket, electronic exchange and print
            // exchange icons, drawn above the text. setBounds is needed because
            // setCompoundDrawables uses the drawable's own bounds. Any other value clears the icon.
            if (series.getEnter_type()==0){
                electronic_voucher.setBounds(0, 0, electronic_voucher.getMinimumWidth(),  electronic_voucher.getMinimumHeight());
                veh.mEnterType.setCompoundDrawables(null,electronic_voucher,null,null);
            }else if (series.getEnter_type()==1){
                electronic_ticket.setBounds(0, 0, electronic_ticket.getMinimumWidth(),  electronic_ticket.getMinimumHeight());
                veh.mEnterType.setCompoundDrawables(null,electronic_ticket,null,null);
            }else if (series.getEnter_type()==2){
                electronic_elec_chg_ticket.setBounds(0, 0, electronic_elec_chg_ticket.getMinimumWidth(),  electronic_elec_chg_ticket.getMinimumHeight());
                veh.mEnterType.setCompoundDrawables(null,electronic_elec_chg_ticket,null,null);
            }else if (series.getEnter_type()==3){
                electronic_print_chg_ticket.setBounds(0, 0, electronic_print_chg_ticket.getMinimumWidth(),  electronic_print_chg_ticket.getMinimumHeight());
                veh.mEnterType.setCompoundDrawables(null,electronic_print_chg_ticket,null,null);
            }else {
                veh.mEnterType.setCompoundDrawables(null,null,null,null);
            }
              // Listeners are replaced on every bind, so a recycled row reports the series it
              // shows now rather than the one it showed before.
              veh.mEnterType.setOnClickListener(new OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      if (reserveListener!=null)reserveListener.onChangeTicket(series);
                  }
              });
              veh.mReserve.setOnClickListener(new OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      if (reserveListener!=null) reserveListener.onReserve(series);
                  }
              });
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Only the default behaviour runs, and nothing is added here.
            super.onAttachedToRecyclerView(recyclerView);

        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
         /**
          * Holder for one series row, whose five TextViews are filled by ButterKnife.bind in the
          * constructor.
          */
         class VH extends RecyclerView.ViewHolder {
              @BindView(R.id.reserve)
              TextView mReserve;
              @BindView(R.id.ticketPrice)
              TextView mTicketPrice;
              @BindView(R.id.ticketTitle)
              TextView mTicketTitle;
              @BindView(R.id.reserveTime)
              TextView mReserveTime;
              @BindView(R.id.enterType)
              TextView mEnterType;
             public VH(View itemView) {
                  super(itemView);
                  ButterKnife.bind(this, itemView);
              }
          }
    }
}
