/*
 * A drop-down popup that offers two independent filter groups, sort order (popularity, newest,
 * sales) and promotion (offer, full cut, return coin). Each group allows at most one checked item
 * and may also be left empty. The chosen item of each group is kept in order and promotion as the
 * clicked view's tag string. These fields outlive the ViewHolder that init builds, so a later init
 * on the same instance re-checks the matching views. Sure sends both values to the listener, reset
 * clears everything and sends nulls, and both then dismiss the popup.
 */
package com.bravaria.gulltour.product.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.TourWindow;

public class ProductSequenceFloat extends TourWindow {
    /**
     * sort and active are the checked views' tag strings, and either is null when nothing in that
     * group is checked.
     */
    public interface OnSequenceListenner{
        public void onConfirm(String sort,String active);
    }
    /**
     * May stay null, and both callers check for it before calling onConfirm.
     */
    OnSequenceListenner listenner;
    public void setOnSequenceListenner(OnSequenceListenner listenner){
           this.listenner = listenner;
    }
    public ProductSequenceFloat(Activity context) {
        super(context);
    }

    public ProductSequenceFloat(Activity context, int w, int h) {
        super(context, w, h);
    }

    @Override
    protected Animation initShowAnimation() {
        // The four-float constructor takes absolute pixel offsets, so x stays at 0 while y moves
        // from 0 to 1 pixel over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(0f,0f,0f,1f);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public void showOnDown(View mPopupView) {
        super.showOnDown(mPopupView);
        setRelativeToAnchorView(true);
    }
    @Override
    public View getClickToDismissView() {
       // Returns null if the popup layout has no view with id root.
       return  getPopupWindowView().findViewById(R.id.root);
    }
    /**
     * Tag of the checked sort view, or null. promotion below plays the same role for the promotion
     * group.
     */
    String order = null;
    String promotion = null;
    @Override
    public void init() {
        final ViewHolder vh = new ViewHolder(getPopupWindowView());
        // A saved tag must match a view tag in the popup layout, because findViewWithTag returns
        // null when nothing matches and setChecked would then throw.
        if (order!=null)
            vh.findViewWithTag(order).setChecked(true);
        if (promotion!=null)
            vh.findViewWithTag(promotion).setChecked(true);
        // Makes the three sort views behave as a single choice that can be unset. Example:
        // popularity is checked and sales is clicked, so sales toggles on, popularity and newest
        // are unchecked, and order becomes the sales tag. Clicking sales again toggles it off and
        // sets order to null.
        View.OnClickListener orderListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 switch (v.getId()){
                     case R.id.popularity:
                         vh.popularity.toggle();
                         if (vh.popularity.isChecked()) {
                             vh.newest.setChecked(false);
                             vh.sales.setChecked(false);
                             // The view's tag must be a String, or this cast throws
                             // ClassCastException.
                             order = (String) v.getTag();
                         }else{
                             order = null;
                         }
                         break;
                     case R.id.newest:
                         vh.newest.toggle();
                         if (vh.newest.isChecked()) {
                             vh.popularity.setChecked(false);
                             vh.sales.setChecked(false);
                             order = (String) v.getTag();
                         }else{
                             order = null;
                         }
                         break;
                     case R.id.sales:
                         vh.sales.toggle();
                         if (vh.sales.isChecked()) {
                             vh.popularity.setChecked(false);
                             vh.newest.setChecked(false);
                             order = (String) v.getTag();
                         }else{
                             order = null;
                         }
                         break;
                 }
            }
        };
        // Applies the same single-choice-or-none rule to the promotion views, and never touches
        // order or the sort views.
        View.OnClickListener activeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.offer:
                        vh.offer.toggle();
                        if (vh.offer.isChecked()) {
                            vh.fullcut.setChecked(false);
                            vh.returnCoin.setChecked(false);
                            promotion = (String) v.getTag();
                        }else{
                            promotion = null;
                        }
                        break;
                    case R.id.fullcut:
                        vh.fullcut.toggle();
                        if (vh.fullcut.isChecked()) {
                            vh.offer.setChecked(false);
                            vh.returnCoin.setChecked(false);
                            promotion = (String) v.getTag();
                        }else{
                            promotion = null;
                        }
                        break;
                    case R.id.returnCoin:
                        vh.returnCoin.toggle();
                        if (vh.returnCoin.isChecked()) {
                            vh.offer.setChecked(false);
                            vh.fullcut.setChecked(false);
                            promotion = (String) v.getTag();
                        }else {
                            promotion = null;
                        }
                        break;
                }
            }
        };
        // Each group shares one listener that tells views apart by id, so a new view in a group
        // also needs a case in that listener's switch.
        setViewClickListener(activeListener,vh.returnCoin,vh.fullcut,vh.offer);
        setViewClickListener(orderListener,vh.popularity,vh.newest,vh.sales);
        setViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Sends the current selection, where either value may be null, and dismisses
                    // even when no listener is set.
                    if (listenner!=null){
                        listenner.onConfirm(order,promotion);
                    }
                dismiss();
            }
        },vh.sure);
        setViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Unchecks all six views and nulls both fields before notifying, so the listener
                 // receives (null, null) and the next init starts with nothing checked.
                 vh.sales.setChecked(false);
                 vh.offer.setChecked(false);
                 vh.popularity.setChecked(false);
                 vh.fullcut.setChecked(false);
                 vh.newest.setChecked(false);
                 vh.returnCoin.setChecked(false);
                order = null;
                promotion = null;
                if (listenner!=null){
                    listenner.onConfirm(order,promotion);
                }
                dismiss();
            }
        },vh.reset);
    }


    @Override
    public View onCreatePopupView() {
        // Inflates the popup content whose ids and tags the ViewHolder and the tag lookups depend
        // on.
        View view = createPopupById(R.layout.view_product_order_float);
        return view;
    }

    @Override
    public View initAnimaView() {
        // The whole popup view runs the show animation.
        return getPopupWindowView();
    }

   /**
    * Holds the bound filter views plus the popup root, which is used for lookups by tag.
    */
   static class ViewHolder {
        @BindView(R.id.popularity)
        CheckedTextView popularity;
        @BindView(R.id.newest)
        CheckedTextView newest;
        @BindView(R.id.sales)
        CheckedTextView sales;
        @BindView(R.id.offer)
        CheckedTextView offer;
        @BindView(R.id.fullcut)
        CheckedTextView fullcut;
        @BindView(R.id.returnCoin)
        CheckedTextView returnCoin;
        @BindView(R.id.reset)
        TextView reset;
        @BindView(R.id.sure)
        TextView sure;


        /**
         * Kept so findViewWithTag can search the whole popup tree for a saved tag.
         */
        View view;
       CheckedTextView findViewWithTag(String tag){
           return (CheckedTextView) view.findViewWithTag(tag);
       }
        ViewHolder(View view) {
            this.view = view;
            // Fills the annotated fields through ProductSequenceFloat$ViewHolder_ViewBinding, and
            // throws if any required view is missing.
            ButterKnife.bind(this,view);
        }
    }
}
