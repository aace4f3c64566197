// Stand-in for Rajawali's SurfaceView (an OpenGL renderer; no GL here): a plain View that runs its renderer's initScene once.
package org.rajawali3d.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.rajawali3d.renderer.Renderer;

public class SurfaceView extends View {
    private Renderer renderer;
    private double frameRate = 60;
    private int renderMode;

    public SurfaceView(Context context) {
        super(context);
    }

    public SurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrameRate(double frameRate) {
        this.frameRate = frameRate;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setSurfaceRenderer(Renderer renderer) {
        this.renderer = renderer;
        renderer.initSceneOnce();
    }
}
