package com.pelrolia.sdk.domain.model.config

class LoyaltyCouponTagList : ArrayList<LoyaltyCouponTagType>()
