package com.solmeno.domain.model

/** The fields signed into the hash that the sso-info call sends. */
class HashKeyModel {
    var t: String? = null
    var deviceid: String? = null
}
