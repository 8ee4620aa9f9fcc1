/*
 * Builds a rotation about the Y axis, in the X–Z plane, from entries 8 and 10 of a source array.
 */
package app.core.common.shared.support.util;

public final class MatrixHelper {

    public final float[] matrix = new float[16];
    public final float[] tempMatrix = new float[16];
    public final ValueBuffer<float[]> matrixPool = new ValueBuffer<>();

    public boolean dirty;

    /**
     * rotationMatrix needs at least 16 entries and rotationVector at least 11; once the identity
     * is set, only entries 0, 2, 8 and 10 change.
     */
    public static void buildRotationMatrix(float[] rotationMatrix, float[] rotationVector) {
        android.opengl.Matrix.setIdentityM(rotationMatrix, 0);

        // Length of the two components used for normalization
        float length = (float) Math.sqrt(
                rotationVector[8] * rotationVector[8] +
                        rotationVector[10] * rotationVector[10]
        );

        // Build rotation matrix
        float sinZ = rotationVector[8] / length;
        // For example, entries 3 and 4 give a length of 5, a sine of 0.6 and a cosine of 0.8; if
        // both entries are 0, the divisions put NaN in all four entries.
        float cosZ = rotationVector[10] / length;

        rotationMatrix[0] = cosZ;
        rotationMatrix[2] = sinZ;
        rotationMatrix[8] = -sinZ;
        rotationMatrix[10] = cosZ;
    }
}
