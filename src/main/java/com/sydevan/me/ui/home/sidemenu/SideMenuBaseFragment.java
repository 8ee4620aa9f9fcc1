package com.sydevan.me.ui.home.sidemenu;

import app.core.common.shared.support.util.BaseFragment2;

/**
 * Base of the home screen, under the side menu that HomeFragment opens.
 */
public abstract class SideMenuBaseFragment extends BaseFragment2 {
}
