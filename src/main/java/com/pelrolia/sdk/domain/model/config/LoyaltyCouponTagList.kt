package com.pelrolia.sdk.domain.model.config

class LoyaltyCouponTagList : HashMap<String, LoyaltyCouponTagType>()
