/*
 * Holds stateless helpers: it derives an AES key from three Base64 seeds and a salt, decrypts an
 * IV-prefixed AES/CBC payload, does XOR-based matrix and three-dimensional array arithmetic
 * through lookups in GaloisTables.table, deletes trees through an okio FileSystem, maps Firebase
 * AuthCredential subtypes to zzahr, and builds currency-symbol text for prices. deriveAesKey
 * returns a SecretKeySpec of the kind decryptAes takes, and addWithTranspose composes transpose
 * with addMatrices. The other helpers stand alone. Only the currency and signature helpers read
 * shared state, through PrefManager, FontLoader and App.appContext.
 */
package app.core.common.shared.support.util

import android.content.pm.PackageManager
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.sydevan.me.App
import com.sydevan.me.data.model.CurrencySymbolInfo
import com.sydevan.me.data.preference.PrefManager
import com.pelrolia.sdk.common.CustomTypefaceSpan
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzahr
import com.google.common.io.BaseEncoding
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthCredential
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.PlayGamesAuthCredential
import com.google.firebase.auth.TwitterAuthCredential
import com.google.firebase.auth.zze
import com.kfc.egypt.R
import java.io.FileNotFoundException
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.Arrays
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.experimental.xor
import okio.FileSystem
import okio.Path

object AppUtils {


    /**
     * Requires non-empty seeds and salt, a named algorithm and non-negative iterations, and each
     * seed string must be exactly 2 × keySize characters long; otherwise it throws
     * IllegalArgumentException. For example, keySize 16 needs 32-character seed strings and asks
     * the factory for 16 × 8 = 128 bits.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun deriveAesKey(keyParams: KeyParams): SecretKeySpec {
        val s1 = keyParams.seedA
        val s2 = keyParams.seedB
        val s3 = keyParams.seedC
        val salt = keyParams.salt
        val key = keyParams.keySize
        val iterations = keyParams.iterations
        val algorithm = keyParams.algorithm
        if (TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2) || TextUtils.isEmpty(s3)
            || TextUtils.isEmpty(salt)
            || s1.length != s2.length || s2.length != s3.length || s3.length != 2 * key
            || iterations < 0 || TextUtils.isEmpty(algorithm)
        ) {
            throw IllegalArgumentException("invalid data for generating the key.")
        }

        // Decode the seeds.
        val seedA = Base64Codec.decode(s1)
        val seedB = Base64Codec.decode(s2)
        val seedC = Base64Codec.decode(s3)

        // Compute the passphrase value.
        shiftBytes(seedA, -4)
        // seedA was shifted left by 4 bits in place just before, so the XOR uses the shifted
        // bytes; xorBytes throws if the decoded seeds differ in length.
        val passphrase = xorBytes(seedA, seedB)
        // Shifts the XOR result right by 6 bits in place, with sign extension.
        shiftBytes(passphrase, 6)

        // The last XOR with seedC is Base64-encoded, and that text, not the raw bytes, becomes the
        // PBE password.
        val passphraseStr = Base64Codec.encode(xorBytes(passphrase, seedC))

        // Generate the key.
        val keyFactory = SecretKeyFactory.getInstance(algorithm)
        // The PBEKeySpec key length is in bits, hence key * 8, and the salt is Base64-decoded
        // before use.
        val pbeSpec = PBEKeySpec(passphraseStr.toCharArray(), Base64Codec.decode(salt), iterations, key * 8)
        val pbeKey = keyFactory.generateSecret(pbeSpec)

        // Keeps only the derived key bytes and labels them for AES, whatever algorithm the factory
        // used.
        return SecretKeySpec(pbeKey.encoded, "AES")
    }

    /**
     * Shifts every byte in place: left by -i bits when i is negative, otherwise right by i bits.
     * Bytes widen with their sign, so right shifts copy the top bit and left shifts drop bits past
     * eight; for example, 0x13 with -4 gives 0x30, and 0x80 with 6 gives 0xFE.
     */
    fun shiftBytes(array: ByteArray, i: Int) {
        for (j in array.indices) {
            if (i < 0) {
                array[j] = (array[j].toInt() shl -i).toByte()
            } else {
                array[j] = (array[j].toInt() shr i).toByte()
            }
        }
    }

    /**
     * Reads the input as one leading byte that is skipped, a 16-byte IV at offsets 1 to 16, and
     * the CBC ciphertext after it. For a 49-byte input, decryption covers offset 17 for 32 bytes,
     * so inputs need at least 17 bytes.
     */
    @Throws(GeneralSecurityException::class)
    fun decryptAes(key: SecretKeySpec?, cipherText: ByteArray): ByteArray {
        if (key == null) {
            throw NullPointerException("key or cipherText must not be null.")
        }


        // Extract IV
        val iv = Arrays.copyOfRange(cipherText, 1, 17)

        val decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val ivSpec = IvParameterSpec(iv)
        decryptCipher.init(Cipher.DECRYPT_MODE, key, ivSpec)

        // Decrypt the cipherText.
        val body = decryptCipher.doFinal(cipherText, 1 + iv.size, cipherText.size - 1 - iv.size)
        return body
    }

    /**
     * Returns a new array and leaves both inputs unchanged; XOR undoes itself, so
     * xorBytes(xorBytes(x, y), y) gives back x.
     */
    fun xorBytes(left: ByteArray, right: ByteArray): ByteArray {
        if (left.size != right.size)
            throw IllegalArgumentException("left and right must be the same length.")

        val output = ByteArray(left.size)
        for (i in left.indices)
            output[i] = (left[i].toInt() xor right[i].toInt()).toByte()

        return output
    }

    /**
     * Multiplies an n×m by an m×p matrix, with a table lookup as the product and XOR as the sum:
     * each c[i][k] folds table[a[i][j]][b[j][k]], masked to 0..255, over every j. Entries index
     * the table directly, so they must be non-negative and within its bounds, and the shape check
     * reads only a's first row.
     */
    @Throws(RuntimeException::class)
    fun multiplyMatrices(a: Array<ShortArray>, b: Array<ShortArray>): Array<ShortArray> {
        if (a[0].size != b.size) {
            throw RuntimeException("Multiplication is not possible!")
        }
        // Starts from zero, the XOR identity, so the first folded term passes through unchanged.
        val c = Array(a.size) { ShortArray(b[0].size) { 0 } }

        for (i in a.indices) {
            for (j in b.indices) {
                for (k in b[0].indices) {
                    c[i][k] = (GaloisTables.table[a[i][j].toInt()][b[j][k].toInt()].toInt() and 0xff).toShort() xor c[i][k]
                }
            }
        }


        return c
    }

    /**
     * Treats a as m slices of p×q and c as n slices of the same size, with b as n×m. Slice k of
     * the result is the XOR over l of table[b[k][l]][a[l]], applied entrywise, and is then XORed
     * with slice k of c.
     */
    fun multiplyTensors(
        b: Array<ShortArray>, a: Array<Array<ShortArray>>, c: Array<Array<ShortArray>>
    ): Array<Array<ShortArray>> {

        // Checks that b has one row per slice of c and one column per slice of a, and that a and c
        // slices match in size, using first elements only.
        if (a[0].size != c[0].size || a[0][0].size != c[0][0].size || a.size != b[0].size || c.size != b.size) {
            throw RuntimeException("Multiplication not possible!")
        }


        //return array
        val ret = Array(c.size) { Array(c[0].size) { ShortArray(c[0][0].size) { 0 } } }


        for (i in a[0].indices)
            for (j in a[0][0].indices)
                for (k in b.indices)
                    for (l in b[0].indices) {
                        ret[k][i][j] = (GaloisTables.table[b[k][l].toInt()][a[l][i][j].toInt()].toInt() and 0xff).toShort() xor ret[k][i][j]
                    }

        for (k in b.indices)
            for (i in a[0].indices)
                for (j in a[0][0].indices) {
                    ret[k][i][j] = c[k][i][j] xor ret[k][i][j]
                }

        return ret
    }

    /**
     * Only square matrices pass. The result is symmetric with a zero diagonal, since each diagonal
     * entry is XORed with itself; for example, [[1,2],[3,4]] gives [[0,1],[1,0]].
     */
    fun addWithTranspose(encM: Array<ShortArray>): Array<ShortArray> {
        if (encM.size != encM[0].size) {
            throw RuntimeException("Addition is not possible!")
        }
        val encMT = transpose(encM)

        return addMatrices(encM, encMT)
    }

    /**
     * Writes the entrywise XOR into a new matrix. The size check compares only row counts and
     * first-row widths, so every row must share the first row's width.
     */
    fun addMatrices(a: Array<ShortArray>, b: Array<ShortArray>): Array<ShortArray> {

        if (a.size != b.size || a[0].size != b[0].size) {
            throw RuntimeException("Addition is not possible!")
        }

        val ret = Array(a.size) { ShortArray(a[0].size) { 0 } }
        for (i in a.indices) {
            for (j in a[0].indices) {
                ret[i][j] = (a[i][j] xor b[i][j])
            }
        }

        return ret
    }

    /**
     * Sizes the result from the first row's width, so the input must have at least one row and all
     * rows must be the same length.
     */
    fun transpose(oldM: Array<ShortArray>): Array<ShortArray> {
        val newM = Array(oldM[0].size) { ShortArray(oldM.size) { 0 } }

        for (i in oldM.indices) {
            for (j in oldM[0].indices) {
                newM[j][i] = oldM[i][j]
            }
        }

        return newM
    }

    /**
     * Deletes everything under path but not path itself. If listing path throws
     * FileNotFoundException, the call returns without error.
     */
    fun deleteRecursively(fileTree: FileSystem, path: Path) {
        val children: List<Path>
        try {
            children = fileTree.list(path)
        } catch (e: FileNotFoundException) {
            return
        }

        // Deletion continues past failures, so one bad child does not stop its siblings; only the
        // first IOException is rethrown after the loop.
        var firstException: IOException? = null
        for (child in children) {
            try {
                // The recursive call empties a directory before the delete that follows it.
                if (fileTree.metadata(child).isDirectory) {
                    deleteRecursively(fileTree, child)
                }
                fileTree.delete(child)
            } catch (ex: IOException) {
                if (firstException == null) {
                    firstException = ex
                }
            }

        }
        if (firstException != null) {
            throw firstException
        }
    }

    /**
     * Tests the credential against each supported type in turn, and the first match decides. Each
     * branch builds a zzahr with that type's fields in fixed argument positions, a provider id
     * string, and applicationId seventh; unmatched types end in IllegalArgumentException.
     */
    fun toBackendCredential(credential: AuthCredential, applicationId: String): zzahr {
        val credential = Preconditions.checkNotNull(credential)
        if (GoogleAuthCredential::class.java.isAssignableFrom(credential.javaClass)) {
            val googleCredential = credential as GoogleAuthCredential
            val googleCredential_ = Preconditions.checkNotNull(googleCredential)
            val idToken = googleCredential_!!.idToken
            val accessToken = googleCredential_.accessToken
            return zzahr(
                idToken, accessToken, "google.com", null, null, null, applicationId,
                null, null
            )
        } else if (FacebookAuthCredential::class.java.isAssignableFrom(credential.javaClass)) {
            val facebookCredential = credential as FacebookAuthCredential
            val facebookCredential_ = Preconditions.checkNotNull(facebookCredential)
            val accessToken = facebookCredential_!!.accessToken
            return zzahr(
                null, accessToken, "facebook.com", null, null, null, applicationId,
                null, null
            )
        } else if (TwitterAuthCredential::class.java.isAssignableFrom(credential.javaClass)) {
            val twitterCredential = credential as TwitterAuthCredential
            val twitterCredential_ = Preconditions.checkNotNull(twitterCredential)
            val twitterTokenSecret = twitterCredential_!!.secret
            val twitterToken = twitterCredential_.token
            // The token goes in the access-token slot and the secret in the fifth slot.
            return zzahr(
                null, twitterToken, "twitter.com", null, twitterTokenSecret, null,
                applicationId, null, null
            )
        } else if (GithubAuthCredential::class.java.isAssignableFrom(credential.javaClass)) {
            val githubCredential = credential as GithubAuthCredential
            val githubCredential_ = Preconditions.checkNotNull(githubCredential)
            val token = githubCredential_!!.token
            return zzahr(
                null, token, "github.com", null, null, null, applicationId, null,
                null
            )
        } else if (PlayGamesAuthCredential::class.java.isAssignableFrom(credential.javaClass)) {
            val playGamesCredential = credential as PlayGamesAuthCredential
            val playGamesCredential_ = Preconditions.checkNotNull(playGamesCredential)
            val serverAuthCode = playGamesCredential_!!.serverAuthCode
            // Passes only the server auth code, in the sixth slot, with no tokens.
            return zzahr(
                null, null, "playgames.google.com", null, null, serverAuthCode,
                applicationId, null, null
            )
        } else if (zze::class.java.isAssignableFrom(credential.javaClass)) {
            val phoneCredential = credential as zze
            val phoneCredential_ = Preconditions.checkNotNull(phoneCredential)
            // An existing webSignInCredential is returned as is, and one is built from the fields only
            // when it is null.
            var backendCred: zzahr? = phoneCredential_!!.webSignInCredential
            if (backendCred == null) {
                val idTokenT = phoneCredential_.secret
                val idToken = phoneCredential_.idToken
                val accessToken = phoneCredential_.accessToken
                val providerId = phoneCredential_.providerId

                val session = phoneCredential_.pendingToken
                val extraToken = phoneCredential_.rawNonce
                // Unlike the fixed branches, this one takes providerId from the credential and
                // fills the last two slots with the pending token and the raw nonce.
                backendCred = zzahr(
                    idToken, accessToken, providerId, null, idTokenT, null,
                    applicationId, session, extraToken
                )
            }
            return backendCred
        }

        throw IllegalArgumentException("Unsupported credential type.")
    }

    /**
     * Puts the symbol first only when currencySymbolSpan attached a CustomTypefaceSpan, that is,
     * when a font glyph was used; plain code text goes after the amount instead. For example, this
     * gives "<glyph> 120" versus "120 USD".
     */
    @JvmStatic
    fun withCurrencyPrefix(orderTotalString: String): SpannableStringBuilder {
        val currencySpan = currencySymbolSpan()

        val spans = currencySpan.getSpans(0, currencySpan.length, CustomTypefaceSpan::class.java)

        val isCorruptedFont = spans.isEmpty()

        val builder = SpannableStringBuilder()

        if (!isCorruptedFont) {
            builder.append(currencySpan)
            builder.append(" ")
            builder.append(orderTotalString)
        } else {
            builder.append(orderTotalString)
            builder.append(" ")
            builder.append(currencySpan)
        }
        return builder
    }


    /**
     * Uses one glyph from the currency font for the three mapped codes when the font loads, and
     * otherwise the stored code text. The typeface span covers the whole text only in the glyph
     * case, and a null stored code throws at the !! below.
     */
    fun currencySymbolSpan(): SpannableString {
        var code = PrefManager.getInstance().currencyCode
        val map = mapOf(
            "AED" to CurrencySymbolInfo(
                R.font.currency_font,
                0xE902
            ),
            "SAR" to CurrencySymbolInfo(
                R.font.currency_font,
                0xE903
            ),
            "OMR" to CurrencySymbolInfo(
                R.font.currency_font,
                0xE905
            )
        )

        // Makes the lookup case-insensitive by upper-casing in the default locale, but the
        // fallback text keeps the stored casing.
        val key = code!!.uppercase(Locale.getDefault())
        val symbolInfo = map[key]

        var text = code
        var typeface: Typeface? =  null
        if (symbolInfo != null) {
            typeface = FontLoader.getFont(symbolInfo.fontResId, App.appContext)
            if (typeface != null) {
                // Character.toChars yields one or two UTF-16 chars for the code point, so
                // text.length below spans the whole glyph.
                text = String(Character.toChars(symbolInfo.unicode))
            }
        }

        val span = SpannableString(text)
        typeface?.let {
            span.setSpan(CustomTypefaceSpan("", it), 0, text.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }


    /**
     * Hashes the first signing certificate with SHA-1 and returns it as unpadded Base64. A missing
     * package, an empty signature list or any thrown exception yields null.
     */
    @JvmStatic
    fun getAppSignatureHash(): String? {
        return try {
            val packageInfo = App.appContext
                .packageManager
                .getPackageInfo("com.kfc.egypt", PackageManager.GET_SIGNATURES)

            val signatures = packageInfo?.signatures
            signatures?.takeIf { it.isNotEmpty() }?.get(0)?.let {
                val sha = MessageDigest.getInstance("SHA1").digest(it.toByteArray())
                BaseEncoding.base64().omitPadding().encode(sha)
            }
        } catch (e: Exception) {
            null
        }
    }

    /** The loader animation's asset file: the preference holds the file name itself. */
    @JvmStatic
    fun getAnimationFileName(type: String?): String? = type
}
