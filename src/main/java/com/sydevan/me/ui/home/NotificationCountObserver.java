/*
 * Updates the home notification bell from an unread count. A positive count shows the unread bell,
 * while zero or a negative count shows the plain one, and the count is then passed to
 * updateNotificationIcon. Nothing changes when the count is null or the notification container is
 * missing or not visible.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import com.kfc.egypt.R;

import androidx.lifecycle.Observer;
public final class NotificationCountObserver implements Observer {
    public final HomeFragment fragment;

    public NotificationCountObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        HomeFragment homeFragment = this.fragment;
        if (num != null) {
            View view = homeFragment.clHomeNoti;
            if (view != null && view.getVisibility() == View.VISIBLE) {
                if (num.intValue() <= 0) {
                    homeFragment.ivHomeNoti.setImageResource(R.drawable.ic_notification_home);
                } else {
                    homeFragment.ivHomeNoti.setImageResource(R.drawable.ic_notification_bell_unread);
                }
                homeFragment.updateNotificationIcon(num);
                return;
            }
            return;
        }
        homeFragment.getClass();
    }
}
