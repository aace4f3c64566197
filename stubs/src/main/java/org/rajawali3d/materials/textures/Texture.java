// Stand-in for Rajawali's Texture (an OpenGL renderer; no GL here): holds its name and Bitmap, uploads nothing.
package org.rajawali3d.materials.textures;

import android.graphics.Bitmap;

public class Texture {
    private final String name;
    private final Bitmap bitmap;

    public Texture(String name, Bitmap bitmap) {
        this.name = name;
        this.bitmap = bitmap;
    }

    public String getTextureName() {
        return name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
