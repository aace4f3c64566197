// Stand-in for Rajawali's Line3D (an OpenGL renderer; no GL here): an Object3D that keeps its points, draws nothing.
package org.rajawali3d.primitives;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.rajawali3d.Object3D;
import org.rajawali3d.math.vector.Vector3;

public class Line3D extends Object3D {
    private final List<Vector3> points;
    private final float thickness;

    public Line3D(Stack<Vector3> points, float thickness) {
        this.points = new ArrayList<>(points);
        this.thickness = thickness;
    }

    public List<Vector3> getPoints() {
        return points;
    }
}
