/*
 * Logger for OkHttp's HttpLoggingInterceptor that acts only on lines that look like JSON bodies,
 * parsing them with Gson and pretty-printing the result.
 */
package com.solmeno.data.remote;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import okhttp3.logging.HttpLoggingInterceptor;

public class CustomHttpLogger implements HttpLoggingInterceptor.Logger {
private final String logName = "OkHttp";

@Override
public void log(String message) {
		// Request lines, headers and non-JSON bodies do not start with "{" and are ignored.
		if (!message.startsWith("{")) return;

		// Malformed JSON throws JsonSyntaxException, and a very large body can throw
		// OutOfMemoryError; both are swallowed here.
		try {
				// The pretty-printed JSON is built but not written anywhere.
				String prettyPrintJson = new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(message));
		} catch (JsonSyntaxException e) {

		} catch (OutOfMemoryError e) {

		}
}
}
