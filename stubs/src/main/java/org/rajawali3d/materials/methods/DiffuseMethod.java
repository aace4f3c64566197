// Stand-in for Rajawali's DiffuseMethod (an OpenGL renderer; no GL here): only names the shading, holds no shader code.
package org.rajawali3d.materials.methods;

public interface DiffuseMethod {
    class Lambert implements DiffuseMethod {
    }
}
