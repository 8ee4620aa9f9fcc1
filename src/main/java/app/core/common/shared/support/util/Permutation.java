/*
 * Random orderings of the values 0 to n-1 that can be walked forward and back and grown or shrunk
 * by ranges of values. RandomizedPermutation keeps the order array and its inverse, so first,
 * last, next and previous each take constant time. Inserts, removals and resets return new
 * instances seeded from the current random source, so a fixed starting seed gives a repeatable
 * sequence of orderings.
 */
package app.core.common.shared.support.util;

import java.util.Arrays;
import java.util.Random;

/**
 * An ordering of a set of values.
 */
public interface Permutation {

    /** Returns the value of the first element or -1. */
    int first();

    /** Returns the value after the given one or -1. */
    int next(int value);

    /** Returns the value in the previous position to the given one or -1. */
    int previous(int value);

    /** Returns the value of the last element or -1. */
    int last();

    /** Returns the number of elements in the permutation. */
    int size();

    Permutation.RandomizedPermutation insertRange(int insertionPoint, int count);

    Permutation.RandomizedPermutation removeRange(int from, int to);

    /** Returns an empty permutation with a new random source. */
    Permutation.RandomizedPermutation reset();

    final class RandomizedPermutation implements Permutation {

        /**
         * order[i] is the value at position i.
         */
        public final int[] order;

        /**
         * Inverse of order: positions[v] is the index where value v sits.
         */
        public final int[] positions;

        public final Random random;

        public RandomizedPermutation(Random random) {
            this(new int[0], random);
        }

        /**
         * order must hold each of 0..length-1 exactly once; a value outside that range throws, and
         * a repeat leaves positions inconsistent.
         */
        public RandomizedPermutation(int[] order, Random random) {
            this.order = order;
            this.random = random;
            this.positions = new int[order.length];
            for (int i = 0; i < order.length; i++) {
                positions[order[i]] = i;
            }
        }

        public RandomizedPermutation() {
            this(new Random());
        }

        @Override
        public int size() {
            return order.length;
        }

        @Override
        public RandomizedPermutation removeRange(int from, int to) {
            // Drops the values in [from, to) and shifts higher values down so the result again
            // covers 0..n-1 in the same relative order. For order [3,0,4,1,2] and
            // removeRange(1,3): 1 and 2 go, giving [3,0,4], then 3 and 4 drop by 2 to [1,0,2].
            int numElementsToRemove = to - from;
            int[] insertionProcessOrder = this.order;
            int[] permutation = new int[insertionProcessOrder.length - numElementsToRemove];
            int removed = 0;
            for (int i = 0; i < insertionProcessOrder.length; i++) {
                int value = insertionProcessOrder[i];
                if (value < from || value >= to) {
                    int newIndex = i - removed;
                    int newValue = value >= from ? value - numElementsToRemove : value;
                    permutation[newIndex] = newValue;
                } else {
                    removed++;
                }
            }
            return new RandomizedPermutation(permutation, new Random(random.nextLong()));
        }

        @Override
        public int first() {
            return order.length > 0 ? order[0] : -1;
        }

        @Override
        public int last() {
            return order.length > 0 ? order[order.length - 1] : -1;
        }

        @Override
        public int previous(int value) {
            // The value must be in range or the lookup throws; -1 marks the first position, as
            // next returns -1 at the last.
            return positions[value] == 0 ? -1 : order[positions[value] - 1];
        }

        @Override
        public int next(int value) {
            return positions[value] + 1 < order.length ? order[positions[value] + 1] : -1;
        }

        @Override
        public Permutation.RandomizedPermutation insertRange(int insertionPoint, int count) {
            int insertionProcessValueCount = count;
            int[] insertionProcessPointIndices = new int[insertionProcessValueCount];
            int[] insertionProcessValues = new int[insertionProcessValueCount];
            // Each new value gets a random slot among the n+1 gaps of the old order, and the
            // values insertionPoint..insertionPoint+count-1 are shuffled by an inside-out
            // Fisher-Yates pass.
            for (int i = 0; i < insertionProcessValueCount; i++) {
                insertionProcessPointIndices[i] = random.nextInt(order.length + 1);
                int n = random.nextInt(i + 1);
                insertionProcessValues[i] = insertionProcessValues[n];
                insertionProcessValues[n] = i + insertionPoint;
            }

            Arrays.sort(insertionProcessPointIndices);
            int index = 0;
            int index2 = 0;
            int[] permutation = new int[order.length + count];
            for (int i = 0; i < order.length + count; i++) {
                // index2 counts old elements copied; a new value goes in when the next sorted slot
                // equals it, so several values drawn for one gap land together, and old values at
                // or above insertionPoint shift up by count. For [1,0] with insertRange(1,1) and
                // slot 1: 1 becomes 2, then the new 1, then 0, giving [2,1,0].
                if (index < count && index2 == insertionProcessPointIndices[index]) {

                    permutation[i] = insertionProcessValues[index++];

                } else {

                    int value = order[index2++];
                    permutation[i] = value;
                    if (value >= insertionPoint) {
                        permutation[i] += insertionProcessValueCount;
                    }
                }
            }
            return new RandomizedPermutation(permutation, new Random(random.nextLong()));
        }

        @Override
        public Permutation.RandomizedPermutation reset() {
            return new RandomizedPermutation(new Random(random.nextLong()));
        }
    }
}
