// Stand-in for Rajawali's Vector3 (an OpenGL renderer's math; the library is not used here): a real 3D point.
package org.rajawali3d.math.vector;

import org.rajawali3d.math.Matrix4;

public class Vector3 {
    public static final Vector3 X = new Vector3(1, 0, 0);
    public static final Vector3 Y = new Vector3(0, 1, 0);

    public double x, y, z;

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // this = matrix * (this, 1)
    public Vector3 multiply(Matrix4 matrix) {
        double nx = matrix.get(0, 0) * x + matrix.get(0, 1) * y + matrix.get(0, 2) * z + matrix.get(0, 3);
        double ny = matrix.get(1, 0) * x + matrix.get(1, 1) * y + matrix.get(1, 2) * z + matrix.get(1, 3);
        double nz = matrix.get(2, 0) * x + matrix.get(2, 1) * y + matrix.get(2, 2) * z + matrix.get(2, 3);
        x = nx;
        y = ny;
        z = nz;
        return this;
    }
}
