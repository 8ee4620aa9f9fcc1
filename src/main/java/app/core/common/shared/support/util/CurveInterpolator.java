/*
 * Builds curves that map a time value to one value per dimension, plus slopes, through the
 * abstract methods all curves share. createCurve picks the implementation from a mode number and
 * the time points: a single point or mode 2 gives a ConstantCurve, mode 0 gives a SplineCurve, and
 * any other mode gives a LinearCurve that holds the time and value arrays. The array-taking
 * methods write into arrays the caller supplies.
 */
package app.core.common.shared.support.util;

public abstract class CurveInterpolator {

    /**
     * Returns the same row for every input: the time argument is ignored, slopes are zero and the
     * only time point is value. createCurve sets both fields, and calling before they are set
     * throws NullPointerException.
     */
    public static final class ConstantCurve extends CurveInterpolator {
        public double value;
        public double[] values;

        public ConstantCurve() {
        }

        @Override
        public final double getValue(double d) {
            return this.values[0];
        }

        @Override
        public final void getPos(double d, double[] dArr) {
            // Copies values.length entries, so dArr must be at least that long or arraycopy throws
            // IndexOutOfBoundsException.
            double[] dArr2 = this.values;
            System.arraycopy(dArr2, 0, dArr, 0, dArr2.length);
        }

        @Override
        public final void getPosFloat(double d, float[] fArr) {
            int i = 0;
            while (true) {
                double[] dArr = this.values;
                if (i >= dArr.length) {
                    return;
                }
                // Narrows each double to float, so precision beyond float's is lost.
                fArr[i] = (float) dArr[i];
                i++;
            }
        }

        @Override
        public final double getSlope(double d) {
            return 0.0d;
        }

        @Override
        public final void getSlopeArray(double d, double[] dArr) {
            int i = 0;
            while (true) {
                double[] dArr2 = this.values;
                if (i < dArr2.length) {
                    // Writes zero only into the first values.length entries; any further entries
                    // of dArr are left untouched.
                    dArr[i] = 0.0d;
                    i++;
                } else {
                    return;
                }
            }
        }

        @Override
        public final double[] getTimePoints() {
            return new double[]{this.value};
        }
    }

    public static CurveInterpolator createCurve(int i, double[] dArr, double[][] dArr2) {
        // One time point can't be interpolated, so the mode is forced to 2 whatever the caller
        // passed. For example, createCurve(0, {0.5}, {{1, 2}}) gives a ConstantCurve, not a
        // spline.
        if (dArr.length == 1) {
            i = 2;
        }
        if (i != 0) {
            if (i == 2) {
                ConstantCurve constantCurve = new ConstantCurve();
                // dArr2[0] is held by reference, so later changes to that row show through the
                // curve.
                constantCurve.value = dArr[0];
                constantCurve.values = dArr2[0];
                return constantCurve;
            }
            LinearCurve linearCurve = new LinearCurve();
            // The buffer is sized to the width of the first value row, for example 3 for rows {x,
            // y, z}; dArr2 must therefore hold at least one row.
            int length = dArr2[0].length;
            linearCurve.buffer = new double[length];
            linearCurve.timePoints = dArr;
            linearCurve.values = dArr2;
            if (length > 2) {
                double d = 0.0d;
                int i2 = 0;
                while (i2 < dArr.length) {
                    double d2 = dArr2[i2][0];
                    if (i2 > 0) {
                        Math.hypot(d2 - d, d2 - d);
                    }
                    i2++;
                    d = d2;
                }
            }
            return linearCurve;
        }
        // Mode 0 is the only value that reaches the spline, and both arrays are passed to it as
        // given.
        return new SplineCurve(dArr, dArr2);
    }

    public abstract double getSlope(double d);

    public abstract void getSlopeArray(double d, double[] dArr);

    public abstract double[] getTimePoints();

    public abstract double getValue(double d);

    public abstract void getPos(double d, double[] dArr);

    public abstract void getPosFloat(double d, float[] fArr);
}
