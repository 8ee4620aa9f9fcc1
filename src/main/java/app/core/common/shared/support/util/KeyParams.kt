package app.core.common.shared.support.util

/**
 * The inputs of AppUtils.deriveAesKey: three Base64 seeds of 2 * keySize characters each, the
 * Base64 salt, the key size in bytes, the PBE iteration count and the SecretKeyFactory algorithm.
 */
class KeyParams(
    val seedA: String,
    val seedB: String,
    val seedC: String,
    val salt: String,
    val keySize: Int,
    val iterations: Int,
    val algorithm: String
)
