/*
 * Holds fixed-size tables of short probability counters, grouped by purpose, together with a coder
 * state, four int rep slots and a bit mask set from the constructor's bit count. The inner BitTree
 * and StateModel classes are non-static, so each one is tied to an outer model instance.
 * StateModel.reset passes every table it owns to Probabilities.reset in a fixed order.
 */
package app.core.common.shared.support.util;

import java.lang.reflect.Array;

public abstract class CompressionModelBase {
    /**
     * Low-bit mask computed from the constructor argument. For example, an argument of 3 gives (1
     * << 3) - 1 = 7.
     */
    public final int mask;
    public final CoderState rangeCoder = new CoderState();
    public final int[] reps = new int[4];
    public final short[] stateProbs = new short[12];
    public final short[] repProbs = new short[12];
    public final short[] repG0Probs = new short[12];
    public final short[] repG1Probs = new short[12];
    /**
     * Twelve rows of sixteen counters, allocated as a real two-dimensional array through
     * reflection.
     */
    public final short[][] lenProbs = (short[][]) Array.newInstance(short.class, 12, 16);
    public final short[][] distanceSlotProbs = (short[][]) Array.newInstance(short.class, 4, 64);
    /**
     * Ten tables whose sizes double every two entries: 2, 2, 4, 4, 8, 8, 16, 16, 32, 32.
     */
    public final short[][] posDecoders = {new short[2], new short[2], new short[4], new short[4], new short[8], new short[8],
            new short[16], new short[16], new short[32], new short[32]};
    public final short[] alignProbs = new short[16];
    public final short[][] posSlotProbs = (short[][]) Array.newInstance(short.class, 12, 16);

    public abstract class BitTree {
        public final int numBits;
        public final int modelSymbolMask;

        /**
         * The mask is built the same way as the outer mask. For example, maskBits 8 gives 255.
         */
        public BitTree(int numBits, int maskBits) {
            this.numBits = numBits;
            this.modelSymbolMask = (1 << maskBits) - 1;
        }

        public abstract class ProbArray {
            public final short[] probs = new short[768];
        }
    }

    public abstract class StateModel {
        public final short[] flags = new short[2];
        public final short[][] lowCoder = (short[][]) Array.newInstance(short.class, 16, 8);
        public final short[][] highCoder = (short[][]) Array.newInstance(short.class, 16, 8);
        public final short[] midCoder = new short[256];

        /**
         * Resets flags first, then every lowCoder row and every highCoder row, and midCoder last.
         * The while loop steps through highCoder with i and returns only after midCoder has been
         * reset.
         */
        public final void reset() {
            int i = 0;
            Probabilities.reset(this.flags);
            for (int i2 = 0; i2 < this.lowCoder.length; i2++) {
                Probabilities.reset(this.lowCoder[i2]);
            }
            while (true) {
                short[][] coder = this.highCoder;
                if (i < coder.length) {
                    Probabilities.reset(coder[i]);
                    i++;
                } else {
                    Probabilities.reset(this.midCoder);
                    return;
                }
            }
        }
    }

    public CompressionModelBase(int i) {
        this.mask = (1 << i) - 1;
    }
}
