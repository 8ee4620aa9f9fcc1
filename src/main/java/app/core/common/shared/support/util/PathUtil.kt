/*
 * Finds path roots and normalizes file paths held as okio byte strings, and accepts both slash and
 * backslash as separators. resolve joins a parent and a child and hands the buffer to normalize.
 * normalize strips the root from the front of the buffer, copies any drive prefix, then reads one
 * segment at a time, stacking names and handling "." and "..". The first separator found in the
 * input is reused for the output, with Path.DIRECTORY_SEPARATOR as the fallback.
 */
package app.core.common.shared.support.util

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

object PathUtil {
    val SLASH = "/".encodeUtf8()
    val BACKSLASH = "\\".encodeUtf8()
    val SEPARATORS = "/\\".encodeUtf8()
    val DOT = ".".encodeUtf8()
    val DOT_DOT = "..".encodeUtf8()

    /**
     * Returns how many leading bytes form the root, or -1 for a relative or empty path. For
     * example, "/a" gives 1 and "C:\x" gives 3. A path that starts with two backslashes gives the
     * index of the next backslash after them, or the full size when there is none.
     */
    fun rootLength(path: Path): Int {
        if (path.bytes.size == 0) return -1
        if (path.bytes[0] == '/'.code.toByte()) return 1
        if (path.bytes[0] == '\\'.code.toByte()) {
            if (path.bytes.size > 2 && path.bytes[1] == '\\'.code.toByte()) return path.bytes.indexOf(BACKSLASH, 2).let { if (it == -1) path.bytes.size else it }
            return 1
        }
        if (path.bytes.size > 2 && path.bytes[1] == ':'.code.toByte() && path.bytes[2] == '\\'.code.toByte()) {
            val c = path.bytes[0].toInt().toChar()
            if (c in 'a'..'z' || c in 'A'..'Z') return 3
        }
        return -1
    }

    fun resolve(path: Path, child: Path, normalize: Boolean): Path {
        // Children that are rooted resolve as themselves.
        if (rootLength(child) != -1 || child.root() != null) return child

        // Prefer the separator already used by either path.
        val separator = findSeparator(path) ?: findSeparator(child) ?: separatorOfString(Path.DIRECTORY_SEPARATOR)

        val result = Buffer()
        result.write(path.bytes)
        // No separator is written for an empty parent, so the child does not become rooted.
        // Resolving "b" against "a", where neither has a separator, gives "a", then
        // DIRECTORY_SEPARATOR, then "b".
        if (result.size > 0) result.write(separator)
        result.write(child.bytes)
        return normalize(result, normalize)
    }

    /** Returns the slash or backslash used by [path], or null if it has none. */
    fun findSeparator(path: Path): ByteString? {
        return when {
            // Slash is checked first, so a path that contains both kinds yields SLASH.
            path.bytes.indexOf(SLASH) != -1 -> SLASH
            path.bytes.indexOf(BACKSLASH) != -1 -> BACKSLASH
            else -> null
        }
    }

    /**
     * Builds a path from [source]: leading separators form the root, "." and empty segments
     * are dropped and, when [asDirectory] is true, ".." removes the segment before it.
     */
    fun normalize(source: Buffer, asDirectory: Boolean): Path {
        // Example with asDirectory true: "a/./b/../c" becomes "a/c". With false it becomes
        // "a/b/../c". "/../a" becomes "/a" either way.
        val result = Buffer()
        var separator: ByteString? = null
        var rootSlashCount = 0
        // Consumes every leading separator; the first one seen sets the output separator.
        while (source.rangeEquals(0, SLASH) || source.rangeEquals(0, BACKSLASH)) {
            val b = source.readByte()
            if (separator == null) separator = separatorOfByte(b)
            rootSlashCount++
        }

        // Two or more leading backslashes mark a Windows UNC root.
        val hasTrailingSeparator =
            rootSlashCount >= 2 && separator == BACKSLASH

        if (hasTrailingSeparator) {
            result.write(separator!!)
            result.write(separator)
        } else if (rootSlashCount > 0) {
            result.write(separator!!)
        } else {
            val firstSeparatorOffset = source.indexOfElement(SEPARATORS)
            if (separator == null) {
                separator = when {
                    firstSeparatorOffset == -1L -> separatorOfString(Path.DIRECTORY_SEPARATOR)
                    else -> separatorOfByte(source[firstSeparatorOffset])
                }
            }
            if (separator == BACKSLASH) {
                // Copy a Windows drive prefix such as "c:" or "c:\".
                if (source.size >= 2 && source[1] == ':'.code.toByte()) {
                    val c = source[0].toInt().toChar()
                    if ((c in 'a'..'z') || (c in 'A'..'Z')) {
                        if (firstSeparatorOffset == 2L) {
                            // The byte count moves the drive prefix from source into result. For
                            // "c:\x" it copies "c:\" and leaves "x"; without a separator at offset
                            // 2, only "c:" is copied.
                            result.write(source, 3)
                        } else {
                            result.write(source, 2)
                        }
                    }
                }
            }
        }

        // Anything written so far, whether a root or a drive prefix, makes the path rooted for the
        // ".." rules below.
        val wroteToRoot = result.size > 0
        val namesOfParents = mutableListOf<ByteString>()
        while (!source.exhausted()) {
            val slashOffset = source.indexOfElement(SEPARATORS)
            // Reads up to the next separator and consumes that separator too; "a//b" yields an
            // empty segment, which is dropped below.
            val s = when (slashOffset) {
                -1L -> source.readByteString(source.size)
                else -> source.readByteString(slashOffset).also { source.readByte() }
            }

            when {
                s == DOT_DOT -> when {
                    // A leading ".." is kept unless the path is rooted.
                    namesOfParents.isEmpty() -> {
                        if (wroteToRoot) {
                            // Ignore an up-level that would go above root.
                            continue
                        }
                        namesOfParents.add(s)
                    }

                    asDirectory && (wroteToRoot ||
                        (namesOfParents.isNotEmpty() && namesOfParents.last() != DOT_DOT)) -> {
                        when {
                            hasTrailingSeparator -> {
                                // Under a UNC root the first name is kept, so ".." cannot remove
                                // it.
                                if (namesOfParents.size == 1) continue else namesOfParents.removeAt(namesOfParents.lastIndex)
                            }
                            namesOfParents.isEmpty() -> {
                                continue
                            }
                            else -> namesOfParents.removeAt(namesOfParents.lastIndex)
                        }
                    }

                    else -> namesOfParents.add(s)
                }


                    // Ignore "." and empty segments.
                s != DOT && s != ByteString.EMPTY -> namesOfParents.add(s)
            }
        }

        namesOfParents.forEachIndexed { i, s ->
            if (i > 0) result.write(separator!!)
            result.write(s)
        }

        // An input with no root and no names, such as "" or "./.", yields ".".
        if (result.size == 0L) {
            result.write(DOT)
        }

        return Path(result.readByteString(result.size))
    }

    fun separatorOfByte(b: Byte) = when (b) {
        SLASH[0] -> SLASH
        BACKSLASH[0] -> BACKSLASH
        else -> throw IllegalArgumentException("not a directory separator: $b")
    }

    fun separatorOfString(s: String) = when (s) {
        SLASH.utf8() -> SLASH
        BACKSLASH.utf8() -> BACKSLASH
        else -> throw IllegalArgumentException("not a directory separator: $s")
    }
}
