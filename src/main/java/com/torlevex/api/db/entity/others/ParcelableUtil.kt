package com.torlevex.api.db.entity.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.db.entity.menu.ProductTable
import com.torlevex.api.model.config.ConfigModel
import com.torlevex.api.model.homeresponse.DisplayDay
import com.torlevex.api.model.menu.Asset
import com.torlevex.api.model.menu.BundleProductOptions
import com.torlevex.api.model.menu.ConfigurableProductOption
import com.torlevex.api.model.menu.Item
import com.torlevex.api.model.others.DaySlots

/**
 * Column codecs for DbConverters: values are stored as Gson JSON (null and empty text read back as
 * null), and ConfigModel as its parcel bytes.
 */
object ParcelableUtil {
    private val gson = Gson()

    private inline fun <reified T> read(value: String?): T? =
        if (value.isNullOrEmpty()) null else gson.fromJson<T>(value, object : TypeToken<T>() {}.type)

    private fun write(value: Any?): String? = value?.let { gson.toJson(it) }

    fun getItemFromString(value: String?): List<Item>? = read(value)
    fun setItemIntoString(list: List<Item>?) = write(list)
    fun getAssetString(value: String?): List<Asset>? = read(value)
    fun setAssetString(list: List<Asset>?) = write(list)
    fun getConstraintsFromString(value: String?): List<Constraint>? = read(value)
    fun setConstraintsIntoString(list: List<Constraint>?) = write(list)
    fun getConfigurableProductOptionFromString(value: String?): List<ConfigurableProductOption>? = read(value)
    fun setConfigurableProductOptionIntoString(list: List<ConfigurableProductOption>?) = write(list)
    fun getBundleProductOptionsFromString(value: String?): List<BundleProductOptions>? = read(value)
    fun setBundleProductOptionsIntoString(list: List<BundleProductOptions>?) = write(list)
    fun getProductDbDtoFromString(value: String?): ProductDbDto? = read(value)
    fun setProductDbDtoIntoString(value: ProductDbDto?) = write(value)
    fun getCustomizationFromString(value: String?): Customization? = read(value)
    fun setCustomizationIntoString(value: Customization?) = write(value)
    fun getProductTableFromString(value: String?): ProductTable? = read(value)
    fun setProductTableIntoString(value: ProductTable?) = write(value)
    fun getConfigModelFromString(value: String?): ConfigModel? = read(value)
    fun setConfigModelIntoString(value: ConfigModel?) = write(value)
    fun getMetaKeywordFromString(value: String?): List<String>? = read(value)
    fun setMetaKeywordIntoString(list: List<String>?) = write(list)
    fun getDependentStepsFromString(value: String?): List<Int>? = read(value)
    fun setDependentStepsIntoString(list: List<Int>?) = write(list)
    fun getDisplayDayFromString(value: String?): DisplayDay? = read(value)
    fun setDisplayDayFromString(value: DisplayDay?) = write(value)
    fun getDaySlotsString(value: String?): List<DaySlots>? = read(value)
    fun setDaySlotsString(list: List<DaySlots>?) = write(list)
    fun getPromotionalDaySlotsString(value: String?): DaySlots? = read(value)
    fun setPromotionalDaySlotsString(value: DaySlots?) = write(value)

    fun marshall(parcelable: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        try {
            parcelable.writeToParcel(parcel, 0)
            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

    fun <T> unmarshall(bytes: ByteArray?, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes!!, 0, bytes.size)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
