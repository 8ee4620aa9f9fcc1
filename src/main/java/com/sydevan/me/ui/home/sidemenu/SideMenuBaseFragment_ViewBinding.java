package com.sydevan.me.ui.home.sidemenu;

import android.view.View;

import butterknife.Unbinder;

/**
 * Parent binding of HomeFragment_ViewBinding; the side-menu base binds no views of its own.
 */
public class SideMenuBaseFragment_ViewBinding implements Unbinder {
  public SideMenuBaseFragment target;

  public SideMenuBaseFragment_ViewBinding(SideMenuBaseFragment target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
