/*
 * Builds a SHA-512 signature from the stored timestamp and device id plus the salt key, then saves
 * it as the hash key. generateHash turns a HashKeyModel into JSON with Gson and loads it as a
 * JSONObject. createHash flattens it with cmiString, appends the salt key and returns the Base64
 * digest. The salt key is read from preferences, so it must be saved first to be included.
 */
package com.solmeno.domain

import com.solmeno.common.preference.SolmeNoPrefManager
import com.solmeno.domain.model.HashKeyModel
import com.google.gson.Gson
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Locale

object HashGenerator {
    /**
     * Nested objects are flattened recursively and their keys are left out, so {b:2, A:1} gives
     * "1|2" and {a:{y:1, x:2}} gives "2|1".
     */
    private fun cmiString(json: JSONObject): String {
        val keys: MutableIterator<String> = json.keys()
        val sortedKeys =
            mutableListOf<String>()

        while (keys.hasNext()) {
            sortedKeys.add(keys.next())
        }
        // Keys are lowercased with the ROOT locale, so case and device locale do not change the
        // order. The sort is stable, so keys that match ignoring case keep their iteration order.
        sortedKeys.sortBy { it.lowercase(Locale.ROOT) }

        val results: MutableList<String> = mutableListOf()

        sortedKeys.forEach {
            val value = json.get(it)
            if (value is JSONObject) {
                results.add(
                    cmiString(value)
                )
            } else {
                // Arrays and other non-object values are added as their toString, with outer
                // whitespace trimmed.
                results.add(
                    value.toString().trim()
                )
            }
        }

        return results.joinToString("|")
    }

    private fun hashToBase64(stringToHash: String): String {
        val md = MessageDigest.getInstance("SHA-512")
        // The string is encoded as UTF-8 before hashing, and NO_WRAP keeps the Base64 output on
        // one line.
        return android.util.Base64.encodeToString(
            md.digest(stringToHash.toByteArray()),
            android.util.Base64.NO_WRAP
        )
    }
    private fun createHash(
        jsonForm: JSONObject,
        storeKey: String
    ): String {
        // Any "encoding" field is dropped so it never enters the signed string.
        jsonForm.remove("encoding")
        return hashToBase64("${cmiString(jsonForm)}|$storeKey")
    }
    fun generateHash() {
        val loyaltyPrefManager = SolmeNoPrefManager.Instance.loyaltyPrefManager
        // Without a device id nothing is generated, and any saved hash key stays as it is.
        if (loyaltyPrefManager.deviceId.isEmpty()) {
            return
        }
        val hashKeyModel = HashKeyModel()
        hashKeyModel.t = loyaltyPrefManager.timeStamp
        hashKeyModel.deviceid = loyaltyPrefManager.deviceId
        val gson = Gson()
        // Gson leaves out null fields by default, so unset model values add nothing to the signed
        // string.
        val json: String = gson.toJson(hashKeyModel)
        val jsonObject = JSONObject(json)
        val saltKey=loyaltyPrefManager.saltKey
        val key =
            createHash(jsonObject, "$saltKey" )
        loyaltyPrefManager.saveHashKey(key)
    }

}
