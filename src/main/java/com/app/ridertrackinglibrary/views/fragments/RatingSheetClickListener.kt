package com.app.ridertrackinglibrary.views.fragments

import com.app.ridertrackinglibrary.entity.request.GiveRiderRatingRequest
import com.app.ridertrackinglibrary.views.bottomsheets.RatingBottomSheet

class RatingSheetClickListener(
    private val fragment: OrderDeliveredSuccessFragment
) : RatingBottomSheet.OnActionClickListener {

    /**
     * The rating chosen in the sheet is sent for the delivered order.
     */
    override fun onOkClick(request: GiveRiderRatingRequest) {
        fragment.viewModel.giveRiderRating(request)
    }
}
