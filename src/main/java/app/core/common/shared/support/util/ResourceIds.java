/*
 * Public constant arrays of attribute resource ids for other code to read; nothing here computes
 * them, and the ids in each set are listed in ascending order.
 */
package app.core.common.shared.support.util;

/**
 * Sets of attribute resource ids.
 */
public final class ResourceIds {
    /**
     * Eleven consecutive ids, 2130968774 through 2130968784.
     */
    public static final int[] ATTRS_SET_A = {2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779,
            2130968780, 2130968781, 2130968782, 2130968783, 2130968784};
    /**
     * Empty sets such as this one, C and many below have length zero, so a loop over them runs no
     * iterations.
     */
    public static final int[] ATTRS_SET_B = {};
    public static final int[] ATTRS_SET_C = {};
    public static final int[] ATTRS_SET_D = {2130969739, 2130969740, 2130969741, 2130969742};
    public static final int[] ATTRS_SET_E = {2130968954, 2130969700};
    public static final int[] ATTRS_SET_F = {};
    public static final int[] ATTRS_SET_G = {};
    public static final int[] ATTRS_SET_H = {};
    public static final int[] ATTRS_SET_I = {};
    public static final int[] ATTRS_SET_J = {};
    public static final int[] ATTRS_SET_K = {};
    public static final int[] ATTRS_SET_L = {};
    public static final int[] ATTRS_SET_M = {};
    public static final int[] ATTRS_SET_N = {};
    public static final int[] ATTRS_SET_O = {};
    public static final int[] ATTRS_SET_P = {2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570};
    public static final int[] ATTRS_SET_Q = {};
    public static final int[] ATTRS_SET_R = {2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605,
            2130969606, 2130969607};
    public static final int[] ATTRS_SET_S = {2130969659, 2130969662};
    public static final int[] ATTRS_SET_T = {};
    /**
     * Shares 2130969611 with ATTRS_SET_Z, so the same id can belong to more than one set.
     */
    public static final int[] ATTRS_SET_U = {2130968643, 2130969021, 2130969348, 2130969571, 2130969611, 2130969830};
    public static final int[] ATTRS_SET_V = {2130969047, 2130969349};
    public static final int[] ATTRS_SET_W = {2130969953, 2130969954, 2130969955};
    public static final int[] ATTRS_SET_X = {2130968843, 2130969951};
    public static final int[] ATTRS_SET_Y = {};
    /**
     * This set and ATTRS_SET_A2 are the only ones that begin with ids below 17000000, ahead of the
     * larger values.
     */
    public static final int[] ATTRS_SET_Z = {16842972, 16843551, 2130969391, 2130969611, 2130970133};
    public static final int[] ATTRS_SET_A2 = {16842960, 2130968953};
    public static final int[] ATTRS_SET_B2 = {2130969052};
    public static final int[] ATTRS_SET_C2 = {};
    public static final int[] ATTRS_SET_D2 = {};
    /**
     * Shares 2130968953 with ATTRS_SET_A2; B2 and G2 nearby hold a single id each.
     */
    public static final int[] ATTRS_SET_E2 = {2130968953, 2130969744, 2130969745, 2130969746, 2130969747};
    public static final int[] ATTRS_SET_F2 = {};
    public static final int[] ATTRS_SET_G2 = {2130968948};
}
