// Stand-in for Rajawali's Renderer (an OpenGL renderer; no GL here): holds the scene; its view runs initScene once, no frames are drawn.
package org.rajawali3d.renderer;

import android.content.Context;
import android.view.MotionEvent;

import org.rajawali3d.scene.Scene;

public abstract class Renderer {
    private final Context context;
    private final Scene scene = new Scene();
    private boolean sceneInitialized;

    public Renderer(Context context) {
        this.context = context;
    }

    protected abstract void initScene();

    public abstract void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);

    public abstract void onTouchEvent(MotionEvent event);

    public Scene getCurrentScene() {
        return scene;
    }

    // Called by the SurfaceView in place of the GL surface's creation.
    public void initSceneOnce() {
        if (!sceneInitialized) {
            sceneInitialized = true;
            initScene();
        }
    }
}
