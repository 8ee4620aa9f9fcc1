package com.app.ridertrackinglibrary.utils

enum class OrderPhase { PREPARING, DELIVERY }
