/*
 * Wires HomeFragment's view fields to the views of its layout and sends clicks on many of them,
 * including the root view, to HomeFragment.onViewsClicked. The constructor first lets
 * SideMenuBaseFragment_ViewBinding bind the base class's views. It then looks up each view by id
 * and casts it to the field's type. For clickable views it also keeps the view in a field here and
 * attaches a debouncing listener. unbind reverses these steps in order: it nulls the fragment's
 * fields, detaches every listener, then calls the base unbind, and it can run only once per
 * binding object.
 */
package com.sydevan.me.ui.home;

import android.view.View;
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment_ViewBinding;
import com.app.ridertrackinglibrary.homeordertrackingwidget.OrderTrackingWidget;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.kfc.egypt.R;

public class HomeFragment_ViewBinding extends SideMenuBaseFragment_ViewBinding {
  /**
   * Set until unbind; null afterwards marks this binding as already cleared.
   */
  public HomeFragment target;

  /**
   * Clickable views are kept here as well as in the fragment, because unbind nulls the fragment's
   * fields before it detaches listeners, and some of these views have no fragment field at all.
   */
  public View tvTagView;

  public View tvAddressView;

  public View ivMenuView;

  public View btnChangeLocationView;

  public View fbCartView;

  public View tvDeliverToView;

  public View ivPromoCloseView;

  public View clPromoView;

  public View clToolbarView;

  public View btnRetryView;

  public View clScanQrView;

  public View clHomeNotiView;

  public View orderModeHeaderView;

  public View orderModeFooterView;

  /**
   * Holds the fragment's root view itself, which also forwards clicks.
   */
  public View rootView;

  /**
   * These last three views are bound only for clicks, so the fragment gets no reference to them.
   */
  public View tvCountryNameView;

  public View ivFlagView;

  public View btnChangeCountryView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The base class binds its own views first; the matching super.unbind() runs last in unbind,
    // so the setup and teardown order mirror each other.
    super(target,source);
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using the description string, when the id is
    // not inside source. castView throws when the view has a different type. A layout change to
    // any of these ids therefore fails at once when the fragment binds.
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onViewsClicked'");
    target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", AppCompatTextView.class);
    tvTagView = view;
    // Every listener in this class calls the same onViewsClicked with the tapped view, so the
    // fragment has to tell the clicks apart from the view it receives.
    view.setOnClickListener(new TagClickListener(target));
    // The description string uses the field name tvAdress exactly as the fragment spells it, so
    // error messages match the field.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAdress' and method 'onViewsClicked'");
    target.tvAdress = Utils.castView(view, R.id.tv_address, "field 'tvAdress'", AppCompatTextView.class);
    tvAddressView = view;
    view.setOnClickListener(new AddressClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewsClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new MenuClickListener(target));
    // findRequiredViewAsType does the lookup and the type check in one call; views bound this way
    // get no click listener.
    target.frameDeliveryType = Utils.findRequiredViewAsType(source, R.id.frame_delivery_type, "field 'frameDeliveryType'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_location, "field 'btnChangeLocation' and method 'onViewsClicked'");
    target.btnChangeLocation = Utils.castView(view, R.id.btn_change_location, "field 'btnChangeLocation'", AppCompatButton.class);
    btnChangeLocationView = view;
    view.setOnClickListener(new ChangeLocationClickListener(target));
    // The fragment's home list is bound here; the binding only supplies the RecyclerView and sets
    // no adapter or listener on it.
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fb_cart, "field 'fbCart' and method 'onViewsClicked'");
    target.fbCart = Utils.castView(view, R.id.fb_cart, "field 'fbCart'", FloatingActionButton.class);
    fbCartView = view;
    view.setOnClickListener(new CartClickListener(target));
    // The cart count text is display-only here, unlike the cart button bound just above it.
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deliver_to, "field 'tvDeliverTo' and method 'onViewsClicked'");
    target.tvDeliverTo = Utils.castView(view, R.id.tv_deliver_to, "field 'tvDeliverTo'", AppCompatTextView.class);
    tvDeliverToView = view;
    view.setOnClickListener(new DeliverToClickListener(target));
    target.ivPromoBanner = Utils.findRequiredViewAsType(source, R.id.iv_promo_banner, "field 'ivPromoBanner'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_promo_close, "field 'ivPromoClose' and method 'onViewsClicked'");
    target.ivPromoClose = Utils.castView(view, R.id.iv_promo_close, "field 'ivPromoClose'", AppCompatImageView.class);
    ivPromoCloseView = view;
    view.setOnClickListener(new PromoCloseClickListener(target));
    view = Utils.findRequiredView(source, R.id.cl_promo, "field 'clPromo' and method 'onViewsClicked'");
    target.clPromo = Utils.castView(view, R.id.cl_promo, "field 'clPromo'", ConstraintLayout.class);
    clPromoView = view;
    view.setOnClickListener(new PromoClickListener(target));
    view = Utils.findRequiredView(source, R.id.cl_toolbar, "field 'clToolbar' and method 'onViewsClicked'");
    target.clToolbar = Utils.castView(view, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    clToolbarView = view;
    view.setOnClickListener(new ToolbarClickListener(target));
    // The no-internet error container gets no listener; only the retry button inside it forwards
    // clicks.
    target.rlNoInternetError = Utils.findRequiredViewAsType(source, R.id.rl_no_internet_error, "field 'rlNoInternetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewsClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", AppCompatButton.class);
    btnRetryView = view;
    view.setOnClickListener(new RetryClickListener(target));
    target.tbDeliveryType = Utils.findRequiredViewAsType(source, R.id.tb_delivery_type, "field 'tbDeliveryType'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_scan_qr, "field 'clScanQR' and method 'onViewsClicked'");
    target.clScanQR = Utils.castView(view, R.id.cl_scan_qr, "field 'clScanQR'", ConstraintLayout.class);
    clScanQrView = view;
    view.setOnClickListener(new ScanQrClickListener(target));
    // The view with id ll_floating_menu must be a TabLayout in the layout, or the type check
    // throws.
    target.tbFloatingMenu = Utils.findRequiredViewAsType(source, R.id.ll_floating_menu, "field 'tbFloatingMenu'", TabLayout.class);
    // The ShimmerFrameLayout is only stored; starting or stopping its animation is left to the
    // fragment.
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.consContent = Utils.findRequiredViewAsType(source, R.id.cons_content, "field 'consContent'", ConstraintLayout.class);
    target.ivHomeNoti = Utils.findRequiredViewAsType(source, R.id.iv_home_noti, "field 'ivHomeNoti'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_home_noti, "field 'clHomeNoti' and method 'onViewsClicked'");
    target.clHomeNoti = Utils.castView(view, R.id.cl_home_noti, "field 'clHomeNoti'", ConstraintLayout.class);
    clHomeNotiView = view;
    view.setOnClickListener(new HomeNotiClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_order_mode_not_available_header, "field 'rlOrderModeNotAvailableHeader' and method 'onViewsClicked'");
    target.rlOrderModeNotAvailableHeader = Utils.castView(view, R.id.rl_order_mode_not_available_header, "field 'rlOrderModeNotAvailableHeader'", LinearLayout.class);
    orderModeHeaderView = view;
    view.setOnClickListener(new OrderModeHeaderClickListener(target));
    // The footer id fills the field rlOrderModeNotAvailable, while the header id above fills
    // rlOrderModeNotAvailableHeader; both forward clicks.
    view = Utils.findRequiredView(source, R.id.rl_order_mode_not_available_footer, "field 'rlOrderModeNotAvailable' and method 'onViewsClicked'");
    target.rlOrderModeNotAvailable = Utils.castView(view, R.id.rl_order_mode_not_available_footer, "field 'rlOrderModeNotAvailable'", LinearLayout.class);
    orderModeFooterView = view;
    view.setOnClickListener(new OrderModeFooterClickListener(target));
    target.ivOrderModeNotAvailable = Utils.findRequiredViewAsType(source, R.id.iv_order_mode_not_available, "field 'ivOrderModeNotAvailable'", AppCompatImageView.class);
    target.tvOrderModeNotAvailable = Utils.findRequiredViewAsType(source, R.id.tv_order_mode_not_available, "field 'tvOrderModeNotAvailable'", AppCompatTextView.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.llBottomBar, "field 'llBottomBar'", LinearLayoutCompat.class);
    target.ivBottomIcon = Utils.findRequiredViewAsType(source, R.id.ivBottomIcon, "field 'ivBottomIcon'", AppCompatImageView.class);
    // The order tracking widget from the rider tracking library is bound like any other view;
    // RiderRedirectionHandler later reaches it through this field.
    target.orderTrackingWidget = Utils.findRequiredViewAsType(source, R.id.orderTrackingWidget, "field 'orderTrackingWidget'", OrderTrackingWidget.class);
    // source is the root itself, so no lookup is needed. A tap that no child view handles reaches
    // onViewsClicked with the root view.
    rootView = source;
    source.setOnClickListener(new RootClickListener(target));
    // The description names only the method, because this view is bound for its click and is never
    // cast or stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_country_name, "method 'onViewsClicked'");
    tvCountryNameView = view;
    view.setOnClickListener(new CountryNameClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_flag, "method 'onViewsClicked'");
    ivFlagView = view;
    view.setOnClickListener(new FlagClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_change_country, "method 'onViewsClicked'");
    btnChangeCountryView = view;
    view.setOnClickListener(new ChangeCountryClickListener(target));
  }

  @Override
  public final void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, including the views that never had a
    // listener.
    target.tvTag = null;
    target.tvAdress = null;
    target.ivMenu = null;
    target.frameDeliveryType = null;
    target.btnChangeLocation = null;
    target.rvHome = null;
    target.fbCart = null;
    target.tvCartCount = null;
    target.tvDeliverTo = null;
    target.ivPromoBanner = null;
    target.ivPromoClose = null;
    target.clPromo = null;
    target.clToolbar = null;
    target.rlNoInternetError = null;
    target.btnRetry = null;
    target.tbDeliveryType = null;
    target.clScanQR = null;
    target.tbFloatingMenu = null;
    target.shimmerFrameLayout = null;
    target.consContent = null;
    target.ivHomeNoti = null;
    target.clHomeNoti = null;
    target.rlOrderModeNotAvailableHeader = null;
    target.rlOrderModeNotAvailable = null;
    target.ivOrderModeNotAvailable = null;
    target.tvOrderModeNotAvailable = null;
    target.llBottomBar = null;
    target.ivBottomIcon = null;
    target.orderTrackingWidget = null;

    // Detaching each listener drops the view's reference to the listener and, through it, to the
    // fragment; the view field is nulled right after.
    tvTagView.setOnClickListener(null);
    tvTagView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    btnChangeLocationView.setOnClickListener(null);
    btnChangeLocationView = null;
    fbCartView.setOnClickListener(null);
    fbCartView = null;
    tvDeliverToView.setOnClickListener(null);
    tvDeliverToView = null;
    ivPromoCloseView.setOnClickListener(null);
    ivPromoCloseView = null;
    clPromoView.setOnClickListener(null);
    clPromoView = null;
    clToolbarView.setOnClickListener(null);
    clToolbarView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    clScanQrView.setOnClickListener(null);
    clScanQrView = null;
    clHomeNotiView.setOnClickListener(null);
    clHomeNotiView = null;
    orderModeHeaderView.setOnClickListener(null);
    orderModeHeaderView = null;
    orderModeFooterView.setOnClickListener(null);
    orderModeFooterView = null;
    // The root view's listener is removed too, so the root no longer refers to the fragment.
    rootView.setOnClickListener(null);
    rootView = null;
    tvCountryNameView.setOnClickListener(null);
    tvCountryNameView = null;
    ivFlagView.setOnClickListener(null);
    ivFlagView = null;
    btnChangeCountryView.setOnClickListener(null);
    btnChangeCountryView = null;

    // Runs last, so the base class clears its own bindings after this class's.
    super.unbind();
  }

  /**
   * Each listener class below holds the fragment and forwards the click. Extending ButterKnife's
   * DebouncingOnClickListener means a click is ignored if it arrives before clicks are re-enabled
   * on the main thread, and that state is shared by every such listener.
   */
  private static final class TagClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    TagClickListener(HomeFragment target) {
      this.target = target;
    }

    /**
     * doClick runs only when the debounce check in onClick lets the click through.
     */
    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on tv_address.
   */
  private static final class AddressClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    AddressClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on iv_menu, the menu icon field ivMenu.
   */
  private static final class MenuClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    MenuClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on btn_change_location.
   */
  private static final class ChangeLocationClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    ChangeLocationClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on the cart floating action button.
   */
  private static final class CartClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    CartClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on tv_deliver_to.
   */
  private static final class DeliverToClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    DeliverToClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on the promo close icon, which PromoBannerCallback shows or hides depending on
   * the image load.
   */
  private static final class PromoCloseClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    PromoCloseClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on the promo container clPromo itself, separately from its close icon.
   */
  private static final class PromoClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    PromoClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on the toolbar container.
   */
  private static final class ToolbarClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    ToolbarClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on the retry button inside the no-internet error view.
   */
  private static final class RetryClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    RetryClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on the scan-QR container.
   */
  private static final class ScanQrClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    ScanQrClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on the home notification container, not on its icon ivHomeNoti.
   */
  private static final class HomeNotiClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    HomeNotiClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on the order-mode-not-available header.
   */
  private static final class OrderModeHeaderClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    OrderModeHeaderClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on the order-mode-not-available footer.
   */
  private static final class OrderModeFooterClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    OrderModeFooterClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps that reach the root view because no clickable child handled them.
   */
  private static final class RootClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    RootClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on tv_country_name, a view the fragment holds no field for.
   */
  private static final class CountryNameClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    CountryNameClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on iv_flag, also bound for clicks only.
   */
  private static final class FlagClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    FlagClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }

  /**
   * Forwards taps on btn_change_country, the last of the click-only views.
   */
  private static final class ChangeCountryClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    ChangeCountryClickListener(HomeFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewsClicked(view);
    }
  }
}
