/*
 * Decodes data[beginIndex, endIndex) as UTF-8 into a String and puts U+FFFD in place of each
 * malformed sequence instead of throwing. It walks the range once and picks a branch from the lead
 * byte's high bits. Each branch checks the continuation bytes and rejects overlong forms,
 * surrogates and values above U+10FFFF. The UTF-16 units go into a char array sized to the byte
 * count, which is enough because no sequence yields more chars than it has bytes.
 */
package app.core.common.shared.support.util

fun decodeUtf8(beginIndex: Int, endIndex: Int, data: ByteArray): String {
    // Out-of-range bounds throw here. An empty range, where beginIndex equals endIndex, produces
    // an empty string.
    if (beginIndex < 0 || endIndex > data.size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException("size=${data.size} beginIndex=$beginIndex endIndex=$endIndex")
    }

    val chars = CharArray(endIndex - beginIndex)
    var i = beginIndex
    var charCount = 0

    while (i < endIndex) {
        val b0 = data[i].toInt()
        when {
            // Kotlin bytes are signed, so only 0x00-0x7F are non-negative.
            b0 >= 0 -> { // 0x00-0x7F
                chars[charCount++] = b0.toChar()

                i++
                while (i < endIndex) {
                    val b1 = data[i].toInt()
                    if (b1 < 0) break
                    i++
                    chars[charCount++] = b1.toChar()
                }
            }

            // Signed shift test for a 110xxxxx lead. For example, 0xC3 is -61, and -61 shr 5 is
            // -2. Bytes 0x80-0xBF give -3 or -4 and fall to else.
            b0 shr 5 == -2 -> { // 0xC0-0xDF
                // A lead with no byte left after it becomes U+FFFD, and only the lead is consumed.
                if (i + 1 >= endIndex) {
                    chars[charCount++] = 0xFFFD.toChar()
                    i += 1
                    continue
                }

                val b1 = data[i + 1].toInt()
                // Only the lead is consumed, so this bad second byte is decoded again on its own.
                if (b1 and 0xc0 != 0x80) {
                    chars[charCount++] = 0xFFFD.toChar()
                    i += 1
                    continue
                }

                // The constant cancels the sign-extension and marker bits in one xor. For 0xC3
                // 0xA9, b0 is -61 and b1 is -87, giving 0xE9.
                val codePoint = b1 xor 0xf80 xor (b0 shl 6)
                // A value below 0x80 is overlong: 0xC0 0x80 yields 0. It becomes one U+FFFD, and
                // both bytes are consumed.
                if (codePoint < 0x80) {
                    chars[charCount++] = 0xFFFD.toChar()
                    i += 2
                } else {
                    chars[charCount++] = codePoint.toChar()
                    i += 2
                }
            }

            b0 shr 4 == -2 -> { // 0xE0-0xEF
                // A lead with fewer than two bytes after it gives one U+FFFD, and any continuation
                // bytes that follow within range are skipped too, so they don't each add another
                // U+FFFD.
                if (i + 2 >= endIndex) {
                    chars[charCount++] = 0xFFFD.toChar()
                    i += 1
                    if (i < endIndex && data[i].toInt() and 0xc0 == 0x80) {
                        i += 1
                        if (i < endIndex && data[i].toInt() and 0xc0 == 0x80) {
                            i += 1
                        }
                    }
                    continue
                }

                val b1 = data[i + 1].toInt()
                if (b1 and 0xc0 != 0x80) {
                    chars[charCount++] = 0xFFFD.toChar()
                    i += 1
                    continue
                }

                val b2 = data[i + 2].toInt()
                if (b2 and 0xc0 != 0x80) {
                    chars[charCount++] = 0xFFFD.toChar()
                    // The lead and the valid second byte are consumed together, and the bad third
                    // byte is decoded next.
                    i += 2
                    continue
                }

                // The sequence 0xE2 0x82 0xAC works through these xors to 0x20AC.
                val codePoint = b2 xor 0xfffe1f80.toInt() xor (b1 shl 6) xor (b0 shl 12)
                when {
                    // Values below 0x800 are overlong, and 0xD800-0xDFFF are surrogates, which
                    // UTF-8 must not encode. Both cases consume all three bytes.
                    codePoint < 0x800 -> {
                        chars[charCount++] = 0xFFFD.toChar()
                        i += 3
                    }

                    codePoint in 0xd800..0xdfff -> {
                        chars[charCount++] = 0xFFFD.toChar()
                        i += 3
                    }

                    else -> {
                        chars[charCount++] = codePoint.toChar()
                        i += 3
                    }
                }
            }

            // Leads 0xF8-0xFF shift to -1, so they fail this test and reach else.
            b0 shr 3 == -2 -> { // 0xF0-0xF7
                if (i + 3 >= endIndex) {
                    chars[charCount++] = 0xFFFD.toChar()
                    i += 1
                    if (i < endIndex && data[i].toInt() and 0xc0 == 0x80) {
                        i += 1
                        if (i < endIndex && data[i].toInt() and 0xc0 == 0x80) {
                            i += 1
                        }
                    }
                    continue
                }

                val b1 = data[i + 1].toInt()
                if (b1 and 0xc0 != 0x80) {
                    chars[charCount++] = 0xFFFD.toChar()
                    i += 1
                    continue
                }

                val b2 = data[i + 2].toInt()
                if (b2 and 0xc0 != 0x80) {
                    chars[charCount++] = 0xFFFD.toChar()
                    i += 2
                    continue
                }

                val b3 = data[i + 3].toInt()
                if (b3 and 0xc0 != 0x80) {
                    chars[charCount++] = 0xFFFD.toChar()
                    i += 3
                    continue
                }

                // The sequence 0xF0 0x9F 0x98 0x80 works through these xors to 0x1F600.
                val codePoint = b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12) xor (b0 shl 18)
                when {
                    codePoint > 0x10ffff -> {
                        chars[charCount++] = 0xFFFD.toChar()
                        i += 4
                    }

                    codePoint in 0xD800..0xDFFF -> {
                        chars[charCount++] = 0xFFFD.toChar()
                        i += 4
                    }

                    // A value below 0x10000 could have fit in three bytes, so it is overlong here.
                    codePoint < 0x10000 -> {
                        chars[charCount++] = 0xFFFD.toChar()
                        i += 4
                    }

                    else -> {
                        // Translate to Java's UTF-16 code units.
                        val codeUnit = codePoint - 0x10000
                        // For 0x1F600, codeUnit is 0xF600, which gives high 0xD83D and low 0xDE00.
                        val high = 0xd800 + (codeUnit ushr 10)
                        val low = 0xdc00 + (codeUnit and 0x03ff)

                        // Emit two UTF-16 code units for a Unicode code point.
                        chars[charCount++] = high.toChar()
                        chars[charCount++] = low.toChar()
                        i += 4
                    }
                }
            }

            else -> {
                // 以下范围的数据是无效的：
                // - 0x80-0xBF: 出现在不该出现的地方。
                // - 0xF8-0xFF: 0b11111xxx是无效的。
                chars[charCount++] = 0xFFFD.toChar()
                i += 1
            }
        }
    }

    // charCount is the number of filled slots. It stays below the array length whenever multibyte
    // or malformed sequences consumed more bytes than they produced chars.
    return CharArrayStrings.concatRange(0, chars, charCount)
}
