/*
 * Shows the chosen tickets, one bordered row each with date, description, price and a delete icon.
 * One list backs the rows one to one: setData replaces it, addItem merges into it and getData
 * hands it out. Tapping a row's delete icon tells the optional listener, then drops that entry and
 * redraws.
 */
package com.bravaria.gulltour.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.order.TicketEntity;

import java.util.ArrayList;

public class BorderTicketAdapter extends RecyclerView.Adapter {

    /**
     * This list object is shared with whoever passed it to setData or got it from getData, so a
     * change on either side shows on the next redraw.
     */
    private ArrayList<TicketEntity> tickets = new ArrayList<>();
    private onDeletListener listener;
    private Context mContext;

    public BorderTicketAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<TicketEntity> list){
        this.tickets = list;
    }

    public void setOnDeletListener(onDeletListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int margin = Utils.dip2px(mContext, 10);
        // Inflating with a null parent drops the root's own layout params, so full width and the
        // margin from dip2px of 10 are set by hand below.
        View rootView = View.inflate(mContext, R.layout.adapter_selected_ticket_item, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        rootView.setLayoutParams(layoutParams);
        //设置边框
        rootView.setBackgroundResource(R.drawable.gray_line_border_shape);
        return new VH(rootView);
    }

    /**
     * Merges by ticket id: an entry with the same id gains the new count, for example 2 plus 3
     * gives 5, and nothing is appended. No redraw is requested, so the caller must notify the
     * adapter.
     */
    public void addItem(TicketEntity entity){
        for (TicketEntity ticket : tickets) {
            if(ticket.ticket.getId().equals(entity.ticket.getId())) {
                ticket.count += entity.count;
                return;
            }
        }
        tickets.add(entity);
    }

    public ArrayList<TicketEntity> getData() {
        return tickets;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        final TicketEntity ticket = tickets.get(position);
        vh.ticketDate.setText(com.bravaria.gulltour.app.util.Utils.formatDate(ticket.ticket.getDate(), 0));
        vh.ticketType.setText(ticket.description);
        vh.ticketPrice.setText(com.bravaria.gulltour.app.util.Utils.generalPayOnlineString(mContext,
                com.bravaria.gulltour.app.util.Utils.getCurrency(), ticket.ticket.getPrice(), ticket.count));

        vh.ticketDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before removal, so it still sees the entry in the list.
                if(null != listener){
                    listener.onDelet();
                }
                // Removes the entry captured at bind time, not the one at the current position, so
                // the right row goes even if positions shifted.
                tickets.remove(ticket);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    class VH extends RecyclerView.ViewHolder{

        @BindView(R.id.ticketDate) TextView ticketDate;
        @BindView(R.id.ticketType) TextView ticketType;
        @BindView(R.id.ticketPrice) TextView ticketPrice;
        @BindView(R.id.ticketDelet) ImageView ticketDelet;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface  onDeletListener{
        void onDelet();
    }
}
