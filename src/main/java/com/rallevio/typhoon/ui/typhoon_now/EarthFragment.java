/*
 * Shows one typhoon on a rotatable 3D globe drawn with Rajawali, using the typhoon number taken
 * from the activity's intent. onCreateView builds the surface and the EarthRenderer, sends
 * one-finger touches to rotation and two-finger touches to zoom, and starts two loader threads.
 * One thread downloads a cloud overlay and the other fetches typhoon data; each posts one message
 * code to the handler. Code 1 blends the clouds into the earth texture, code 2 draws the path and
 * radius rings, and negative codes show a toast. Handler work uses renderer.earthSphere, which
 * exists only after initScene has run.
 */
package com.rallevio.typhoon.ui.typhoon_now;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.rallevio.typhoon.R;
import com.rallevio.typhoon.databinding.FragmentEarthBinding;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.BitmapHelper;
import com.rallevio.typhoon.helper.KorTyphoonApi;
import com.rallevio.typhoon.vo.KorTyphoonVo;

import java.util.Stack;

import org.rajawali3d.lights.DirectionalLight;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.methods.DiffuseMethod;
import org.rajawali3d.materials.textures.CubeMapTexture;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.primitives.Cube;
import org.rajawali3d.primitives.Line3D;
import org.rajawali3d.primitives.Sphere;
import org.rajawali3d.renderer.Renderer;
import org.rajawali3d.view.SurfaceView;

public class EarthFragment extends Fragment {

    private FragmentEarthBinding binding;

    /**
     * These are copied from the hosting activity's intent extras. no is the key passed to
     * KorTyphoonApi.getInfo.
     */
    String year, no, name, nameEn;

    /**
     * Written by the typhoon loader thread and read by the handler after message 2.
     */
    KorTyphoonVo korTyphoonVo;

    /**
     * earthBitmap and skyboxBitmap are decoded in onCreateView before the renderer exists, so
     * initScene can use them. cloudBitmap is written by the cloud loader thread.
     */
    Bitmap earthBitmap, cloudBitmap, skyboxBitmap;

    EarthRenderer renderer;
    /**
     * Counts handler messages, successes and failures alike; the loading overlay hides once it
     * reaches 2.
     */
    int loadedCount;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Needs the fragment to be attached to an activity, because the intent is read from it.
        Intent intent = getActivity().getIntent();

        year = intent.getStringExtra("YEAR");
        no = intent.getStringExtra("NO");
        name = intent.getStringExtra("NAME");
        nameEn = intent.getStringExtra("NAME_EN");

        binding = FragmentEarthBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();


        ///// AD
        ADHelper.settingAd(getActivity(), binding.flBanner);

        ///// Basic
        {
            // Decoded at fixed sizes; the cloud blend in the handler draws over a blank bitmap of
            // exactly the earth image's size.
            earthBitmap = BitmapHelper.getResToBitmap(getResources(), R.drawable.earth2048x1024, 2048, 1024);
            skyboxBitmap = BitmapHelper.getResToBitmap(getResources(), R.drawable.space512, 512, 512);

            renderer = new EarthRenderer(getContext());
            SurfaceView mSurface = new SurfaceView(getContext());
            mSurface.setFrameRate(60.0);
            mSurface.setRenderMode(0);
            mSurface.setSurfaceRenderer(renderer);

            binding.llEarth.addView(mSurface);
        }

        ///// Init Sphere
        {
            // Both listeners belong to the renderer, so the gestures change earthSphere and skyBox
            // directly.
            scaleDetector = new ScaleGestureDetector(getContext(), renderer.scaleListener);
            gestureDetector = new GestureDetector(getContext(), renderer.gestureListener);

            binding.llEarth.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // One pointer rotates and two pointers zoom; three or more are ignored.
                    // Returning true keeps the whole touch stream coming to this listener.
                    if (event.getPointerCount() == 1) {
                        gestureDetector.onTouchEvent(event);
                    }

                    if (event.getPointerCount() == 2) {
                        scaleDetector.onTouchEvent(event);
                    }

                    return true;
                }
            });
        }

        ///// Loading
        {
            // The overlay stays visible until both loaders have reported back.
            binding.llLoading.setVisibility(View.VISIBLE);
            loadedCount = 0;

            //// 이미지
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);

                        cloudBitmap = BitmapHelper.getBitmap("https://clouds.example/images/2048x1024/clouds-alpha.png");
                        // A null image takes the same path as a thrown error.
                        if (cloudBitmap == null) throw new NullPointerException();

                        // Code 1 means success. Any failure, including a null image, clears
                        // cloudBitmap and sends -1.
                        handler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        cloudBitmap = null;
                        handler.sendEmptyMessage(-1);
                    }
                }
            };
            t.start();

            //// 태풍정보
            Thread t2 = new Thread() {
                @Override
                public void run() {
                    try {
                        // Any exception from the fetch becomes message -2, so the loading count
                        // still moves forward.
                        korTyphoonVo = KorTyphoonApi.getInfo(no);

                        handler.sendEmptyMessage(2);
                    } catch (Exception e) {
                        Log.e("ERR", Log.getStackTraceString(e));
                        handler.sendEmptyMessage(-2);
                    }
                }
            };
            t2.start();
        }


        return root;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * handleMessage runs there and not on the loader threads.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == -1) {
                    Toast.makeText(getContext(), "태풍구름 이미지를 얻을 수 없습니다.", Toast.LENGTH_SHORT).show();
                } else if (msg.what == -2) {
                    Toast.makeText(getContext(), "태풍 정보를 얻을 수 없습니다.", Toast.LENGTH_SHORT).show();
                } else if (msg.what == 1) {
                    // Combine
                    Bitmap bitmap = Bitmap.createBitmap(earthBitmap.getWidth(), earthBitmap.getHeight(), earthBitmap.getConfig());
                    // The new bitmap has the earth image's size and config. The earth is drawn
                    // first, then the clouds over it, unscaled from the origin, so they line up
                    // only when both images share a size.
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawBitmap(earthBitmap, 0, 0, null);
                    Paint paint = new Paint();
                    canvas.drawBitmap(cloudBitmap, 0, 0, paint);

                    // Set Earth Render
                    Texture earthTexture = new Texture("Earth", bitmap);
                    Material material = new Material();
                    material.enableLighting(true);
                    material.setDiffuseMethod(new DiffuseMethod.Lambert());
                    material.setColorInfluence(0);
                    material.addTexture(earthTexture);

                    // This replaces the plain earth material set in initScene; markers and lines
                    // already attached to the sphere are unaffected.
                    renderer.earthSphere.setMaterial(material);
                } else if (msg.what == 2) {
                    // Runs on the handler's thread and adds the typhoon geometry as children of
                    // earthSphere.
                    renderer.makeKoTyphoon(korTyphoonVo);
                }
            } catch (Exception e) {
                // A failure here is only logged; the count below still runs, so the overlay can
                // still close.
                Log.e("ERR", Log.getStackTraceString(e));
            }

            // Each of the two loads sends one message; the overlay stays until both have.
            if (++loadedCount == 2) binding.llLoading.setVisibility(View.GONE);
        }
    };



    ///// Renderer
    public class EarthRenderer extends Renderer {
        /**
         * The same longitude offset is used in getPosition and setRotate, so placed markers and
         * the rotation that centres them stay consistent.
         */
        final double TOL_ANGLE_Y = -90.0;

        /**
         * Parent for every marker and line, so they turn and scale with the globe.
         */
        Sphere earthSphere;
        Cube skyBox;

        /**
         * Created with the renderer, so the fragment's gesture detectors can take them right after
         * the constructor.
         */
        ScaleListener scaleListener = new ScaleListener();
        GestureListener gestureListener = new GestureListener();

        public EarthRenderer(Context context) {
            super(context);
        }

        @Override
        protected void initScene() {
            // Exceptions are only logged, which can leave earthSphere or skyBox unset for later
            // callers.
            try {
                ///// Light
                DirectionalLight light = new DirectionalLight(1, 0.2f, -1.0); // set the direction
                light.setColor(1.0f, 1.0f, 1.0f);
                light.setPower(1);
                this.getCurrentScene().addLight(light);

                ///// Earth
                Texture earthTexture = new Texture("Earth", earthBitmap);
                Material material = new Material();
                material.enableLighting(true);
                material.setDiffuseMethod(new DiffuseMethod.Lambert());
                material.setColorInfluence(0);
                material.addTexture(earthTexture);

                // A unit-radius globe with 50 by 50 segments; markers sit at radius 1.01, just
                // above its surface.
                earthSphere = new Sphere(1, 50, 50);
                earthSphere.setMaterial(material);
                this.getCurrentScene().addChild(earthSphere);

                ///// SkyBox1.
                CubeMapTexture skyboxTexture = new CubeMapTexture("skybox", new Bitmap[] {
                        skyboxBitmap,
                        skyboxBitmap,
                        skyboxBitmap,
                        skyboxBitmap,
                        skyboxBitmap,
                        skyboxBitmap,
                });
                // All six faces of the cube map use the same skybox image.
                skyboxTexture.isSkyTexture(true);

                Material skyboxMaterial = new Material();
                skyboxMaterial.enableLighting(true);
                skyboxMaterial.setColorInfluence(0);
                skyboxMaterial.addTexture(skyboxTexture);

                // Side length 9, far larger than the radius-1 globe.
                skyBox = new Cube(9, true, true);
                skyBox.setMaterial(skyboxMaterial);
                this.getCurrentScene().addChild(skyBox);

                ///// Gesture Rotate
                gestureListener.setRotate(0, 135);
            } catch (Exception e) {
                Log.e("ERR", Log.getStackTraceString(e));
            }
        }

        /**
         * Uses radius 1.01 so points float slightly above the globe and are not hidden inside it.
         */
        private Vector3 getPosition(double latitude, double longitude) {
            return getPosition(latitude, longitude, 1.01);
        }
        /**
         * Starts from (0, 0, radius), turns it by latitude about X, then by -(longitude - 90)
         * about Y. For latitude 0 and longitude 90 the Y angle is 0, so the point stays at (0, 0,
         * radius).
         */
        private Vector3 getPosition(double latitude, double longitude, double radius) {
            Matrix4 matrix = new Matrix4();
            matrix.rotate(Vector3.Y, -(longitude + TOL_ANGLE_Y));
            Matrix4 matrix2 = new Matrix4();
            matrix2.rotate(Vector3.X, latitude);

            Matrix4 matrix3 = new Matrix4();
            matrix3.multiply(matrix);
            matrix3.multiply(matrix2);

            Vector3 vector = new Vector3(0, 0, radius);
            vector.multiply(matrix3);

            return vector;
        }

        /**
         * Adds one marker per path point, a polyline through them, and three closed rings. Nothing
         * removes earlier children, so each call adds a new set.
         */
        public void makeKoTyphoon(KorTyphoonVo vo) {
            ///// Basic
            {
                Stack<Vector3> posStack = new Stack<>();
                // The first non-TD point sets the view once, and every TD point sets it again, so
                // the last TD point wins. For the sequence [normal A, TD B, normal C], the view
                // turns to A and then to B; C changes nothing.
                boolean rotated = false;

                ///// Basis Path
                for(int i=0; i<vo.pathList.size(); i++) {
                    KorTyphoonVo.Path one = vo.pathList.get(i);

                    // Points are yellow by default and dark gray for TD.
                    int color = Color.YELLOW;
                    if(KorTyphoonVo.PATH_TD.equals(one.type)) { // 현재위치로 회전, 없으면 첫 위치로
                        gestureListener.setRotate(one.lat, one.lng);
                        color = Color.DKGRAY;
                    } else if(!rotated) {
                        gestureListener.setRotate(one.lat, one.lng);
                        rotated = true;
                    }

                    Vector3 position = getPosition(one.lat, one.lng);
                    Material oneMaterial = new Material();
                    oneMaterial.setColor(color);

                    // Each marker is a small sphere of radius 0.005, placed as a child of the
                    // globe.
                    Sphere marker = new Sphere(0.005f, 10, 10);
                    marker.setMaterial(oneMaterial);
                    marker.setPosition(position);
                    earthSphere.addChild(marker);

                    // The stack keeps points in insertion order, so the line follows the path
                    // order.
                    posStack.push(position);
                }

                ///// Basis Path Line
                Material material = new Material();
                material.setColor(Color.DKGRAY);

                // The path line is drawn with thickness 5 through every marker position.
                Line3D line3D = new Line3D(posStack, 5);
                line3D.setMaterial(material);
                earthSphere.addChild(line3D);

            }

            ///// normal70 반경
            {
                Stack<Vector3> posStack = new Stack<>();

                // Kept so the ring can be closed back to its first valid point. Entries that are
                // null or not exactly two values are skipped, and a pair is read as latitude then
                // longitude.
                Vector3 first = null;
                for(int i=0; i<vo.normal70List.size(); i++) {
                    double[] one = korTyphoonVo.normal70List.get(i);

                    if(one == null || one.length != 2) {
                        continue;
                    }

                    Vector3 position = getPosition(one[0], one[1]);
                    if(first == null)
                        first = position;

                    posStack.push(position);
                }

                // For points P1, P2, P3 the line gets P1, P2, P3, P1.
                if(first != null)
                    posStack.push(first); // 동그라미니까

                Material material = new Material();
                material.setColor(Color.YELLOW);

                Line3D line3D = new Line3D(posStack, 5);
                line3D.setMaterial(material);
                earthSphere.addChild(line3D);
            }

            ///// normal25 반경
            {
                // Same ring construction as the normal70 block, built from normal25List and drawn
                // red.
                Stack<Vector3> posStack = new Stack<>();

                Vector3 first = null;
                for(int i=0; i<vo.normal25List.size(); i++) {
                    double[] one = korTyphoonVo.normal25List.get(i);

                    if(one == null || one.length != 2) {
                        continue;
                    }

                    Vector3 position = getPosition(one[0], one[1]);
                    if(first == null)
                        first = position;

                    posStack.push(position);
                }

                if(first != null)
                    posStack.push(first); // 동그라미니까

                Material material = new Material();
                material.setColor(Color.RED);

                Line3D line3D = new Line3D(posStack, 5);
                line3D.setMaterial(material);
                earthSphere.addChild(line3D);
            }

            ///// normal15 반경
            {
                // Same ring construction again, built from normal15List and drawn blue.
                Stack<Vector3> posStack = new Stack<>();

                Vector3 first = null;
                for(int i=0; i<vo.normal15List.size(); i++) {
                    double[] one = korTyphoonVo.normal15List.get(i);

                    if(one == null || one.length != 2) {
                        continue;
                    }

                    Vector3 position = getPosition(one[0], one[1]);
                    if(first == null)
                        first = position;

                    posStack.push(position);
                }

                if(first != null)
                    posStack.push(first); // 동그라미니까

                Material material = new Material();
                material.setColor(Color.BLUE);

                Line3D line3D = new Line3D(posStack, 5);
                line3D.setMaterial(material);
                earthSphere.addChild(line3D);
            }

        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        }

        /**
         * Left empty; touches reach the renderer's listeners through the fragment's detectors
         * instead.
         */
        @Override
        public void onTouchEvent(MotionEvent event) {
        }

        ///// zoom
        public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom multiplies the current scale, clamped to 0.5–2.5. For example, 2.0 × 1.5 =
                // 3.0 is stored as 2.5.
                double scale = earthSphere.getScaleX() * detector.getScaleFactor();
                scale = Math.max(0.5, Math.min(scale, 2.5));

                earthSphere.setScale(scale);

                return true;
            }
        }

        ///// Rotate
        private class GestureListener extends GestureDetector.SimpleOnGestureListener {
            /**
             * Rotation angles in degrees: angleX about the X axis, angleY about the Y axis.
             */
            public double angleX = 0, angleY = 0;

            /**
             * Negates the latitude and adds the offset. For (0, 135) this gives angleX 0 and
             * angleY 45, which cancels the -45 turn that getPosition gives longitude 135, so that
             * point ends on the +Z axis.
             */
            public void setRotate(double angleX, double angleY) {
                this.angleX = -angleX;
                this.angleY = angleY + TOL_ANGLE_Y;

                rotate();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Jumps of more than 50 pixels between scroll events on either axis are ignored
                // and not applied.
                if(Math.abs(distanceX) > 50f) {
                    return false;
                }

                if(Math.abs(distanceY) > 50f) {
                    return false;
                }

                // The divisor grows with zoom, so turning slows when zoomed in. At scale 1, a
                // 14-pixel drag turns 2 degrees; at scale 2 it turns 1 degree.
                angleX += distanceY / (earthSphere.getScaleX() * 7);
                angleY += distanceX / (earthSphere.getScaleX() * 7);

                // 마우스를 끌어당겼을때 구면이 뒤집히는 것을 방지
                if (angleX > 90.0) {
                    angleX = 90.0;
                } else if (angleX < -90.0) {
                    angleX = -90.0;
                }

                // 좌우는 360도 이상은 굳이 돌릴 필요 없음.
                if (angleY > 360) {
                    // Only values above 360 wrap, so 370 becomes 10; negative values are left as
                    // they are.
                    angleY %= 360;
                }

                rotate();

                return true;
            }

            /**
             * Builds the matrix from the X and Y rotations and applies it to both the globe and
             * the skybox, so the background turns with the globe.
             */
            private void rotate() {
                Matrix4 matrix = new Matrix4();
                matrix.rotate(Vector3.Y, angleY);
                Matrix4 matrix2 = new Matrix4();
                matrix2.rotate(Vector3.X, angleX);

                Matrix4 matrix3 = new Matrix4();
                matrix3.multiply(matrix2);
                matrix3.multiply(matrix);

                earthSphere.setRotation(matrix3);
                skyBox.setRotation(matrix3);
            }
        }
    }
}
