/*
 * Adds, doubles and negates points on a curve whose coordinates are FieldElements with an extra z
 * coordinate kept in zs[0]. add and twice build new CurvePointAdd instances from the inputs' x, y
 * and z. add hands off to twice when the scaled x and y sums both vanish, and to point.add(this)
 * when only this point's x is zero. The stored y is not the plain y value: getY derives it from y,
 * x and z, and negate works on the stored form.
 */
package app.core.common.shared.support.util;

public final class CurvePointAdd extends CurvePointBase {

    @Override
    public final CurvePoint2 add(CurvePoint2 point) {
        if (isInfinity()) {
            return point;
        }
        if (point.isInfinity()) {
            return this;
        }
        FieldElement x1 = this.x;
        boolean x1IsZero = x1.isZero();
        Curve cur = this.curve;
        FieldElement x2 = point.x;
        // When this x is zero the work is handed to point.add(this), so the zero-x branch below
        // sees the zero-x point as the argument; two zero-x points give infinity.
        if (x1IsZero) {
            if (x2.isZero()) {
                return cur.infinity();
            }
            return point.add(this);
        }

        FieldElement z1 = zs[0];
        FieldElement z2 = point.getZ();
        boolean z1IsOne = z1.isOne();
        FieldElement y2 = point.y;
        FieldElement X2 = x2, Y2 = y2;
        // Multiplying by the other point's z puts both points over a common denominator, and the
        // step is skipped when that z is one to save multiplications.
        if (!z1IsOne) {
            X2 = x2.multiply(z1);
            Y2 = y2.multiply(z1);
        }
        boolean z2IsOne = z2.isOne();
        FieldElement y1 = this.y;
        FieldElement X1 = x1, Y1 = y1;
        if (!z2IsOne) {
            X1 = x1.multiply(z2);
            Y1 = y1.multiply(z2);
        }
        FieldElement SY = Y1.add(Y2);
        FieldElement SX = X1.add(X2);
        // A zero x sum together with a zero y sum means the scaled inputs coincide, so doubling is
        // used; a zero x sum alone returns infinity.
        if (SX.isZero()) {
            if (SY.isZero()) {
                return twice();
            }
            return cur.infinity();
        }
        FieldElement X3;
        FieldElement Y3;
        FieldElement Z3;
        if (x2.isZero()) {
            // The other point has x = 0: compute from this point's normalized coordinates
            CurvePoint2 normalized = normalize();
            FieldElement nx = normalized.x;
            FieldElement ny = normalized.getY();
            // t is (ny + y2) / nx, and X3 is built from CartClearTask.combine of t, t and nx.
            FieldElement t = ny.add(y2).divide(nx);
            X3 = CartClearTask.combine(t, t, nx);
            // A zero result x returns a point with the curve's identityY instead of running the y
            // formula, which divides by X3.
            if (X3.isZero()) {
                return new CurvePointAdd(cur, X3, cur.identityY);
            }
            Y3 = t.multiply(nx.add(X3)).add(X3).add(ny).divide(X3).add(X3);
            // This branch produces its result with z built from CurveDefaults.ONE.
            Z3 = cur.fromValue(CurveDefaults.ONE);
        } else {
            FieldElement A = SX.square();
            FieldElement B = SY.multiply(X1);
            FieldElement C = SY.multiply(X2);
            X3 = B.multiply(C);
            if (X3.isZero()) {
                return new CurvePointAdd(cur, X3, cur.identityY);
            }
            // Z3 takes z2 before Y3 is computed and z1 only afterwards, so multiplyAndAdd uses
            // SY·A·z2 as its first operand.
            Z3 = SY.multiply(A);
            if (!z2IsOne) {
                Z3 = Z3.multiply(z2);
            }
            Y3 = C.add(A).multiplyAndAdd(Z3, y1.add(z1));
            if (!z1IsOne) {
                Z3 = Z3.multiply(z1);
            }
        }
        return new CurvePointAdd(cur, X3, Y3, new FieldElement[]{Z3});
    }

    @Override
    public final FieldElement getY() {
        boolean infinite = isInfinity();
        FieldElement y = this.y;
        if (!infinite) {
            FieldElement x = this.x;
            if (!x.isZero()) {
                FieldElement fieldElement = y.add(x).multiply(x);
                FieldElement fieldElement1 = zs[0];
                return !fieldElement1.isOne() ? fieldElement.divide(fieldElement1) : fieldElement;
            }
        }
        return y;
    }

    @Override
    public final CurvePoint2 negate() {
        if (isInfinity()) {
            return this;
        }
        FieldElement x = this.x;
        if (x.isZero()) {
            return this;
        }
        FieldElement fieldElement = zs[0];
        FieldElement[] fieldElements = {fieldElement};
        FieldElement y = this.y;
        FieldElement fieldElement1 = y.add(fieldElement);
        return new CurvePointAdd(curve, x, fieldElement1, fieldElements);
    }

    @Override
    public final CurvePoint2 twice() {
        if (isInfinity()) {
            return this;
        }
        FieldElement x = this.x;
        boolean xIsZero = x.isZero();
        Curve cur = this.curve;
        if (xIsZero) {
            return cur.infinity();
        }

        FieldElement fieldElement = zs[0];
        boolean zIsOne = fieldElement.isOne();
        FieldElement fieldElement1;
        if (zIsOne) {
            fieldElement1 = fieldElement;
        } else {
            fieldElement1 = fieldElement.square();
        }
        FieldElement y = this.y;
        FieldElement fieldElement3;
        if (zIsOne) {
            FieldElement fieldElement4 = y.square();
            fieldElement3 = fieldElement4.add(y);
        } else {
            FieldElement fieldElement4 = y.add(fieldElement);
            fieldElement3 = fieldElement4.multiply(y);
        }
        // A zero T gives a result with x equal to T, which is zero, and the curve's identityY,
        // without computing the rest.
        if (fieldElement3.isZero()) {
            return new CurvePointAdd(cur, fieldElement3, cur.identityY);
        }
        FieldElement fieldElement4 = fieldElement3.square();
        FieldElement fieldElement5 = zIsOne ? fieldElement3 : fieldElement3.multiply(fieldElement1);

        FieldElement fieldElement6 = y.add(x);
        FieldElement fieldElement7 = fieldElement6.square();
        FieldElement fieldElement8 = zIsOne ? fieldElement : fieldElement1.square();
        FieldElement fieldElement9 = fieldElement7.add(fieldElement3).add(fieldElement1);
        FieldElement fieldElement10 = fieldElement9.multiply(fieldElement7);
        FieldElement fieldElement11 = fieldElement10.add(fieldElement8).add(fieldElement4);
        FieldElement fieldElement12 = fieldElement11.add(fieldElement5);
        FieldElement[] fieldElements = {fieldElement5};
        // The new x is T², the new z is T·z² (or T when z is one), and the new y combines (y +
        // x)², T, z², z⁴ and the new z.
        return new CurvePointAdd(cur, fieldElement4, fieldElement12, fieldElements);
    }

    public CurvePointAdd(Curve cur, FieldElement x, FieldElement y) {
        super(cur, x, y);
    }

    public CurvePointAdd(Curve cur, FieldElement x, FieldElement y, FieldElement[] zs) {
        super(cur, x, y, zs);
    }
}
