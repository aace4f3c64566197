// Stand-in for Rajawali's Cube (an OpenGL renderer; no GL here): an Object3D that keeps its size, builds no mesh.
package org.rajawali3d.primitives;

import org.rajawali3d.Object3D;

public class Cube extends Object3D {
    private final float size;
    private final boolean inside, cubeMap;

    public Cube(float size, boolean inside, boolean cubeMap) {
        this.size = size;
        this.inside = inside;
        this.cubeMap = cubeMap;
    }
}
