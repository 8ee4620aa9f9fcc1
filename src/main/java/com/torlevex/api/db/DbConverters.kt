/*
 * Converts the app's structured values to and from String or ByteArray for storage. Each value
 * type has a matching get and set pair. Most pairs delegate to ParcelableUtil, so their stored
 * format is whatever that class produces. The HashMap, ProductServices and Custom pairs use Gson
 * JSON directly, and ConfigModel also has a byte form through ParcelableUtil.marshall and
 * unmarshall. Each set method and its get method must agree on the format, so changing one side of
 * a pair means changing the other and handling rows already stored.
 */
package com.torlevex.api.db

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.db.entity.menu.ProductServices
import com.torlevex.api.db.entity.menu.ProductTable
import com.torlevex.api.db.entity.others.Constraint
import com.torlevex.api.db.entity.others.ParcelableUtil
import com.torlevex.api.model.config.ConfigModel
import com.torlevex.api.model.homeresponse.DisplayDay
import com.torlevex.api.model.menu.Asset
import com.torlevex.api.model.menu.BundleProductOptions
import com.torlevex.api.model.menu.ConfigurableProductOption
import com.torlevex.api.model.menu.Custom
import com.torlevex.api.model.menu.Item
import com.torlevex.api.model.others.DaySlots

import java.util.HashMap

/**
 * Holds no state, so every method works on its own input, and the Gson-based methods create a new
 * Gson on each call.
 */
class DbConverters {

    fun getItemFromString(value: String?): List<Item>? {
        // Parsing, including how null or empty input is handled, is left to ParcelableUtil, and
        // the same holds for every ParcelableUtil-backed method below.
        return ParcelableUtil.getItemFromString(value)
    }

    fun setItemIntoString(list: List<Item>?): String? {
        return ParcelableUtil.setItemIntoString(list)
    }

    fun getAssetFromString(value: String?): List<Asset>? {
        return ParcelableUtil.getAssetString(value)
    }

    fun setAssetString(list: List<Asset>?): String? {
        return ParcelableUtil.setAssetString(list)
    }

    fun getConstraintsFromString(value: String?): List<Constraint>? {
        return ParcelableUtil.getConstraintsFromString(value)
    }

    fun setConstraintsIntoString(list: List<Constraint>?): String? {
        return ParcelableUtil.setConstraintsIntoString(list)
    }

    fun getConfigurableProductOptionFromString(value: String?): List<ConfigurableProductOption>? {
        return ParcelableUtil.getConfigurableProductOptionFromString(value)
    }

    fun setConfigurableProductOptionIntoString(list: List<ConfigurableProductOption>?): String? {
        return ParcelableUtil.setConfigurableProductOptionIntoString(list)
    }

    fun getBundleProductOptionsFromString(value: String?): List<BundleProductOptions>? {
        return ParcelableUtil.getBundleProductOptionsFromString(value)
    }

    fun setBundleProductOptionsIntoString(list: List<BundleProductOptions>?): String? {
        return ParcelableUtil.setBundleProductOptionsIntoString(list)
    }

    fun getProductDbDtoFromString(value: String?): ProductDbDto? {
        return ParcelableUtil.getProductDbDtoFromString(value)
    }

    fun setProductDbDtoIntoString(list: ProductDbDto?): String? {
        return ParcelableUtil.setProductDbDtoIntoString(list)
    }

    fun getCustomizationFromString(value: String?): Customization? {
        return ParcelableUtil.getCustomizationFromString(value)
    }

    fun setCustomizationIntoString(list: Customization?): String? {
        return ParcelableUtil.setCustomizationIntoString(list)
    }

    fun getProductTableFromString(value: String?): ProductTable? {
        return ParcelableUtil.getProductTableFromString(value)
    }

    fun setProductTableIntoString(list: ProductTable?): String? {
        return ParcelableUtil.setProductTableIntoString(list)
    }

    fun getConfigModelFromString(value: String?): ConfigModel? {
        return ParcelableUtil.getConfigModelFromString(value)
    }

    fun setConfigModelIntoString(list: ConfigModel?): String? {
        return ParcelableUtil.setConfigModelIntoString(list)
    }

    fun getMetaKeywordFromString(value: String?): List<String>? {
        return ParcelableUtil.getMetaKeywordFromString(value)
    }

    fun setMetaKeywordIntoString(list: List<String>?): String? {
        return ParcelableUtil.setMetaKeywordIntoString(list)
    }

    fun getDependentStepsFromString(value: String?): List<Int>? {
        return ParcelableUtil.getDependentStepsFromString(value)
    }

    fun setDependentStepsIntoString(list: List<Int>?): String? {
        return ParcelableUtil.setDependentStepsIntoString(list)
    }

    fun getDisplayDayFromString(value: String?): DisplayDay? {
        return ParcelableUtil.getDisplayDayFromString(value)
    }

    fun setDisplayDayFromString(list: DisplayDay?): String? {
        return ParcelableUtil.setDisplayDayFromString(list)
    }

    fun getDaySlotsFromString(value: String?): List<DaySlots>? {
        return ParcelableUtil.getDaySlotsString(value)
    }

    fun setDaySlotsString(list: List<DaySlots>?): String? {
        return ParcelableUtil.setDaySlotsString(list)
    }

    /**
     * Unlike getDaySlotsFromString, this pair stores a single DaySlots rather than a list.
     */
    fun getPromotionalDaySlotsFromString(value: String?): DaySlots? {
        return ParcelableUtil.getPromotionalDaySlotsString(value)
    }

    fun setPromotionalDaySlotsString(list: DaySlots?): String? {
        return ParcelableUtil.setPromotionalDaySlotsString(list)
    }

    fun mapToString(list: HashMap<String?, Int?>?): String {

        // A null map is stored as an empty string, not as null, while a map from "a" to 1 is
        // stored as {"a":1}.
        return if (list == null) {
            ""
        } else {
            Gson().toJson(list)
        }
    }

    fun stringToMap(value: String): HashMap<String, Int> {
        // The empty string that mapToString writes for null reads back as an empty HashMap, so
        // null does not round-trip and callers get an empty map instead.
        return if (value.isEmpty()) {
            HashMap()
        } else {
            // The TypeToken makes Gson build Int values; without it, JSON numbers would come back
            // as Double. The cast to HashMap is unchecked.
            Gson().fromJson<Any>(value, object : TypeToken<HashMap<String, Int>>() {}.type) as HashMap<String, Int>
        }
    }


    fun setServices(services: ProductServices?): String? {
        return if (services != null) {
            Gson().toJson(services)
        } else {
            null
        }
    }

    fun getServices(services: String?): ProductServices? {
        // TextUtils.isEmpty treats both null and "" as absent, so either one reads back as null.
        // Malformed JSON makes Gson throw.
        return if (!TextUtils.isEmpty(services)) {
            Gson().fromJson(services, ProductServices::class.java)
        } else {
            null
        }
    }

    fun setCustom(custom: Custom?): String? {
        return if (custom != null) {
            Gson().toJson(custom)
        } else {
            null
        }
    }

    fun getCustom(services: String?): Custom? {
        // Uses the same rule as getServices: null or empty text yields null, and any other text is
        // parsed as Custom JSON.
        return if (!TextUtils.isEmpty(services)) {
            Gson().fromJson(services, Custom::class.java)
        } else {
            null
        }
    }


    fun congifModelFromByte(blob: ByteArray?): ConfigModel {
        // Passes ConfigModel.CREATOR so that ParcelableUtil can rebuild the model from bytes
        // produced by congifModelToByte.
        return ParcelableUtil.unmarshall(blob, ConfigModel.CREATOR)
    }

    fun congifModelToByte(value: ConfigModel?): ByteArray? {
        // A null value throws NullPointerException at the !!, so callers must pass a model.
        return ParcelableUtil.marshall(value!!)
    }
}
