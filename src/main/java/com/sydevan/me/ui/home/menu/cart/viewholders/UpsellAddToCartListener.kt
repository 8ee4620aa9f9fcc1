/*
 * Handles a tap on the add button of an upsell row nested inside a meal row in the cart. It
 * locates the meal row through the listener, which it casts to MealCartRef, and the CartFragment
 * through the meal holder's adapter host. It copies the tapped add-on, removes it from the
 * adapter's list and submits the changed list. It then runs RemoveAddOnAction with the copy on an
 * IO thread. When the copy exists, it reports the tap to three analytics channels. Both casts
 * throw if the listener or host is of another type.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.sydevan.me.data.model.suggestion.AddOnsCartItem
import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.sydevan.personalize.domain.model.sdkEventModel.ProductEventModel
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventType
import com.sydevan.personalize.sdk.EventTracker
import com.torlevex.api.db.entity.menu.ProductDbDto
import io.reactivex.internal.observers.CallbackCompletableObserver
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AnalyticsTracker
import app.core.common.shared.support.util.CompletableSubscriber
import app.core.common.shared.support.util.ErrorConsumer
import app.core.common.shared.support.util.MealCartRef
import app.core.common.shared.support.util.RemoveAddOnAction
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class UpsellAddToCartListener(val viewHolder: CompleteCartViewHolder, val listener: CompleteCartViewHolder.CartItemListener) : View.OnClickListener{

    override fun onClick(v: View) {

        // The button is disabled at once, and ReEnableRunnable is posted to run after 500 ms, so
        // rapid repeat taps are ignored in that window.
        viewHolder.tvAdd.isEnabled = false
        Handler().postDelayed(ReEnableRunnable (viewHolder) , 500)
        // This is the upsell row's position inside the meal's add-on list and is used as the index
        // into addOns.
        val position = viewHolder.adapterPosition
        val mealViewHolder = (listener as MealCartRef).mealViewHolder
        val mealPosition = mealViewHolder.adapterPosition
        val parent = (mealViewHolder.listener as CartAdapter).host
        val fragment = parent as CartFragment
        // The add-on is cloned before the list is mutated below. The result is null if the row is
        // not of view type 4, is not an AddOnsCartItem or the index is out of range, or if cloning
        // fails.
        val addOn = try {
            val list = fragment.cartAdapter!!.currentList
            if (list.size > mealPosition && list.get(mealPosition).itemViewType == 4 && list.get(mealPosition) is AddOnsCartItem && (list.get(mealPosition) as AddOnsCartItem).addOns.size > position) (((list.get(mealPosition) as AddOnsCartItem).addOns.get(position) as ProductDbDto).clone() as ProductDbDto) else null
        } catch (ignore: CloneNotSupportedException){
            null
        }
        fragment.cartAdapter!!.hasPendingUpdate = true
        // A fresh ArrayList is submitted rather than the adapter's current list instance.
        val list = ArrayList(fragment.cartAdapter!!.currentList)
        if (list.size > mealPosition && list.get(mealPosition).itemViewType == 4){
            val cartItem = list.get(mealPosition)
            if (cartItem is AddOnsCartItem) {
                if (cartItem.addOns != null && !cartItem.addOns.isEmpty()) {
                    cartItem.addOns.removeAt(position)
                }
                if (cartItem.addOns.isEmpty()) {
                    // When the last add-on is removed, the whole meal add-on row leaves the list.
                    list.remove(list.get(mealPosition))
                }
                fragment.cartAdapter!!.submitList(list)
            }
        }
        val productDbDto = addOn
        // The action runs on the IO scheduler even when the copy is null, and errors go to
        // ErrorConsumer.
        Completable.fromAction(RemoveAddOnAction(fragment.cartViewModel.appState,
                productDbDto)).subscribeOn(Schedulers.io())
                .subscribe(CallbackCompletableObserver(CompletableSubscriber(), ErrorConsumer()))

        if (productDbDto != null) {

            val purchaseResourceEventBundle = Bundle()
            purchaseResourceEventBundle.putInt("EventAction", productDbDto.id)
            purchaseResourceEventBundle.putString("EventCategory", "AddToCart")
            purchaseResourceEventBundle.putString("EventLabel", productDbDto.name)
            purchaseResourceEventBundle.putFloat("Price", productDbDto.originalPrice)
            // Positions are reported 1-based, so the first add-on, at index 0, is sent as 1.
            purchaseResourceEventBundle.putInt("Position", position + 1)
            AnalyticsEvents.sendEvent(purchaseResourceEventBundle, "Upsell", "Cart")

            val attribute = HashMap<String, Any?>()
            val itemDetails = AnalyticsTracker.productParams(productDbDto, null, 1, position + 1)
            // The price falls back in order. Example: selling 0, final 45, original 50 gives 45.
            // Selling 0, final 0, original 50 gives 50.
            val price = if (productDbDto.sellingPrice > 0) productDbDto.sellingPrice else if (productDbDto.finalPrice > 0) productDbDto.finalPrice else productDbDto.originalPrice
            attribute["item_details"] = itemDetails
            attribute["item_id"] = productDbDto.id
            attribute["event_action"] = "AddToCart"
            attribute["item_name"] = productDbDto.name
            attribute["price"] = price
            attribute["position"] = position + 1
            attribute["analysis_idea"] = ""
            attribute["order_type"] = AnalyticsTracker.getOrderTypeFromServices(null)
            TreasureDataManager.trackEvent(8, "upsell", "cart", attribute)
            EventTracker.sendEvent(EventType.ADD, EventScreenName.CART_UPSELL, ProductEventModel(productDbDto.id.toString()))
        }
    }

}
