/*
 * Lists the tickets already added under a header row that shows the alreadyAdd text. An empty list
 * gives no rows at all, header included; otherwise row 0 is the header and row n shows entry n-1.
 * addItem merges tickets by id or, given null, empties the list, and a row's delete icon removes
 * its entry and redraws.
 */
package com.bravaria.gulltour.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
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

public class TicketAdapter extends RecyclerView.Adapter {

    private ArrayList<TicketEntity> tickets = new ArrayList<>();
    private Context mContext;

    /**
     * Instance constants, not static ones; getItemViewType returns them, and onCreateViewHolder
     * builds an item row for any value but TYPE_HEADER.
     */
    public final int TYPE_HEADER = 1;
    public final int TYPE_ITEM = 2;

    public TicketAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<TicketEntity> list){
        this.tickets = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int margin = Utils.dip2px(mContext, 10);
        RecyclerView.ViewHolder viewHolder = null;

        if(viewType == TYPE_HEADER){
            // The header is a TextView built in code, padded by the same margin; its text is set
            // once here and never bound.
            TextView textView = new TextView(mContext);
            textView.setPadding(margin, margin, margin, margin);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setText(R.string.alreadyAdd);
            textView.setTextColor(mContext.getResources().getColor(R.color.tour_blue));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            viewHolder = new Header(textView);
        }else {
            View rootView = View.inflate(mContext, R.layout.adapter_selected_ticket_item, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin, margin, margin, margin);
            rootView.setLayoutParams(layoutParams);
            viewHolder = new VH(rootView);
        }
        return viewHolder;
    }

    public void addItem(TicketEntity entity){
        // A null entity clears every ticket; no redraw follows, so the caller must notify.
        if(null == entity){
            tickets.clear();
        }else{
            for (TicketEntity ticket : tickets) {
                if(ticket.ticket.getId().equals(entity.ticket.getId())) {
                    ticket.count += entity.count;
                    return;
                }
            }
            tickets.add(entity);
        }
    }

    public ArrayList<TicketEntity> getData() {
        return tickets;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header, so only item rows are bound, shifted by one: with three
        // tickets, positions 1 to 3 read entries 0 to 2.
        if(position>0){
            VH vh = (VH) holder;
            final TicketEntity ticket = tickets.get(position-1);
            vh.ticketDate.setText(com.bravaria.gulltour.app.util.Utils.formatDate(ticket.ticket.getDate(), 0));
            vh.ticketType.setText(ticket.description);
            vh.ticketPrice.setText(com.bravaria.gulltour.app.util.Utils.generalPayOnlineString(mContext,
                    com.bravaria.gulltour.app.util.Utils.getCurrency(), ticket.ticket.getPrice(), ticket.count));
            vh.ticketDelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing the last entry drops the row count to 0, so the header vanishes in
                    // the same redraw.
                    tickets.remove(ticket);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0 comes back only when the list is empty, and then getItemCount is 0 so no position is
        // asked for.
        return getItemCount() > 0 ? (position == 0 ? TYPE_HEADER : TYPE_ITEM) : 0;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, but only with at least one ticket: 3 tickets give 4 rows,
        // none give 0.
        return tickets.size() == 0 ? 0 : tickets.size() + 1;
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

    class Header extends RecyclerView.ViewHolder{

        public Header(View itemView) {
            super(itemView);
        }
    }

}
