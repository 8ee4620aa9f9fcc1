package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu;



import com.sydevan.me.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user opens the home screen, which loads its widgets from the backend; a best seller opens its product. */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {

    /** A guest's home screen from the launcher, once the backend's widgets are listed. */
    static HomeFragment openHome(HomeActivity activity) throws InterruptedException {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        TestApp.idleUntil(() -> home.adapter != null && home.adapter.getItemCount() > 0);
        return home;
    }

    /** The card at this place of the home's first widget of this type, laid out as on screen (scrolled to it). */
    static View card(HomeFragment home, String widgetType, int position) throws InterruptedException {
        TestApp.idleUntil(() -> home.adapter != null && home.adapter.getCurrentList().stream().anyMatch(w -> w.getHomeWidget().getWidgetType().equals(widgetType)));
        int row = 0;
        while (!home.adapter.getCurrentList().get(row).getHomeWidget().getWidgetType().equals(widgetType)) row++;
        home.rvHome.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        home.rvHome.layout(0, 0, 1080, 20000);
        RecyclerView cards = home.rvHome.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rv);
        TestApp.idleUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > position);
        cards.scrollToPosition(position);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 800);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeListShowsTheBackendsWidgets() throws Exception {
        HomeFragment home = openHome(Launcher.asGuest());
        assertTrue(home.adapter.getItemCount() > 0);
    }

    @Test
    public void aBestSellerTapOpensItsProduct() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        card(openHome(activity), "BEST_SELLERS", 0).performClick();

        CustomizeItemsFragmentMenu product = TestApp.awaitFragment(activity.getSupportFragmentManager(), "CustomizeItemsFragmentMenu");
        // the first best seller of the backend's menu
        assertEquals(1001, product.requireArguments().getInt("product_id"));
    }
}
