// Stand-in for Rajawali's Sphere (an OpenGL renderer; no GL here): an Object3D that keeps its size, builds no mesh.
package org.rajawali3d.primitives;

import org.rajawali3d.Object3D;

public class Sphere extends Object3D {
    private final float radius;
    private final int segmentsW, segmentsH;

    public Sphere(float radius, int segmentsW, int segmentsH) {
        this.radius = radius;
        this.segmentsW = segmentsW;
        this.segmentsH = segmentsH;
    }

    public float getRadius() {
        return radius;
    }
}
