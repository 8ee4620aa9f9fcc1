package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

import com.pelrolia.sdk.databinding.LoyaltyEmptyBinding

/**
 * The row for a widget slot that shows nothing.
 */
class LoyaltyEmptyViewHolder(var mBinding: LoyaltyEmptyBinding) : LoyaltyHomeViewHolder(mBinding.root)
