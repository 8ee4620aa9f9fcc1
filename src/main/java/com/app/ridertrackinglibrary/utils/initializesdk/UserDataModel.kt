/*
 * Holds a user's profile details; countryName and countryCode stay mutable, while every other
 * field is fixed at construction.
 */
package com.app.ridertrackinglibrary.utils.initializesdk

/**
 * userTypeValue is recomputed on each read from userType, so the default userType of 0 reads as
 * Existing; changing it needs a copy, since userType is val.
 */
data class UserDataModel(
        val userEmail: String? = null,
        val userId: String? = null,
        val userName: String? = null,
        val userPhone: String? = null,
        val userType: Int = 0,

        var countryName: String? = null,

        var countryCode: String? = null,

        val brandName:String? = null,
        val isProfileCompleted: Boolean? = false,
        val profileProgress: Int = 0,
        val profileImage:Int=0,
        val countryFlag:String= "",
) {

    // A user type of 1 marks a guest, anything else an existing user
    val userTypeValue:String
        get() = if (userType==1) "Guest" else "Existing"

}
