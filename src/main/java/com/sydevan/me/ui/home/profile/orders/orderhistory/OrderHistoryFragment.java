package com.sydevan.me.ui.home.profile.orders.orderhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.kfc.egypt.R;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderListItemViewHolder;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.order.OrderHistoryList;
import com.torlevex.api.model.order.OrderHistoryResponse;
import com.torlevex.api.repo.OrderAdpRepo;

import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.util.BaseFragment2;
import app.core.common.shared.support.util.OrderHistoryAdapter;
import app.core.common.shared.support.util.OrderHistoryPaginationListener;
import app.core.common.shared.support.util.PaginationState;
import app.core.common.shared.support.util.ThemedActivity;
import butterknife.Unbinder;

/**
 * The signed-in user's orders, a page at a time as the list scrolls to its end. A row opens the
 * order's tracking, or orders it again. Signed out, it asks the user to log in. The error
 * snackbar's retry runs this fragment, which asks again for the page that failed.
 */
public class OrderHistoryFragment extends BaseFragment2 implements Runnable, OrderListItemViewHolder.OrderActionListener {
    private static final int PAGE_SIZE = 10;

    public AppCompatImageView ivBack;
    public AppCompatTextView tvToolbarTitle;
    public Toolbar toolbar;
    public RecyclerView rvOrderList;
    public AppCompatTextView tvEmptyHeader;
    public AppCompatImageView ivErrorImage;
    public ConstraintLayout clEmptyOrderContainer;
    public AppCompatTextView tvEmptyErrorDesc;
    public AppCompatTextView tvLogin;
    public ConstraintLayout clContainer;

    public Snackbar errorSnackbar;
    public final PaginationState paginationState = new PaginationState();
    public OrderHistoryAdapter orderAdapter;
    public boolean trackOrderEventSent;
    public final MutableLiveData<OrderHistoryResponse> orderHistoryLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> failureLiveData = new MutableLiveData<>();
    private Unbinder unbinder;

    public OrderHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        unbinder = new OrderHistoryFragment_ViewBinding(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setText(R.string.orders);
        orderAdapter = new OrderHistoryAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvOrderList.setLayoutManager(layoutManager);
        rvOrderList.setAdapter(orderAdapter);
        rvOrderList.addOnScrollListener(new OrderHistoryPaginationListener(this, layoutManager));
        orderHistoryLiveData.observe(getViewLifecycleOwner(), new OrderHistoryResponseObserver(this));
        failureLiveData.observe(getViewLifecycleOwner(), new OrderHistoryErrorObserver(this));
        loadOrders(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (errorSnackbar != null) errorSnackbar.dismiss();
        unbinder.unbind();
    }

    /**
     * Asks for the next page. The first page shows the progress dialog; a later one (showLoader
     * false) shows the list's loading row instead and waits while a page is loading or none is left.
     */
    public void loadOrders(boolean showLoader) {
        if (!PrefManager.getInstance().isLoggedIn()) {
            tvEmptyErrorDesc.setText(R.string.login_to_view_order_history);
            tvLogin.setText(R.string.login);
            showEmptyView(true);
            return;
        }
        tvEmptyErrorDesc.setText(R.string.start_ordering_fav_items_today);
        tvLogin.setText(R.string.explore_kfc_menu);
        if (paginationState.loadingMore || paginationState.nextPage <= 0) return;
        if (showLoader) {
            showProgressDialog();
        } else {
            paginationState.loadingMore = true;
            orderAdapter.addLoadingFooter();
        }
        new OrderAdpRepo(AppComponent.getInstance().getApiClient()).getOrderHistoryApi(paginationState.nextPage, PAGE_SIZE, result -> {
            if (result.isSuccessful()) {
                orderHistoryLiveData.postValue(result.getData());
            } else {
                failureLiveData.postValue(new Event<>(result.getFailureResponse()));
            }
        });
    }

    /** The error snackbar's retry: the page that failed is asked for again. */
    @Override
    public void run() {
        loadOrders(orderAdapter.orders.isEmpty());
    }

    /** Exactly one of the list and the empty container is visible at a time. */
    public void showEmptyView(boolean isEmpty) {
        rvOrderList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        clEmptyOrderContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /** An expired session (401, 410) signs the user out. */
    public void handleAuthFailure(FailureResponse failureResponse) {
        if (getActivity() instanceof ThemedActivity) {
            ((ThemedActivity) getActivity()).logoutUser();
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            requireActivity().onBackPressed();
        } else if (view.getId() == R.id.tv_login) {
            HomeActivity activity = (HomeActivity) requireActivity();
            if (PrefManager.getInstance().isLoggedIn()) {
                activity.showMenuListFragment();
            } else {
                activity.loggingUser();
            }
        }
    }

    /** A row or its track button: the order's live tracking opens. */
    public void openOrder(OrderHistoryList order) {
        ((HomeActivity) requireActivity()).openOrderDetails(order.getId());
    }

    /** The reorder button: the home screen adds the order's items to the cart again and opens it. */
    public void reorder(OrderHistoryList order) {
        HomeFragment homeFragment = (HomeFragment) getParentFragmentManager().findFragmentByTag("HomeFragment");
        if (homeFragment != null) {
            homeFragment.reorder(3, order.getId());
        }
    }
}
