/*
 * Turns a layout resource id plus an inflated view into a ready binding object for two layouts,
 * and answers the reverse lookups from tag to layout and from variable id to name. A resource id
 * is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local id, which picks a
 * switch case. That case checks the root view's tag, maps the view tree into an array, builds the
 * binding and attaches it to the root. All lookup tables are static, filled once when the class
 * loads, and only read afterwards.
 */
package com.sydevan.me;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.customComponent.CustomCardView;
import com.sydevan.me.util.CustomSpinner;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.kfc.egypt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.core.common.shared.support.util.ItemMapStoreListBottomsheetBindingImpl;
import app.core.common.shared.support.util.ToolbarBindingImpl;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps R.layout ids to the local ids below. A missing key reads back as 0, so 0 must never be
     * used as a local id. The capacity of 33 covers every local id, so the array never has to grow.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

    private static final int LAYOUT_ADAPTERNOLOCATIONRESULTS = 1;

    private static final int LAYOUT_BOTTOMSHEETAMR = 2;

    private static final int LAYOUT_COUPONDETAILBOTTOMSHEET = 3;

    private static final int LAYOUT_DIALOGPROGRESSIVECOUPONREPLACE = 4;

    private static final int LAYOUT_FLASHINFOITEM = 5;

    private static final int LAYOUT_FLASHTOOLTIPTNC = 6;

    private static final int LAYOUT_FRAGMENTRIDERTRACKINGFEEDBACK = 7;

    private static final int LAYOUT_FRAGMENTRIDERTRACKINGORDERSTATUS = 8;

    private static final int LAYOUT_FRAGMENTRIDERTRACKINGWEBVIEW = 9;

    private static final int LAYOUT_ITEMMAPCHOOSEORDERMODE = 10;

    private static final int LAYOUT_ITEMMAPSELECTEDSTOREMARKET = 11;

    /**
     * The values here run 13 before 12, out of declaration order. Matching is by value only, so
     * each local id only needs to be unique, positive and equal to what the static block stores.
     */
    private static final int LAYOUT_ITEMMAPLISTBOTTOMSHEET = 13;

    private static final int LAYOUT_ITEMMAPSTORE = 12;

    private static final int LAYOUT_LAYOUTKFCTHREELINES = 14;

    private static final int LAYOUT_LAYOUTLOCPERMISSIONONDROPDOWN = 15;

    private static final int LAYOUT_LOYALTYCARTINFOPOPUPWINDOW = 16;

    private static final int LAYOUT_LOYALTYTERMSITEM = 17;

    private static final int LAYOUT_MAPDIALOGGUIDELINE = 18;

    private static final int LAYOUT_MAPDIALOGNOSTOREHRD = 19;

    private static final int LAYOUT_MAPDIALOGNOSTORE = 20;

    private static final int LAYOUT_MAPDIALOGORDERMODENOTAVAILABLE = 21;

    private static final int LAYOUT_RIDERTRACKINGCALLCONFIRMATION = 22;

    private static final int LAYOUT_RIDERTRACKINGFEEDBACKHEADER = 23;

    private static final int LAYOUT_RIDERTRACKINGFEEDBACKOPTION = 24;

    private static final int LAYOUT_RIDERTRACKINGORDERDELIVERED = 25;

    private static final int LAYOUT_RIDERTRACKINGORDERFEEDBACK = 26;

    private static final int LAYOUT_RIDERTRACKINGORDERINFO = 27;

    private static final int LAYOUT_RIDERTRACKINGORDERRATING = 28;

    private static final int LAYOUT_RIDERTRACKINGORDERSTATUS = 29;

    private static final int LAYOUT_RIDERTRACKINGSTATUSHEADER = 30;

    private static final int LAYOUT_RIDERTRACKINGTOOLBAR = 31;

    private static final int LAYOUT_TOOLBAR = 32;

    private static final int LAYOUT_TOOLBARMAPSTORESELECTION = 33;

    static {
        // Only these two layouts are registered, so 13 and 32 are the only local ids that can
        // reach the switch in getDataBinder. Any other layout id reads back 0 and ends in a null
        // return.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_store_list_bottomsheet, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, 32);
    }

    /**
     * Returns binder mappers from two other modules in a fixed order. Each call builds new
     * instances.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two adds below.
        final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // This first dependency is the data binding library's own base adapters mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelrolia.sdk.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view,
            int layoutId) {
        // For example, R.layout.toolbar yields 32, which selects the LAYOUT_TOOLBAR case, while an
        // unregistered id yields 0 and skips the whole block.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The test is > 0 because 0 is the SparseIntArray default for a missing key.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A registered layout whose root carries no tag fails loudly here instead of returning
            // null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Bound views that the binding does not keep are still cast, which checks the layout's view types.
            switch(localizedLayoutId) {
                // Each case follows the same order: map the view tree into slots, cast the slots,
                // construct, set dirty flags, register included bindings, clear the root tag,
                // attach with setRootTag, then invalidateAll last, once the binding is fully
                // wired.
                // This constant's name does not match its layout: it serves
                // item_map_store_list_bottomsheet, as the tag below shows.
                case  LAYOUT_ITEMMAPLISTBOTTOMSHEET: {
                    // Calling equals on the literal keeps this false, without an exception, when
                    // the tag is a non-String object. A mismatching tag falls through to the
                    // IllegalArgumentException below.
                    if ("layout/item_map_store_list_bottomsheet_0".equals(tag)) {
                        // The 6 is the number of slots, so indices 0 to 5 are filled, with slot 0
                        // holding the root. sViewsWithIds lets views that have ids but no
                        // expressions still be placed into their slots.
                        Object[] bindings = ItemMapStoreListBottomsheetBindingImpl.mapBindings(mapper, view, 6, null,
                                ItemMapStoreListBottomsheetBindingImpl.sViewsWithIds);
                        View boundView5 = (View) bindings[5];
                        AppCompatCheckBox boundView4 = (AppCompatCheckBox) bindings[4];
                        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
                        AppCompatTextView boundView1 = (AppCompatTextView) bindings[1];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        View boundView2 = (View) bindings[2];
                        ItemMapStoreListBottomsheetBindingImpl binding = new ItemMapStoreListBottomsheetBindingImpl(mapper,
                                view, boundView4, boundView0, boundView1, boundView3, boundView2);
                        // -1L sets all 64 bits, marking every binding expression dirty so the
                        // first evaluation computes them all.
                        binding.mDirtyFlags = -1L;
                        // The layout's tag string has already been checked above, so it is cleared
                        // before setRootTag links the binding to this view.
                        binding.getRoot().setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // The message includes the received tag so a wrong layout variant can be
                    // identified from the exception alone.
                    throw new IllegalArgumentException("The tag for item_map_store_list_bottomsheet is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLBAR: {
                    if ("layout/toolbar_0".equals(tag)) {
                        // Here 3 slots are filled, indices 0 to 2, with the Toolbar at slot 0 as
                        // the root.
                        Object[] bindings = ToolbarBindingImpl.mapBindings(mapper, view, 3, null,
                                ToolbarBindingImpl.sViewsWithIds);
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        Toolbar boundView0 = (Toolbar) bindings[0];
                        AppCompatTextView boundView2 = (AppCompatTextView) bindings[2];
                        ToolbarBindingImpl binding = new ToolbarBindingImpl(mapper, view, boundView1, boundView0,
                                boundView2);
                        binding.mDirtyFlags = -1L;
                        binding.getRoot().setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from the lookup. Null means this mapper has no
        // binding for that id.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views,
            int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a registered layout this only checks that the first view has a tag. After that
        // check, null is returned whether or not the tag is present.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag maps to 0, the same value as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/toolbar_0" gives R.layout.toolbar. A missing key gives null, which
        // is turned into 0 so the Integer is never unboxed while null.
        final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a key it does not hold. Id 0 gives "_all" and any other
        // id gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Variable id to name table. Its single entry is key 0, so the initial capacity of 1 is
     * enough.
     */
    public static final class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Tag string to R.layout id, the reverse direction of the tag checks in getDataBinder.
     * HashMap(33) rounds up to 64 buckets with a resize threshold of 48 at the default load
     * factor, so its entries never cause a resize.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

        static {
            // These keys must match the tag strings compared in getDataBinder character for
            // character. Otherwise a tag would resolve here to a layout whose binder then rejects
            // it.
            sKeys.put("layout/item_map_store_list_bottomsheet_0", R.layout.item_map_store_list_bottomsheet);
            sKeys.put("layout/toolbar_0", R.layout.toolbar);
        }
    }
}
