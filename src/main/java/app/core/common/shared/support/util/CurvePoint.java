/*
 * Adds, doubles and negates curve points with FieldElement arithmetic, keeping each point as x, a
 * lambda-style y that getYCoord turns into Y, and one Z in zs. add and twice multiply by Z instead
 * of dividing, and skip that multiply when a Z is one; add passes equal-x inputs to twice. A point
 * with x zero has its own paths: negate returns it unchanged, twice gives infinity, and add builds
 * the sum from the other point's affine form.
 */
package app.core.common.shared.support.util;

public class CurvePoint extends CurvePoint2.CurvePointBase
{
    public CurvePoint(Curve curve, FieldElement x, FieldElement y)
    {
        super(curve, x, y);
    }

    public CurvePoint(Curve curve, FieldElement x, FieldElement y, FieldElement[] zs)
    {
        super(curve, x, y, zs);
    }

    @Override
    public CurvePoint2 add(CurvePoint2 b)
    {
        if (isInfinity())
            return b;
        if (b.isInfinity())
            return this;

        FieldElement X1 = this.x;
        FieldElement X2 = b.x;
        if (X1.isZero())
        {
            if (X2.isZero())
                return curve.getInfinity();

            // Swapping the operands puts the nonzero-x point first, so the call reaches the x-zero
            // branch below.
            return b.add(this);
        }

        FieldElement Z1 = zs[0];
        FieldElement Z2 = b.getZCoord();
        boolean Z1IsOne = Z1.isOne();
        FieldElement L2 = b.y;
        FieldElement U2 = X2, S2 = L2;
        // Each side is multiplied by the other point's Z so both share a denominator; a Z of one
        // leaves the value unchanged.
        if (!Z1IsOne)
        {
            U2 = U2.multiply(Z1);
            S2 = S2.multiply(Z1);
        }

        boolean Z2IsOne = Z2.isOne();
        FieldElement L1 = this.y;
        FieldElement U1 = X1, S1 = L1;
        if (!Z2IsOne)
        {
            U1 = U1.multiply(Z2);
            S1 = S1.multiply(Z2);
        }

        FieldElement B = S1.add(S2);
        FieldElement A = U1.add(U2);

        // A zero A means the x values match: if B is also zero it is the same point, so it is
        // doubled; otherwise the points are negatives and sum to infinity.
        if (A.isZero())
        {
            if (B.isZero())
                return twice();

            return curve.getInfinity();
        }

        FieldElement X3, L3, Z3;
        if (X2.isZero())
        {
            // b has x == 0, so the sum is formed from the affine form of this point
            CurvePoint2 p = normalize();
            FieldElement X = p.x;
            FieldElement Y = p.getYCoord();
            FieldElement L = Y.add(L2).divide(X);
            X3 = L.square().add(L).add(X).addOne();
            if (X3.isZero())
            {
                // A zero X3 yields the point with x zero and y the square root of the curve's b.
                return new CurvePoint(curve, X3, curve.b.sqrt());
            }
            L3 = L.multiply(X.add(X3)).add(X3).add(Y).divide(X3).add(X3);
            Z3 = curve.fromBigInteger(CurveConstants.ONE);
        }
        else
        {
            FieldElement A2 = A.square();
            FieldElement BU1 = B.multiply(U1);
            FieldElement BU2 = B.multiply(U2);
            X3 = BU1.multiply(BU2);
            if (X3.isZero())
            {
                return new CurvePoint(curve, X3, curve.b.sqrt());
            }
            Z3 = B.multiply(A2);
            if (!Z2IsOne)
            {
                Z3 = Z3.multiply(Z2);
            }
            L3 = BU2.add(A2).squarePlusProduct(Z3, L1.add(Z1));
            if (!Z1IsOne)
            {
                Z3 = Z3.multiply(Z1);
            }
        }

        return new CurvePoint(curve, X3, L3, new FieldElement[]{ Z3 });
    }

    @Override
    public FieldElement getYCoord()
    {
        if (isInfinity() || x.isZero())
        {
            return y;
        }

        FieldElement X = x, Y = y;
        // With Z equal to one, x = a and y = l give Y = (l + a) * a; otherwise that product is
        // divided by Z.
        FieldElement L = Y.add(X).multiply(X);

        FieldElement Z = zs[0];
        if (!Z.isOne())
        {
            Y = L.divide(Z);
        }
        else
        {
            Y = L;
        }
        return Y;
    }

    @Override
    public CurvePoint2 negate()
    {
        if (isInfinity())
            return this;

        FieldElement X = x;
        if (X.isZero())
        {
            return this;
        }

        FieldElement L = zs[0];
        // The negative keeps X and Z and adds Z to the stored y.
        return new CurvePoint(curve, X, y.add(L), new FieldElement[] { L });
    }

    @Override
    public CurvePoint2 twice()
    {
        if (isInfinity())
            return this;

        FieldElement X1 = x;
        if (X1.isZero())
        {
            return curve.getInfinity();
        }

        FieldElement Z1 = zs[0];
        boolean Z1IsOne = Z1.isOne();

        FieldElement L1 = y;
        FieldElement L1Z1 = Z1IsOne ? L1 : L1.multiply(Z1);
        FieldElement Z1Sq = Z1IsOne ? Z1 : Z1.square();
        FieldElement T = CartClearTask.combine(L1, L1Z1, Z1Sq);
        // T squared becomes the new x, so a zero T returns the x-zero point with y the square root
        // of b.
        if (T.isZero())
        {
            return new CurvePoint(curve, T, curve.b.sqrt());
        }

        FieldElement X3 = T.square();
        FieldElement Z3 = Z1IsOne ? T : T.multiply(Z1Sq);
        FieldElement X1Z1 = Z1IsOne ? X1 : X1.multiply(Z1);
        FieldElement L3 = X1Z1.squarePlusProduct(T, L1Z1).add(X3).add(Z3);

        return new CurvePoint(curve, X3, L3, new FieldElement[] { Z3 });
    }

}
