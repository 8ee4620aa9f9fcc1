/*
 * Binary-field curve of field size 283, with coefficient a of 1, b and the order decoded from hex,
 * and cofactor 2. Only coordinate system 6 is accepted, and field elements and points are built as
 * BigFieldElement and CurvePoint bound to this curve.
 */
package app.core.common.shared.support.util;

import java.math.BigInteger;

public final class Binary283Curve
    extends Curve.CurveBase
{
    /**
     * Shared point with null coordinates, returned by every getInfinity call.
     */
    public final CurvePoint infinity = new CurvePoint(this, null, null);

    static
    {
        // Builds a BigFieldElement from CurveConstants.ONE when the class loads and keeps no
        // reference to it.
        new BigFieldElement(CurveConstants.ONE);
    }

    public Binary283Curve()
    {
        super(283, 5, 7, 12);
        this.coefficientA = new BigFieldElement(BigInteger.valueOf(1));
        this.coefficientB = new BigFieldElement(new BigInteger(1, HexCodec.decode("027B680AC8B8596DA5A4AF8A19A0303FCA97FD7645309FA2A581485AF6263E313B79A2F5")));
        this.order = new BigInteger(1, HexCodec.decode("03FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEF90399660FC938A90165B042A7CEFADB307"));
        this.cofactor = BigInteger.valueOf(2);
        this.coordinateSystem = 6;
    }

    @Override
    public final Curve cloneCurve()
    {
        // The copy is a fresh instance set up by the same constructor, not a field-by-field copy.
        return new Binary283Curve();
    }

    @Override
    public final boolean supportsCoordinateSystem(int coordinateSystem)
    {
        return coordinateSystem == 6;
    }

    @Override
    public final CurvePoint2 createPoint(FieldElement x, FieldElement y)
    {
        return new CurvePoint(this, x, y);
    }

    @Override
    public final CurvePoint2 getInfinity()
    {
        return this.infinity;
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger value)
    {
        return new BigFieldElement(value);
    }

    @Override
    public final int getFieldSize()
    {
        // Matches the 283 given to the superclass constructor.
        return 283;
    }
}
