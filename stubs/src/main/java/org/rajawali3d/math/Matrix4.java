// Stand-in for Rajawali's Matrix4 (an OpenGL renderer's math; the library is not used here): real 4x4 products and rotations.
package org.rajawali3d.math;

import org.rajawali3d.math.vector.Vector3;

public class Matrix4 {
    private final double[] m = new double[16]; // row-major: m[row * 4 + col]

    public Matrix4() {
        m[0] = m[5] = m[10] = m[15] = 1;
    }

    public double get(int row, int col) {
        return m[row * 4 + col];
    }

    // this = this * other
    public Matrix4 multiply(Matrix4 other) {
        double[] r = new double[16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                double sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += m[i * 4 + k] * other.m[k * 4 + j];
                }
                r[i * 4 + j] = sum;
            }
        }
        System.arraycopy(r, 0, m, 0, 16);
        return this;
    }

    // this = this * R, R turning by angle degrees about axis, clockwise seen from the axis tip
    // (so a positive turn about X lifts +Z towards +Y and one about Y takes +Z towards -X).
    public Matrix4 rotate(Vector3 axis, double angle) {
        double len = Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
        double x = axis.x / len, y = axis.y / len, z = axis.z / len;
        double a = Math.toRadians(angle), c = Math.cos(a), s = Math.sin(a), t = 1 - c;
        Matrix4 r = new Matrix4();
        r.m[0] = t * x * x + c;     r.m[1] = t * x * y + s * z; r.m[2] = t * x * z - s * y;
        r.m[4] = t * x * y - s * z; r.m[5] = t * y * y + c;     r.m[6] = t * y * z + s * x;
        r.m[8] = t * x * z + s * y; r.m[9] = t * y * z - s * x; r.m[10] = t * z * z + c;
        return multiply(r);
    }
}
