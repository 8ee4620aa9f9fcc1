/*
 * Binds the saved-address fragment's views from a root view. Each required view is looked up by
 * id, cast to its type and stored on the fragment, and three of them get click listeners that call
 * back into it. unbind reverses this by clearing those fields and listeners, then hands over to
 * the base binding. A second unbind throws because the target is already null.
 */
package com.sydevan.me.ui.home.location.savedaddress;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sydevan.me.ui.home.location.LocationBaseFragment_ViewBinding;
import com.kfc.egypt.R;

public class SavedAddressFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    public SavedAddressFragment target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    public View ivBackView;
    public View currentLocView;
    public View addAddressView;

    public SavedAddressFragment_ViewBinding(final SavedAddressFragment target, View source) {
        // The base binding binds its own views before the saved-address ones are bound here.
        super(target, source);

        this.target=target;

        View view;
        // The description text goes into the error thrown if the id is absent from the source
        // view.
        view=Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // The field name is used in the error reported if the view is not of this type.
        target.ivBack=Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView=view;
        // Each click listener is given the fragment itself, so clicks route to it.
        view.setOnClickListener(new IvBackClickListener(target));

        target.tvSavedAddressLabel=Utils.findRequiredViewAsType(source,
                R.id.tv_saved_address_label,
                "field 'tvSavedAddressLabel'",
                AppCompatTextView.class);
        target.rvSavedAddress=Utils.findRequiredViewAsType(source,
                R.id.rv_saved_address,
                "field 'rvSavedAddress'",
                RecyclerView.class);

        target.tvRecentAddressLabel=Utils.findRequiredViewAsType(source,
                R.id.tv_recent_address_label,
                "field 'tvRecentAddressLabel'",
                AppCompatTextView.class);
        target.rvRecentAddress=Utils.findRequiredViewAsType(source,
                R.id.rv_recent_address,
                "field 'rvRecentAddress'",
                RecyclerView.class);

        view=Utils.findRequiredView(source, R.id.tv_current_loc,
                "field 'tvCurrentLoc' and method 'onViewClicked'");
        target.tvCurrentLoc=Utils.castView(view, R.id.tv_current_loc,
                "field 'tvCurrentLoc'", TextView.class);
        currentLocView=view;
        view.setOnClickListener(new CurrentLocClickListener(target));

        target.clSavedAddressContainer=Utils.findRequiredViewAsType(source,
                R.id.cl_saved_address_container, "field 'clSavedAddressContainer'",
                ConstraintLayout.class);

        view=Utils.findRequiredView(source, R.id.tv_add_address_label,
                "field 'tvAddAddressLabel' and method 'onViewClicked'");
        target.tvAddAddressLabel=Utils.castView(view,
                R.id.tv_add_address_label, "field 'tvAddAddressLabel'",
                AppCompatTextView.class);
        addAddressView=view;
        view.setOnClickListener(new AddAddressClickListener(target));
    }

    @Override
    public final void unbind() {
        // The local copy lets the field be nulled first while the views below are still cleared
        // through it.
        SavedAddressFragment target=this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target=null;

        target.ivBack=null;

        target.tvSavedAddressLabel=null;
        target.rvSavedAddress=null;

        target.tvRecentAddressLabel=null;
        target.rvRecentAddress=null;

        target.tvCurrentLoc=null;

        target.clSavedAddressContainer=null;
        target.tvAddAddressLabel=null;

        // Detaching the listeners drops their references to the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView=null;
        currentLocView.setOnClickListener(null);
        currentLocView=null;
        addAddressView.setOnClickListener(null);
        addAddressView=null;

        // The base binding clears its own views last.
        super.unbind();
    }
}
