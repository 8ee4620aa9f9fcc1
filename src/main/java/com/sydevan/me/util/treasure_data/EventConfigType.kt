/*
 * Gson type token for a map from event name to on/off flag.
 */
package com.sydevan.me.util.treasure_data

import com.google.gson.reflect.TypeToken

class EventConfigType : TypeToken<Map<String, Boolean>>()
