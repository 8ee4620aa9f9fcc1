package com.sydevan.me.ui.home.sidemenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.shared.support.util.BaseFragment2;

/**
 * Base of the home screen, under the side menu that HomeFragment opens.
 */
public abstract class SideMenuBaseFragment extends BaseFragment2 {
    /** The side menu over the screen, with its rows; bound by SideMenuBaseFragment_ViewBinding. */
    public View flSideMenu;
    public RecyclerView rvSideMenu;

    public void showSideMenu() {
        flSideMenu.setVisibility(View.VISIBLE);
    }

    /** Closes the side menu, as a touch on the scrim beside it does (SideMenuTouchListener). */
    public void hideSideMenu() {
        flSideMenu.setVisibility(View.GONE);
    }
}
