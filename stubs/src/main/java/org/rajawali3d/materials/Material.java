// Stand-in for Rajawali's Material (an OpenGL renderer; no GL here): keeps what is set on it, compiles no shader.
package org.rajawali3d.materials;

import java.util.ArrayList;
import java.util.List;

import org.rajawali3d.materials.methods.DiffuseMethod;
import org.rajawali3d.materials.textures.Texture;

public class Material {
    private final List<Texture> textures = new ArrayList<>();
    private boolean lighting;
    private DiffuseMethod diffuseMethod;
    private float colorInfluence = 1;
    private int color;

    public void enableLighting(boolean lighting) {
        this.lighting = lighting;
    }

    public void setDiffuseMethod(DiffuseMethod diffuseMethod) {
        this.diffuseMethod = diffuseMethod;
    }

    public void setColorInfluence(float colorInfluence) {
        this.colorInfluence = colorInfluence;
    }

    public void addTexture(Texture texture) {
        textures.add(texture);
    }

    public List<Texture> getTextures() {
        return textures;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
