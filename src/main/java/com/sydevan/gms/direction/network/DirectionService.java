/*
 * Declares one GET call to the directions/json endpoint that yields a Direction wrapped in an
 * ApiCall. The package name and signing certificate travel as the X-Android-Package and
 * X-Android-Cert headers. Every other argument, the API key included, becomes an encoded query
 * parameter.
 */
package com.sydevan.gms.direction.network;

import com.sydevan.gms.direction.model.Direction;

import app.core.common.shared.support.util.ApiCall;
import app.core.common.shared.support.util.EncodedParam;
import app.core.common.shared.support.util.GET;
import app.core.common.shared.support.util.Header;

public interface DirectionService {
    @GET("directions/json")
    ApiCall<Direction> getDirection(@Header("X-Android-Package") String packageName, @Header("X-Android-Cert") String certificate, @EncodedParam("origin") String origin, @EncodedParam("destination") String destination, @EncodedParam("waypoints") String waypoints, @EncodedParam("mode") String mode, @EncodedParam("departure_time") String departureTime, @EncodedParam("language") String language, @EncodedParam("units") String units, @EncodedParam("avoid") String avoid, @EncodedParam("transit_mode") String transitMode, @EncodedParam("traffic_model") String trafficModel, @EncodedParam("transit_routing_preference") String transitRoutingPreference, @EncodedParam("alternatives") boolean alternatives, @EncodedParam("key") String key);
}
