// Stand-in for Rajawali's DirectionalLight (an OpenGL renderer; no GL here): keeps its direction, colour and power.
package org.rajawali3d.lights;

import org.rajawali3d.math.vector.Vector3;

public class DirectionalLight {
    private final Vector3 direction;
    private float r = 1, g = 1, b = 1, power = 1;

    public DirectionalLight(double x, double y, double z) {
        direction = new Vector3(x, y, z);
    }

    public void setColor(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public void setPower(float power) {
        this.power = power;
    }
}
