// Stand-in for Rajawali's CubeMapTexture (an OpenGL renderer; no GL here): holds its six face Bitmaps, uploads nothing.
package org.rajawali3d.materials.textures;

import android.graphics.Bitmap;

public class CubeMapTexture extends Texture {
    private final Bitmap[] faces;
    private boolean skyTexture;

    public CubeMapTexture(String name, Bitmap[] faces) {
        super(name, faces.length > 0 ? faces[0] : null);
        this.faces = faces;
    }

    public void isSkyTexture(boolean skyTexture) {
        this.skyTexture = skyTexture;
    }
}
