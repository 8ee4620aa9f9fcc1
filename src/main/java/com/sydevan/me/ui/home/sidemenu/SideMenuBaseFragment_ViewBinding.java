package com.sydevan.me.ui.home.sidemenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.shared.support.util.SideMenuTouchListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

/**
 * Parent binding of HomeFragment_ViewBinding: the side menu, its rows and the scrim that closes it.
 */
public class SideMenuBaseFragment_ViewBinding implements Unbinder {
  public SideMenuBaseFragment target;

  public View scrimView;

  public SideMenuBaseFragment_ViewBinding(SideMenuBaseFragment target, View source) {
    this.target = target;
    target.flSideMenu = Utils.findRequiredView(source, R.id.fl_side_menu, "field 'flSideMenu'");
    target.rvSideMenu = Utils.findRequiredViewAsType(source, R.id.rv_side_menu, "field 'rvSideMenu'", RecyclerView.class);
    scrimView = Utils.findRequiredView(source, R.id.v_side_menu_scrim, "method 'hideSideMenu'");
    scrimView.setOnTouchListener(new SideMenuTouchListener(target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.flSideMenu = null;
    target.rvSideMenu = null;
    scrimView.setOnTouchListener(null);
    scrimView = null;
    target = null;
  }
}
