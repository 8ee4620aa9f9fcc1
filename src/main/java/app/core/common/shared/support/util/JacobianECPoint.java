/*
 * Elliptic curve point kept in Jacobian X, Y, Z coordinates, whose field values are eight-int limb
 * arrays and whose products pass through sixteen-int wide buffers reduced back by FieldOps. add
 * and twice work directly on those limbs, allocate fresh buffers on each call and return new point
 * objects. add falls back to twice when both inputs turn out to be the same point, and both
 * methods return the curve's infinity point in the degenerate cases.
 */
package app.core.common.shared.support.util;

public final class JacobianECPoint extends FieldPoint.Base {
    public JacobianECPoint(Curve curve, FieldElement x, FieldElement y) {
        super(curve, x, y);
    }

    public JacobianECPoint(Curve curve, FieldElement x, FieldElement y, FieldElement[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public final FieldPoint add(FieldPoint fieldPoint) {
        // Infinity acts as the identity: either operand at infinity returns the other.
        if (isInfinity()) {
            return fieldPoint;
        }
        if (fieldPoint.isInfinity()) {
            return this;
        }
        // Only an identical reference is routed here; an equal point held in another object is
        // caught later, when h and t1 are both zero.
        if (this == fieldPoint) {
            return twice();
        }
        FieldElementImpl x1 = (FieldElementImpl) this.x;
        FieldElementImpl y1 = (FieldElementImpl) this.y;
        FieldElementImpl x2 = (FieldElementImpl) fieldPoint.x;
        FieldElementImpl y2 = (FieldElementImpl) fieldPoint.getYCoord();
        FieldElementImpl z1 = (FieldElementImpl) this.zs[0];
        FieldElementImpl z2 = (FieldElementImpl) fieldPoint.getZCoord();
        int[] wide = new int[16];
        int[] wide2 = new int[16];
        int[] t1 = new int[8];
        int[] t2 = new int[8];
        int[] t3 = new int[8];
        // When the flag is set, the Z coordinate needs no scaling of the other point's coordinates
        boolean skipZ1 = NatOps.isZero(z1.limbs);
        int[] z1Limbs = z1.limbs;
        int[] u2;
        int[] s2;
        // Otherwise x2 and y2 are scaled by z1 squared and z1 cubed: z1 is squared and multiplied
        // by x2, then multiplied by z1 again and by y2.
        if (skipZ1) {
            u2 = x2.limbs;
            s2 = y2.limbs;
        } else {
            NatOps.square(z1Limbs, wide);
            FieldOps.reduce(wide, t2);
            FieldOps.multiply(t2, x2.limbs, t1, wide);
            NatOps.multiply(t2, z1Limbs, wide);
            FieldOps.reduce(wide, t2);
            FieldOps.multiply(t2, y2.limbs, t2, wide);
            u2 = t1;
            s2 = t2;
        }
        boolean skipZ2 = NatOps.isZero(z2.limbs);
        int[] z2Limbs = z2.limbs;
        int[] u1;
        int[] s1;
        // The same scaling is applied to this point's x and y, using the other point's z.
        if (skipZ2) {
            u1 = x1.limbs;
            s1 = y1.limbs;
        } else {
            NatOps.square(z2Limbs, wide);
            FieldOps.reduce(wide, t3);
            FieldOps.multiply(t3, x1.limbs, wide2, wide);
            NatOps.multiply(t3, z2Limbs, wide);
            FieldOps.reduce(wide, t3);
            FieldOps.multiply(t3, y1.limbs, t3, wide);
            u1 = wide2;
            s1 = t3;
        }
        int[] h = new int[8];
        FieldOps.add(u1, u2, h);
        FieldOps.add(s1, s2, t1);
        boolean hIsZero = NatOps.isZeroCheck(h);
        Curve curve = this.curve;
        // Zero h with zero t1 means both inputs are the same point, so it doubles; zero h alone
        // means they cancel and the sum is infinity.
        if (hIsZero) {
            if (NatOps.isZeroCheck(t1)) {
                return twice();
            }
            return curve.getInfinity();
        }
        // h squared and h cubed are formed, and t2 becomes h squared times u1 for use in the new x
        // and y.
        NatOps.square(h, wide);
        FieldOps.reduce(wide, t2);
        int[] t4 = new int[8];
        NatOps.multiply(t2, h, wide);
        FieldOps.reduce(wide, t4);
        NatOps.multiply(t2, u1, wide);
        FieldOps.reduce(wide, t2);
        int flag = FieldOps.reduceFlag(t4);
        int[] modulus = FieldOps.modulus;
        if (flag != 0) {
            NatOps.subtract(modulus, modulus, t4);
        } else {
            NatOps.subtract(modulus, t4, t4);
        }
        NatOps.multiply(s1, t4, wide2);
        FieldOps.reduceCarry(NatOps.addMulSum(t2, t2, t4), t4);
        FieldElementImpl x3 = new FieldElementImpl(t3);
        NatOps.square(t1, wide);
        FieldOps.reduce(wide, t3);
        FieldOps.add(t3, t4, t3);
        FieldElementImpl y3 = new FieldElementImpl(t4);
        FieldOps.add(t2, t3, t4);
        // After the wide subtraction, a borrow or a result at or above the wide modulus is
        // corrected before the final reduction into t4.
        if ((NatOps.subtractBorrow(t4, t1, wide2) != 0 || wide2[15] == -1 && NatHelper.isGreaterOrEqual(16, wide2, FieldOps.wideModulus)) && NatHelper.mulSmall(10, FieldOps.modulusLow, wide2) != 0) {
            NatHelper.subtractModulus(wide2, 16, 10);
        }
        FieldOps.reduce(wide2, t4);
        FieldElementImpl z3 = new FieldElementImpl(h);
        // The new z is h times z1 times z2, skipping each factor whose flag showed it needs no
        // scaling.
        if (!skipZ1) {
            FieldOps.multiply(h, z1Limbs, h, wide);
        }
        if (!skipZ2) {
            FieldOps.multiply(h, z2Limbs, h, wide);
        }
        FieldElement[] zCoords = {z3};
        return new JacobianECPoint(curve, x3, y3, zCoords);
    }

    @Override
    public final FieldPoint negate() {
        // Negation keeps x and z and negates only y; infinity is its own negative.
        if (isInfinity()) {
            return this;
        }
        return new JacobianECPoint(this.curve, this.x, this.y.negate(), this.zs);
    }

    @Override
    public final FieldPoint twice() {
        // Doubling infinity gives infinity, and a zero y gives infinity too because the tangent
        // there is vertical.
        if (isInfinity()) {
            return this;
        }
        FieldElementImpl y1 = (FieldElementImpl) this.y;
        boolean yIsZero = NatOps.isZeroCheck(y1.limbs);
        Curve curve = this.curve;
        if (yIsZero) {
            return curve.getInfinity();
        }
        FieldElementImpl x1 = (FieldElementImpl) this.x;
        FieldElementImpl z1 = (FieldElementImpl) this.zs[0];
        int[] wide = new int[16];
        int[] t1 = new int[8];
        int[] y1Limbs = y1.limbs;
        // y squared goes into t1, y to the fourth into t2 and x squared into t3, before they are
        // combined.
        NatOps.square(y1Limbs, wide);
        FieldOps.reduce(wide, t1);
        int[] t2 = new int[8];
        NatOps.square(t1, wide);
        FieldOps.reduce(wide, t2);
        int[] t3 = new int[8];
        NatOps.square(x1.limbs, wide);
        FieldOps.reduce(wide, t3);
        FieldOps.reduceCarry(NatOps.addMulSum(t3, t3, t3), t3);
        FieldOps.multiply(t1, x1.limbs, t1, wide);
        FieldOps.reduceCarry(NatHelper.shiftLeft8(8, t1), t1);
        int[] t4 = new int[8];
        FieldOps.reduceCarry(NatHelper.squareShifted(8, t2, t4), t4);
        FieldElementImpl x3 = new FieldElementImpl(t2);
        NatOps.square(t3, wide);
        FieldOps.reduce(wide, t2);
        FieldOps.add(t2, t1, t2);
        FieldOps.add(t2, t1, t2);
        FieldElementImpl y3 = new FieldElementImpl(t1);
        FieldOps.add(t1, t2, t1);
        NatOps.multiply(t1, t3, wide);
        FieldOps.reduce(wide, t1);
        FieldOps.add(t1, t4, t1);
        FieldElementImpl z3 = new FieldElementImpl(t3);
        // A carry or a result at or above the modulus from the final sum is corrected before the
        // z1 scaling.
        if (NatHelper.compareSum(8, 0, y1Limbs, t3) != 0 || t3[7] == -1 && NatOps.isOne(t3, FieldOps.modulus)) {
            NatHelper.reduceWith(t3, 8, 977);
        }
        // Z is multiplied by z1 only when the flag check allows it, matching how add skips z
        // scaling.
        if (!NatOps.isZero(z1.limbs)) {
            FieldOps.multiply(t3, z1.limbs, t3, wide);
        }
        return new JacobianECPoint(curve, x3, y3, new FieldElement[]{z3});
    }
}
