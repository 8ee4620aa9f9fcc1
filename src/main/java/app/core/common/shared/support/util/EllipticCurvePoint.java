/*
 * Point arithmetic on a curve over a prime field, with seven 32-bit words per element, kept in
 * Jacobian form with one Z coordinate. add and twice work on raw int arrays through GeoUtils and
 * FieldMath. They use a Z of one to skip multiplications and return new point objects. negate
 * changes only Y. The point at infinity is short-circuited before any field arithmetic.
 */
package app.core.common.shared.support.util;

public final class EllipticCurvePoint extends CurvePoint2.Base {
    @Override
    public final CurvePoint2 add(CurvePoint2 vw) {
        // Infinity is the identity, so adding it returns the other operand unchanged.
        if (isInfinity()) {
            return vw;
        }
        if (vw.isInfinity()) {
            return this;
        }
        // This is only a reference check: equal coordinates held in distinct objects are caught
        // later, when both differences come out zero.
        if (this == vw) {
            return twice();
        }
        CurveFieldElement curveFieldElement = (CurveFieldElement) this.x;
        CurveFieldElement curveFieldElement2 = (CurveFieldElement) this.y;
        CurveFieldElement curveFieldElement3 = (CurveFieldElement) vw.x;
        CurveFieldElement curveFieldElement4 = (CurveFieldElement) vw.getY();
        CurveFieldElement curveFieldElement5 = (CurveFieldElement) this.zs[0];
        CurveFieldElement curveFieldElement6 = (CurveFieldElement) vw.getZ();
        int[] iArr = new int[14];
        int[] iArr2 = new int[7];
        int[] iArr3 = new int[7];
        int[] iArr4 = new int[7];
        // When this point's Z is one, the other point's X and Y serve directly as U2 and S2,
        // saving one squaring and three multiplications.
        boolean one = FieldMath.isOne(curveFieldElement5.data);
        int[] iArr5 = curveFieldElement5.data;
        int[] u2;
        int[] s2;
        if (one) {
            u2 = curveFieldElement3.data;
            s2 = curveFieldElement4.data;
        } else {
            // U2 = X2·Z1² goes into iArr2 and S2 = Y2·Z1³ into iArr3, bringing the other point
            // onto this point's Z.
            GeoUtils.square(iArr5, iArr3);
            GeoUtils.multiply(iArr3, curveFieldElement3.data, iArr2);
            GeoUtils.multiply(iArr3, iArr5, iArr3);
            GeoUtils.multiply(iArr3, curveFieldElement4.data, iArr3);
            u2 = iArr2;
            s2 = iArr3;
        }
        boolean otherOne = FieldMath.isOne(curveFieldElement6.data);
        int[] otherZ = curveFieldElement6.data;
        int[] u1;
        int[] s1;
        // Mirror step: U1 = X1·Z2² and S1 = Y1·Z2³, or the raw X1 and Y1 when the other point's Z
        // is one.
        if (otherOne) {
            u1 = curveFieldElement.data;
            s1 = curveFieldElement2.data;
        } else {
            GeoUtils.square(otherZ, iArr4);
            GeoUtils.multiply(iArr4, curveFieldElement.data, iArr);
            GeoUtils.multiply(iArr4, otherZ, iArr4);
            GeoUtils.multiply(iArr4, curveFieldElement2.data, iArr4);
            u1 = iArr;
            s1 = iArr4;
        }
        int[] iArr6 = new int[7];
        // H = U1 − U2 goes into iArr6 and R = S1 − S2 into iArr2.
        GeoUtils.subtract(u1, u2, iArr6);
        GeoUtils.subtract(s1, s2, iArr2);
        // An H of zero means equal affine X. If R is also zero the points are the same, so the sum
        // is a doubling; otherwise they are negatives of each other and the sum is infinity.
        if (FieldMath.isZero(iArr6)) {
            if (FieldMath.isZero(iArr2)) {
                return twice();
            }
            return this.curve.infinity();
        }
        // Next come H², H³ and U1·H², which feed the new X and Y together with R.
        GeoUtils.square(iArr6, iArr3);
        int[] iArr7 = new int[7];
        GeoUtils.multiply(iArr3, iArr6, iArr7);
        GeoUtils.multiply(iArr3, u1, iArr3);
        int[] iArr8 = GeoUtils.MODULUS;
        if (GeoUtils.getLowBit(iArr7) != 0) {
            FieldMath.addTo(iArr8, iArr8, iArr7);
        } else {
            FieldMath.addTo(iArr8, iArr7, iArr7);
        }
        FieldMath.subtractTo(s1, iArr7, iArr);
        GeoUtils.reduce(FieldMath.add(iArr3, iArr3, iArr7), iArr7);
        CurveFieldElement curveFieldElement7 = new CurveFieldElement(iArr4);
        GeoUtils.square(iArr2, iArr4);
        GeoUtils.subtract(iArr4, iArr7, iArr4);
        CurveFieldElement curveFieldElement8 = new CurveFieldElement(iArr7);
        GeoUtils.subtract(iArr3, iArr4, iArr7);
        if ((FieldMath.addOrSub(iArr7, iArr2, iArr) != 0 || (iArr[13] == -1 && FieldMath.greaterOrEqualAt(14, iArr, GeoUtils.WIDE_MODULUS))) && FieldMath.subtractShifted(9, GeoUtils.WIDE_OFFSET, iArr) != 0) {
            FieldMath.shiftLeftInPlace(iArr, 14, 9);
        }
        GeoUtils.copy(iArr, iArr7);
        CurveFieldElement curveFieldElement9 = new CurveFieldElement(iArr6);
        // The new Z is H times each input Z that is not one, e.g. just H·Z2 when this point's Z is
        // one.
        if (!one) {
            GeoUtils.multiply(iArr6, iArr5, iArr6);
        }
        if (!otherOne) {
            GeoUtils.multiply(iArr6, otherZ, iArr6);
        }
        return new EllipticCurvePoint(this.curve, curveFieldElement7, curveFieldElement8, new FieldElement[]{curveFieldElement9});
    }

    @Override
    public final CurvePoint2 negate() {
        // Negation keeps X and the Z array and replaces only Y; infinity is its own negative.
        return isInfinity() ? this : new EllipticCurvePoint(this.curve, this.x, this.y.negate(), this.zs);
    }

    @Override
    public final CurvePoint2 twice() {
        // Doubling infinity gives infinity.
        if (isInfinity()) {
            return this;
        }
        CurveFieldElement curveFieldElement = (CurveFieldElement) this.y;
        // A point with Y equal to zero has a vertical tangent, so its double is infinity.
        if (FieldMath.isZero(curveFieldElement.data)) {
            return this.curve.infinity();
        }
        CurveFieldElement curveFieldElement2 = (CurveFieldElement) this.x;
        CurveFieldElement curveFieldElement3 = (CurveFieldElement) this.zs[0];
        int[] iArr = curveFieldElement.data;
        int[] iArr2 = new int[7];
        // Computes Y² and then Y⁴, followed by a slope term from X² and a scaled X·Y² term.
        GeoUtils.square(iArr, iArr2);
        int[] iArr3 = new int[7];
        GeoUtils.square(iArr2, iArr3);
        int[] iArr4 = new int[7];
        GeoUtils.square(curveFieldElement2.data, iArr4);
        GeoUtils.reduce(FieldMath.add(iArr4, iArr4, iArr4), iArr4);
        GeoUtils.multiply(iArr2, curveFieldElement2.data, iArr2);
        GeoUtils.reduce(FieldMath.twice(7, iArr2), iArr2);
        int[] iArr5 = new int[7];
        GeoUtils.reduce(FieldMath.squareAdd(7, iArr3, iArr5), iArr5);
        CurveFieldElement curveFieldElement4 = new CurveFieldElement(iArr3);
        GeoUtils.square(iArr4, iArr3);
        // The new X is the slope term squared minus the X·Y² term, twice over.
        GeoUtils.subtract(iArr3, iArr2, iArr3);
        GeoUtils.subtract(iArr3, iArr2, iArr3);
        CurveFieldElement curveFieldElement5 = new CurveFieldElement(iArr2);
        // The new Y is the slope term times (X·Y² term minus new X), less the scaled Y⁴ term held
        // in iArr5.
        GeoUtils.subtract(iArr2, iArr3, iArr2);
        GeoUtils.multiply(iArr2, iArr4, iArr2);
        GeoUtils.subtract(iArr2, iArr5, iArr2);
        CurveFieldElement curveFieldElement6 = new CurveFieldElement(iArr4);
        // The new Z is formed from Y and brought back below MODULUS when it carries or reaches it;
        // it is then multiplied by Z1 unless Z1 is one.
        if (FieldMath.subtractWithCarry(7, 0, iArr, iArr4) != 0 || (iArr4[6] == -1 && FieldMath.isGreaterOrEqual(iArr4, GeoUtils.MODULUS))) {
            FieldMath.reduceModPrime(iArr4, 7, 6803);
        }
        if (!FieldMath.isOne(curveFieldElement3.data)) {
            GeoUtils.multiply(iArr4, curveFieldElement3.data, iArr4);
        }
        return new EllipticCurvePoint(this.curve, curveFieldElement4, curveFieldElement5, new FieldElement[]{curveFieldElement6});
    }

    public EllipticCurvePoint(Curve curve, FieldElement fieldElement, FieldElement fieldElement2) {
        super(curve, fieldElement, fieldElement2);
    }

    public EllipticCurvePoint(Curve curve, FieldElement fieldElement, FieldElement fieldElement2, FieldElement[] fieldElementArr) {
        super(curve, fieldElement, fieldElement2, fieldElementArr);
    }
}
