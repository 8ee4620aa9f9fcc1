/*
 * Holds a block of flash settings that Gson reads from JSON, using the upper-case keys given by
 * SerializedName, and lets the block travel between Android components as a Parcelable.
 * writeToParcel flattens the nested config, text and terms objects and the plain strings into one
 * parcel in a fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in
 * that same sequence. Position is the only link between writer and reader, so adding, removing or
 * moving a field needs the same change in both places.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null and has no default, so a parcel rebuild must supply all twenty-three
 * values, and a JSON payload must carry every key for the object to be complete.
 */
data class FlashConfigDetails(
    @SerializedName("FLASH_CONFIG")
    val flashConfig: FlashConfig,
    @SerializedName("FLASH_STORE_MESSAGE")
    val flashStoreMessage : LanguageText,
    @SerializedName("FLASH_TERMS_CONDITION")
    val flashTermsCondition: LanguageFlashTermsCondition,
    @SerializedName("FLASH_ICON")
    val flashIcon: String,
    @SerializedName("FLASH_MESSAGE")
    val flashMessage: LanguageText,
    @SerializedName("FLASH_NOT_ELIGIBLE_MESSAGE")
    val flashNotEligibleMessage: LanguageText,
    @SerializedName("FLASH_READY_TO_PICKUP_MESSAGE")
    val flashReadyPickupMessage: LanguageText,
    @SerializedName("FLASH_PREPARING_ORDER_MESSAGE")
    val flashPreparingOrderMessage: LanguageText,
    @SerializedName("FLASH_CASH_PAYMENT_MESSAGE")
    val flashCashPaymentMessage: LanguageText,
    @SerializedName("FLASH_PAYMENT_MESSAGE")
    val flashPaymentMessage: LanguageText,
    @SerializedName("FLASH_STORE_IMAGE")
    val flashStoreImage: LanguageText,
    @SerializedName("FLASH_PAYMENT_ERROR_MESSAGE")
    val flashPaymentErrorMessage: LanguageText,
    @SerializedName("FLASH_PAYMENT_IMAGE")
    val flashPaymentImage: LanguageText,
    @SerializedName("FLASH_WAITING_MESSAGE")
    val flashWaitingMessage: LanguageText,
    @SerializedName("FLASH_EXPRESS_COUNTER_MESSAGE")
    val flashExpressCounterMsg: LanguageText,
    @SerializedName("FLASH_MESSAGE_CHECKOUT")
    val flashCheckoutMsg: LanguageText,
    @SerializedName("FLASH_SHORT_TERMCONDITION")
    val flashShortTncMsg: LanguageText,
    @SerializedName("FLASH_CART_MESSAGE")
    val flashCartMsg: LanguageText,
    @SerializedName("FLASH_READY_TO_PICKUP_ICON")
    val flashExpressIcon: String,
    @SerializedName("FLASH_BACK_IMG")
    val flashBackImg: String,
    @SerializedName("FLASH_CHARGE_ICON")
    val flashChargeImg: String,
    @SerializedName("FLASH_NOT_ELIGIBLE_ICON")
    val flashNotEligibleIcon: String,
    @SerializedName("FLASH_READY_TO_PICKUP_ORDER_ICON")
    val flashReadyToPickupOrderIcon: String,
    ) : Parcelable {

    // Reads the fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        FlashConfig.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageFlashTermsCondition.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        LanguageText.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    // Nested objects are written inline through their own writeToParcel rather than
    // writeParcelable, so no class name or null marker goes into the parcel. The reader must
    // therefore call each type's CREATOR at exactly the matching position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        flashConfig.writeToParcel(parcel, flags)
        flashStoreMessage.writeToParcel(parcel, flags)
        flashTermsCondition.writeToParcel(parcel, flags)
        // flashIcon sits between the terms object and the long run of LanguageText values. Moving
        // this line without moving its readString in the constructor would shift every later read
        // onto the wrong bytes.
        parcel.writeString(flashIcon)
        flashMessage.writeToParcel(parcel, flags)
        flashNotEligibleMessage.writeToParcel(parcel, flags)
        flashReadyPickupMessage.writeToParcel(parcel, flags)
        flashPreparingOrderMessage.writeToParcel(parcel, flags)
        flashCashPaymentMessage.writeToParcel(parcel, flags)
        flashPaymentMessage.writeToParcel(parcel, flags)
        flashStoreImage.writeToParcel(parcel, flags)
        flashPaymentErrorMessage.writeToParcel(parcel, flags)
        flashPaymentImage.writeToParcel(parcel, flags)
        flashWaitingMessage.writeToParcel(parcel, flags)
        flashExpressCounterMsg.writeToParcel(parcel, flags)
        flashCheckoutMsg.writeToParcel(parcel, flags)
        flashShortTncMsg.writeToParcel(parcel, flags)
        flashCartMsg.writeToParcel(parcel, flags)
        // These five trailing strings map one-to-one onto the five final readString calls. A null
        // here is written as a null string, and the matching readString()!! then throws when the
        // parcel is read back.
        parcel.writeString(flashExpressIcon)
        parcel.writeString(flashBackImg)
        parcel.writeString(flashChargeImg)
        parcel.writeString(flashNotEligibleIcon)
        parcel.writeString(flashReadyToPickupOrderIcon)
    }

    // Returning 0 declares that the flattened contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds a Parcelable's factory through a static field named CREATOR, and naming the
    // companion object CREATOR provides that field.
    companion object CREATOR : Parcelable.Creator<FlashConfigDetails> {
        override fun createFromParcel(parcel: Parcel): FlashConfigDetails {
            return FlashConfigDetails(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill
         * with objects created by createFromParcel.
         */
        override fun newArray(size: Int): Array<FlashConfigDetails?> {
            return arrayOfNulls(size)
        }
    }

}
