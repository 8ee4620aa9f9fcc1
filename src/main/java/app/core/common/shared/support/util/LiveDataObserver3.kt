/*
 * Routes LiveData changes to one of four handlers chosen by the integer type given at
 * construction, casting both the emitted value and the owner to the types that handler expects.
 * Type 0 feeds checkout results into a view model, 1 passes an address to the home screen header,
 * 2 turns a cart quantity into an event, and any other value refreshes the address list screen. If
 * the type, owner and emitted value do not match, onChanged fails with a ClassCastException.
 */
package app.core.common.shared.support.util

import com.sydevan.me.ui.home.HomeFragment
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesLocationCallback
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.utility.location_util.LocationUtils

class LiveDataObserver3(val owner: Any?, val type:Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when(type){
            0 -> {
                checkoutObserver(it as Result<*>, owner as CheckoutViewModel)
            }
            1 -> {
                myOrdersObserver(it as Address?, owner as HomeFragment)
            }
            2 -> {
                cartItemObserver(it as Int?, owner as MenuViewModel)
            }
            else -> {
                addressListObserver(it as List<Address>?,owner as MyAddressesFragment)
            }
        }
    }


    fun checkoutObserver(it:Result<*>,checkoutViewModel:CheckoutViewModel){
        if (it.isSuccessful()) {
            checkoutViewModel.listLiveData.setValue(it.getData() as List<CartItem?>?)

        } else {
            // A failed result sets the list to null rather than leaving the previous items in
            // place.
            checkoutViewModel.listLiveData.setValue(null)
        }

    }

    fun myOrdersObserver(address: Address?,view: HomeFragment){
        view.setAddressHeader(address)
    }

    fun cartItemObserver(quantity:Int?, menuViewModel: MenuViewModel){
        // A null quantity counts as zero; a positive quantity gains one when a cart exists, so 3
        // becomes 4, while 0 stays 0 even with a cart.
        var fullQuantity = quantity ?: 0

        //add to fullQuantity
        if (fullQuantity > 0) {
            if (AppComponent.getComponent().apiComponent.cart != null) {
                fullQuantity++
            }
        }
        menuViewModel.cartQuantityLiveData.value = Event<Int?>(fullQuantity)
    }

    fun addressListObserver(addresses: List<Address>?,view: MyAddressesFragment){
        view.addresses = addresses

        // Without location permission the adapter is refreshed at once with no location; otherwise
        // a location request is started with a callback built around the fragment.
        if(!LocationPermissionHelper.hasLocationPermission(view.activity)){
            view.adapter.updateList(null, view.addresses?.size ?: 0)

        }
        else{
            LocationUtils.Companion.getInstance(view.requireActivity()).requestLocation(MyAddressesLocationCallback(view))

        }
    }
}
