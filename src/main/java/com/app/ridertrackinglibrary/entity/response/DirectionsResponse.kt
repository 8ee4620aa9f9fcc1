package com.app.ridertrackinglibrary.entity.response

typealias DirectionsResponse = com.app.ridertrackinglibrary.entity.response.directionresponsegoogle.GoogleDirectionResponse
