package com.sydevan.me.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ridertrackinglibrary.homeordertrackingwidget.OrderTrackingWidget;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.kfc.egypt.R;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.address.Store;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

/**
 * The home screen: address header, order-mode tabs, the home widgets list and the bottom bar.
 * HomeActivity hosts it in R.id.fl_full_menu_container under the tag "HomeFragment".
 */
public class HomeFragment extends SideMenuBaseFragment {
    public AppCompatTextView tvTag;
    public AppCompatTextView tvAdress;
    public ImageView ivMenu;
    public FrameLayout frameDeliveryType;
    public AppCompatButton btnChangeLocation;
    public RecyclerView rvHome;
    public FloatingActionButton fbCart;
    public AppCompatTextView tvCartCount;
    public AppCompatTextView tvDeliverTo;
    public AppCompatImageView ivPromoBanner;
    public AppCompatImageView ivPromoClose;
    public ConstraintLayout clPromo;
    public ConstraintLayout clToolbar;
    public RelativeLayout rlNoInternetError;
    public AppCompatButton btnRetry;
    public TabLayout tbDeliveryType;
    public ConstraintLayout clScanQR;
    public TabLayout tbFloatingMenu;
    public ShimmerFrameLayout shimmerFrameLayout;
    public ConstraintLayout consContent;
    public AppCompatImageView ivHomeNoti;
    public ConstraintLayout clHomeNoti;
    public LinearLayout rlOrderModeNotAvailableHeader;
    public LinearLayout rlOrderModeNotAvailable;
    public AppCompatImageView ivOrderModeNotAvailable;
    public AppCompatTextView tvOrderModeNotAvailable;
    public LinearLayoutCompat llBottomBar;
    public AppCompatImageView ivBottomIcon;
    public OrderTrackingWidget orderTrackingWidget;

    // the widgets the home list shows
    public List<HomeWidgets> homeWidgets;

    // exclusive offers run only while the home screen is in front
    public boolean exclusiveOffersEnabled = true;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setExclusiveOffersEnabled(boolean enabled) {
        exclusiveOffersEnabled = enabled;
    }

    /** Shows the store the order goes to in the header; with showTag, its order mode (address sub type) as the tag. */
    public void updateStoreHeader(Store store, boolean showTag) {
        if (store == null) {
            return;
        }
        tvAdress.setText(store.getLocalizedName());
        if (showTag) {
            tvTag.setText(store.getAddressSubType());
            tvTag.setVisibility(View.VISIBLE);
        }
    }

    public void onViewsClicked(View view) {
        if (view.getId() == R.id.iv_promo_close) {
            clPromo.setVisibility(View.GONE);
        }
    }
}
