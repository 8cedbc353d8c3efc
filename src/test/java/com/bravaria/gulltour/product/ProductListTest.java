package com.bravaria.gulltour.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.AppTestBase;
import com.bravaria.gulltour.home.ui.DestinationDetailFragment;
import com.bravaria.gulltour.product.ui.ProductActivity;
import com.bravaria.gulltour.product.ui.ProductListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductListTest extends AppTestBase {

    @Test
    public void explore() throws Exception {
        final Activity home = launch();
        final RecyclerView dest = (RecyclerView) home.findViewById(R.id._destination);
        waitFor("日本", () -> row(dest, "日本") != null);
        click(row(dest, "日本"));
        settle();
        waitFor("detail", () -> top(home, R.id.container) instanceof DestinationDetailFragment);
        View detail = top(home, R.id.container).getView();
        click(detail.findViewById(R.id.ticketLayout));
        Intent intent = shadowOf(home).getNextStartedActivity();
        System.out.println("INTENT " + intent + " " + intent.getExtras());
        final Activity products = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        settle();
        final RecyclerView list = (RecyclerView) products.findViewById(R.id.products);
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        settle();
        System.out.println("TEXTS " + screenTexts(products));
    }

    static View row(RecyclerView list, String prefix) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            for (String t : texts(child)) {
                if (t.startsWith(prefix)) {
                    return child;
                }
            }
        }
        return null;
    }
}
