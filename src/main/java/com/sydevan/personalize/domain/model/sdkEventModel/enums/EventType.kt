package com.sydevan.personalize.domain.model.sdkEventModel.enums

enum class EventType {
    VIEW, ADD, IDENTITY, ORDER_CHECKOUT
}
