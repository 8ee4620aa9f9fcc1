/*
 * Wraps a cache key with an int size so the pair acts as one key, and digest, equality and hashing
 * each cover both parts.
 */
package app.core.common.shared.support.util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CompositeKey implements CacheKey {

    public final int size;
    public final CacheKey key;

    public CompositeKey(int size, CacheKey cacheKey) {
        this.size = size;
        this.key = cacheKey;
    }

    @Override
    public final void updateDigest(MessageDigest digest) {
        key.updateDigest(digest);
        // Appends size as four big-endian bytes after the inner key's bytes, because ByteBuffer is
        // big-endian by default; for example 256 gives 00 00 01 00.
        digest.update(ByteBuffer.allocate(4).putInt(this.size).array());
    }

    @Override
    public final boolean equals(Object other) {
        // Keys match only when the other object is also a CompositeKey with the same size and an
        // equal inner key; the size is checked first.
        if (other instanceof CompositeKey) {
            CompositeKey compositeKey = (CompositeKey) other;
            int otherSize = compositeKey.size;
            if (this.size == otherSize) {
                return this.key.equals(((CompositeKey) other).key);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        CacheKey cacheKey = this.key;
        int size = this.size;
        return HashUtil.hash(size, cacheKey);
    }
}
