// Stand-in for Rajawali's Scene (an OpenGL renderer; no GL here): keeps the objects and lights added to it.
package org.rajawali3d.scene;

import java.util.ArrayList;
import java.util.List;

import org.rajawali3d.Object3D;
import org.rajawali3d.lights.DirectionalLight;

public class Scene {
    private final List<Object3D> children = new ArrayList<>();
    private final List<DirectionalLight> lights = new ArrayList<>();

    public void addChild(Object3D child) {
        children.add(child);
    }

    public List<Object3D> getChildren() {
        return children;
    }

    public void addLight(DirectionalLight light) {
        lights.add(light);
    }

    public List<DirectionalLight> getLights() {
        return lights;
    }
}
