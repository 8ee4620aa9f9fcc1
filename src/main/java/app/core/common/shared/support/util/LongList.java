/*
 * Growable list of primitive longs that avoids boxing by storing values in a raw array.
 */
package app.core.common.shared.support.util;

import java.util.Arrays;

public final class LongList {
  private static final int initialSize = 32;
  public long[] elements = new long[initialSize];
  public int size;

  public LongList() {
  }

  public final void add(long element) {
    if (size == elements.length) {
      // When the array is full it doubles, so starting at 32 slots it grows to 64, then 128.
      elements = Arrays.copyOf(elements, 2 * size);
    }
    elements[size++] = element;
  }

  public final long get(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
    }
    return elements[index];
  }
}
