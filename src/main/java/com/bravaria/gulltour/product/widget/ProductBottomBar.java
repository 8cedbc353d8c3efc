/*
 * Bottom action bar for a product page with service, share, collect and buy buttons. setUp reads
 * each button's icon, text and color from XML attributes, then inflates and binds the layout and
 * applies them. setCollect later switches the collect button between its two looks. Taps go to an
 * optional OnProductBarListener. The collect tap reports the opposite of the stored collect flag
 * without changing it, so the caller must confirm the change with setCollect.
 */
package com.bravaria.gulltour.product.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

public class ProductBottomBar extends BaseProductView {

    @BindView(R.id.bottomBarCustomService)
    TextView mBottomBarCustomService;
    @BindView(R.id.bottomBarShare)
    TextView mBottomBarShare;
    @BindView(R.id.bottomBarCollect)
    TextView mBottomBarCollect;
    @BindView(R.id.bottomBarBuy)
    TextView mBottomBarBuy;

   /**
    * Optional; with no listener set, every button tap is ignored.
    */
   OnProductBarListener productBarListener;

    public void setProductBarListener(OnProductBarListener productBarListener) {
        this.productBarListener = productBarListener;
    }

    /**
     * These fields are assigned in setUp, which runs before field initializers, so they must stay
     * without initializers or the parsed values are lost.
     */
    int csIcon;
    String csText;
    int csTextColor;
    int shareIcon;
    String shareText;
    int shareTextColor;
    int collectIcon;
    String collectText;
    int collectTextColor;
    String buyText;
    int buyTextColor;
    int buyBg;

    public ProductBottomBar(Context context) {
        super(context);
    }

    public ProductBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductBottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Without attrs every field keeps its Java default: null texts, zero colors and zero icon
        // ids, so no top drawable is drawn.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProductBottomBar);
            // Indexes 0 to 11 address the ProductBottomBar styleable array. Each getter returns
            // the given default when the attribute is missing, and getString returns null in that
            // case.
            csIcon = typedArray.getResourceId(0, R.mipmap.product_details_service);
            csText = typedArray.getString(1);
            csTextColor = typedArray.getColor(2, Color.BLACK);
            shareIcon = typedArray.getResourceId(3, R.mipmap.product_details_share);
            shareText = typedArray.getString(4);
            shareTextColor = typedArray.getColor(5, Color.BLACK);
            collectIcon = typedArray.getResourceId(6, R.mipmap.product_details_like);
            collectText = typedArray.getString(7);
            collectTextColor = typedArray.getColor(8, Color.BLACK);
            buyBg = typedArray.getColor(11, getResources().getColor(com.bravaria.app.widget.R.color.orange));
            buyText = typedArray.getString(9);
            buyTextColor = typedArray.getColor(10, Color.WHITE);
            // Returns the TypedArray to the framework for reuse; it must not be read after this.
            typedArray.recycle();
        }
        View view = View.inflate(context, R.layout.widget_product_bottom_bar_view, this);
        ButterKnife.bind(view);
        mBottomBarCustomService.setText(csText);
        mBottomBarCustomService.setTextColor(csTextColor);
        // Icons go in the top slot, above the label, sized to their intrinsic bounds.
        mBottomBarCustomService.setCompoundDrawablesWithIntrinsicBounds(0, csIcon, 0, 0);
        mBottomBarShare.setText(shareText);
        mBottomBarShare.setTextColor(shareTextColor);
        mBottomBarShare.setCompoundDrawablesWithIntrinsicBounds(0, shareIcon, 0, 0);
        mBottomBarCollect.setText(collectText);
        mBottomBarCollect.setTextColor(collectTextColor);
        mBottomBarCollect.setCompoundDrawablesWithIntrinsicBounds(0, collectIcon, 0, 0);
        mBottomBarBuy.setText(buyText);
        mBottomBarBuy.setTextColor(buyTextColor);
        mBottomBarBuy.setBackgroundColor(buyBg);
    }

    /**
     * Updates the field and the button together so the stored value matches what is shown.
     */
    public void setCollectIcon(int collectIcon) {
        this.collectIcon = collectIcon;
        mBottomBarCollect.setCompoundDrawablesWithIntrinsicBounds(0, collectIcon, 0, 0);
    }

    public void setCollectText(String collect) {
        this.collectText = collect;
        mBottomBarCollect.setText(collect);
    }

    public void setCollectTextColor(int collectTextColor) {
        this.collectTextColor = collectTextColor;
        mBottomBarCollect.setTextColor(collectTextColor);
    }

    /**
     * Holds the last state passed to setCollect. Its initializer runs after setUp and sets it to
     * false at construction.
     */
    boolean collect = false;

    /**
     * true shows the liked icon, the collected string and orange text. false restores the default
     * icon, the collect string and black text, replacing any XML values.
     */
    public void setCollect(boolean checked){
        collect = checked;
        if(checked){
            setCollectIcon(R.mipmap.product_details_like2);
            setCollectText(getResources().getString(R.string.collected));
            setCollectTextColor(getResources().getColor(com.bravaria.app.widget.R.color.orange));
        }else {
            setCollectIcon(R.mipmap.product_details_like);
            setCollectText(getResources().getString(R.string.collect));
            setCollectTextColor(Color.BLACK);
        }
    }

    @OnClick({R.id.bottomBarCustomService, R.id.bottomBarShare, R.id.bottomBarCollect, R.id.bottomBarBuy})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.bottomBarCustomService:
                if(productBarListener!=null){
                    productBarListener.onCustom();
                }
                break;
            case R.id.bottomBarShare:
                if(productBarListener!=null){
                    productBarListener.onShare();
                }
                break;
            case R.id.bottomBarCollect:
                // Example: with collect false, a tap reports true, yet the button keeps its look
                // until setCollect(true) is called.
                if(productBarListener!=null){
                    //NOTE 反选
                    productBarListener.onCollect(!collect);
                }
                break;
            case R.id.bottomBarBuy:
                if(productBarListener!=null){
                    productBarListener.onBuy();
                }
                break;
        }
    }

    /**
     * Implementers get one callback per button; onCollect carries the requested new state.
     */
    public interface  OnProductBarListener{
        void onCustom();
        void onShare();
        void onCollect(boolean collect);
        void onBuy();
    }
}
