/*
 * Draws one cell per Forecast. setmRecommendations swaps the list in and redraws. onBindViewHolder
 * writes the day, the weather text and a temperature string built from low, a connector string,
 * high and a centigrade string.
 */
package com.bravaria.gulltour.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.home.mvp.model.Forecast;

import java.util.ArrayList;
import java.util.List;

/**
 * Forecast strip of the weather screen: one column per day with the day, its weather and the
 * low~high temperature.
 */
public class RecommendationWeatherAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount is 0 before the first setmRecommendations.
     */
    private List<Forecast> mForecasts = new ArrayList<>();
    private Context mContext;

    public RecommendationWeatherAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the shown days and refreshes the strip.
     */
    public void setmRecommendations(List<Forecast> forecasts) {
        // Keeps the caller's list itself rather than a copy, so the caller's later changes appear
        // on the next redraw.
        this.mForecasts = forecasts;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, and unlike FindGroupListAdapter no layout params are set
        // here.
        View view = View.inflate(mContext, R.layout.adapter_weather_item, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        Forecast forecast = mForecasts.get(position);
        vh.day.setText(forecast.getDay());
        vh.text.setText(forecast.getText());
        // Example: low 12, high 20, connector "~" and centigrade "℃" give "12~20℃".
        vh.temperature.setText(forecast.getLow() + mContext.getString(R.string.connect_symbol) + forecast.getHigh() + mContext.getString(R.string.centigrade_symbol));
    }

    @Override
    public int getItemCount() {
        return mForecasts.size();
    }

    class VH extends RecyclerView.ViewHolder {
        TextView day;
        TextView text;
        TextView temperature;

        public VH(View itemView) {
            super(itemView);
            // The three views are looked up once per holder and reused on every bind.
            day = (TextView) itemView.findViewById(R.id.weatherDay);
            text = (TextView) itemView.findViewById(R.id.weatherDesc);
            temperature = (TextView) itemView.findViewById(R.id.weatherTemperature);
        }
    }
}
