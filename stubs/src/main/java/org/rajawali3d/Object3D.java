// Stand-in for Rajawali's Object3D (an OpenGL renderer; no GL here): keeps children, material and transforms, draws nothing.
package org.rajawali3d;

import java.util.ArrayList;
import java.util.List;

import org.rajawali3d.materials.Material;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.vector.Vector3;

public class Object3D {
    private final List<Object3D> children = new ArrayList<>();
    private Material material;
    private Vector3 position = new Vector3(0, 0, 0);
    private Matrix4 rotation = new Matrix4();
    private double scale = 1;

    public void addChild(Object3D child) {
        children.add(child);
    }

    public List<Object3D> getChildren() {
        return children;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }

    public void setPosition(Vector3 position) {
        this.position = new Vector3(position.x, position.y, position.z);
    }

    public Vector3 getPosition() {
        return position;
    }

    public void setRotation(Matrix4 rotation) {
        this.rotation = new Matrix4().multiply(rotation);
    }

    public Matrix4 getRotation() {
        return rotation;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public double getScaleX() {
        return scale;
    }
}
