/*
 * Lets a user pinch an ImageView to zoom it above the rest of the screen. When a second finger
 * goes down, onTouch draws the image into a bitmap on a new overlay view placed at the same window
 * position in the activity's decor view, hides the original, and may hide the system bars. The
 * ScaleGestureDetector callbacks then scale the overlay and darken a backdrop view, while move
 * events drag it. When a finger lifts, the overlay animates back and resetAction removes overlay
 * and backdrop and restores the original and the bars; touchMode, the points and isAnimating are
 * the state these steps share.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class ImageZoomTouchListener implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    // region ---------------------- Fields ---------------------
    public final ImageView sourceImage;
    public final ContextHolder controller;
    public final ZoomConfig config;
    public final Window window;
    /**
     * 0 means idle, 1 one finger down, 2 a second finger arrived and the overlay is showing;
     * resetAction sets it back to 0.
     */
    public int touchMode = 0;
    public ImageView zoomView;
    public View backgroundView;
    /**
     * Accumulated pinch scale, held to 1..5 by onScale and set back to 1 by onScaleEnd.
     */
    public float scale = 1f;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public final Interpolator interpolator;
    /**
     * Scratch point reused on each move for the overlay's new window position.
     */
    public PointF startPoint = new PointF();
    /**
     * Pointer location read when the second finger went down; drag offsets are measured from it.
     */
    public PointF downPoint = new PointF();
    /**
     * Source image's window coordinates, where the overlay starts and where the release animation
     * returns it.
     */
    public Point originalPosition = new Point();
    /**
     * True while the release animation runs; any touch in that time ends the zoom at once through
     * resetAction.
     */
    public boolean isAnimating = false;
    /**
     * Undoes everything the second pointer-down set up; it runs as the end action of the release
     * animation and directly from onTouch when a touch arrives mid-animation or with three or more
     * pointers.
     */
    public final Runnable resetAction = new Runnable() { // Define a Runnable for the reset action
        @Override
        public void run() {
            config.getClass();

            View backgroundView1 = backgroundView;
            ((ViewGroup) ((Activity) controller.context).getWindow().getDecorView()).removeView(backgroundView1);
            ((ViewGroup) ((Activity) controller.context).getWindow().getDecorView()).removeView(zoomView);

            // The source was made invisible while the overlay stood in for it.
            sourceImage.setVisibility(View.VISIBLE);
            // A null zoomView makes onScale and onScaleBegin refuse to scale until the next
            // two-finger gesture builds a new overlay.
            zoomView = null;
            startPoint = new PointF();
            downPoint = new PointF();
            isAnimating = false;
            touchMode = 0;


            if (config.hideSystemBars) {
                Window utilsWindow = window;
                if (utilsWindow != null) {
                    WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(utilsWindow, utilsWindow.getDecorView());
                    windowInsetsControllerCompat.show(WindowInsetsCompat.Type.navigationBars());
                    // Navigation bars always come back; status bars follow the theme's
                    // windowFullscreen flag, staying hidden only for a fullscreen theme.
                    int[] attrs = new int[]{android.R.attr.windowFullscreen};
                    TypedArray typedArray = utilsWindow.getContext().obtainStyledAttributes(attrs);
                    try {
                        if (typedArray.getBoolean(0, false)) {
                            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.statusBars());
                        } else {
                            windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
                        }
                    } catch (Throwable th) {
                        // On failure the TypedArray is still recycled before rethrowing, with any
                        // recycle error attached as suppressed; the success path recycles it right
                        // after the try.
                        try {
                            typedArray.recycle();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    typedArray.recycle();
                    windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            }
        }
    };
    // endregion ---------------------- Fields ---------------------

    // region ---------------------- Constructor ---------------------
    public ImageZoomTouchListener(ContextHolder controller, @NonNull ImageView view, ZoomConfig config, Window window) {
        this.controller = controller;
        this.sourceImage = view;
        this.config = config;
        this.window = window;
        interpolator = new AccelerateDecelerateInterpolator();
        scaleDetector = new ScaleGestureDetector(view.getContext(), this);
        ZoomGestureListener listener = new ZoomGestureListener(this);
        gestureDetector = new GestureDetector(view.getContext(), listener);
    }
    // endregion ---------------------- Constructor ---------------------

    // region ---------------------- Overrides ---------------------
    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // No overlay means no scaling; returning false also tells the detector the event was not
        // handled.
        if (zoomView == null)
            return false;
        // Because this method returns true, the detector reports each factor relative to the
        // previous handled event, so multiplying builds the total pinch.
        scale *= scaleGestureDetector.getScaleFactor();
        scale = Math.max(1f, Math.min(scale, 5f));
        zoomView.setScaleX(scale);
        zoomView.setScaleY(scale);
        {
            config.getClass();
        }
        // Backdrop darkens with zoom up to alpha 0.75: scale 1 gives 0, scale 2 gives (1 / 4) * 2
        // = 0.5 (alpha byte 127), and scale 2.5 or more caps at 0.75 (byte 191).
        float alpha = Math.min(0f + (0.75f - 0f), ((scale - 1f) / (5f - 1f) * 2f));
        final int color = Color.argb((int) (alpha * 255), 0, 0, 0);
        backgroundView.setBackgroundColor(color);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return zoomView != null;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        // Only the field is reset; the overlay keeps its current scale until the release animation
        // brings it back to 1.
        scale = 1f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // A touch during the release animation, or three or more pointers, ends the zoom without
        // animating; the event is still consumed.
        if (isAnimating || event.getPointerCount() > 2) {
            resetAction.run();
            return true;
        }

        // Both detectors see each event before the switch below, so on the pointer-down that
        // creates the overlay the scale detector still finds zoomView null and scaling starts on a
        // later event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // The first pointer moves 0 to 1 and the second moves 1 to 2 and builds the
                // overlay; another pointer-down in mode 2 changes nothing here.
                if (touchMode == 0) {
                    touchMode = 1;
                } else if (touchMode == 1) {
                    touchMode = 2;
                    TouchUtils.readPoint(downPoint, event);

                    // Set ZoomView view
                    zoomView = new ImageView(sourceImage.getContext());
                    // The overlay copies the source's current size; Bitmap.createBitmap throws if
                    // the width or height is zero, e.g. before layout.
                    zoomView.setLayoutParams(new ViewGroup.LayoutParams(sourceImage.getWidth(), sourceImage.getHeight()));
                    Bitmap bitmap = Bitmap.createBitmap(sourceImage.getWidth(), sourceImage.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    // Draw the source image into the bitmap
                    sourceImage.draw(canvas);
                    zoomView.setImageBitmap(bitmap);

                    // Get the window location of the source image
                    final int[] sourceImageLocation = new int[2];
                    // Window coordinates are needed because the overlay is added to the decor
                    // view, not to the source's parent.
                    sourceImage.getLocationInWindow(sourceImageLocation);
                    originalPosition = new Point(sourceImageLocation[0], sourceImageLocation[1]);
                    zoomView.setX(originalPosition.x);
                    zoomView.setY(originalPosition.y);

                    {
                        config.getClass();
                        // The backdrop is created once and reused by later gestures; resetAction
                        // only removes it from the decor view.
                        if (backgroundView == null)
                            backgroundView = new View(sourceImage.getContext());
                        // Clearing the background makes the backdrop start transparent; onScale
                        // then tints it.
                        backgroundView.setBackgroundResource(0);

                        View backgroundView1 = backgroundView;
                        ContextHolder host = controller;
                        ((ViewGroup) ((Activity) host.context).getWindow().getDecorView()).addView(backgroundView1);
                        ((ViewGroup) ((Activity) host.context).getWindow().getDecorView()).addView(zoomView);


                        // Stops every ancestor, e.g. a scrolling list, from intercepting the rest
                        // of the gesture.
                        requestDisallowInterceptRecursive(sourceImage.getParent());
                        // INVISIBLE keeps the source's layout space, so nearby views do not shift
                        // while the overlay is shown.
                        sourceImage.setVisibility(View.INVISIBLE);



                        if (config.hideSystemBars && window != null) {
                            WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
                            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
                            windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                        }
                    }
                }
                break;
            }
            // ACTION_UP performs the click and then falls through to the release handling shared
            // with cancel and secondary-pointer up.
            case MotionEvent.ACTION_UP:
                v.performClick();
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting the only finger returns to idle; lifting any finger in mode 2 starts the
                // release animation, and touchMode stays 2 until resetAction runs.
                if (touchMode == 1) {
                    touchMode = 0;
                } else if (touchMode == 2) {
                    {
                        config.getClass();
                        isAnimating = true;
                        zoomView.animate()
                                .x(originalPosition.x)
                                .y(originalPosition.y)
                                .scaleX(1f)
                                .scaleY(1f)
                                .setInterpolator(interpolator)
                                .withEndAction(resetAction)
                                .start();


                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The overlay follows the pointer: position = originalPosition + (current point -
                // downPoint); e.g. original (100, 200), down (300, 500) and current (340, 470)
                // place it at (140, 170).
                if (touchMode == 2) {
                    TouchUtils.readPoint(startPoint, event);
                    startPoint.x = startPoint.x - downPoint.x;
                    startPoint.y = startPoint.y - downPoint.y;

                    startPoint.x = startPoint.x + originalPosition.x;
                    startPoint.y = startPoint.y + originalPosition.y;

                    zoomView.setX(startPoint.x);
                    zoomView.setY(startPoint.y);
                }
                break;
            }
        }
        return true;
    }
    // endregion ---------------------- Overrides ---------------------

    // region ---------------------- Helpers ---------------------
    public static void requestDisallowInterceptRecursive(@NonNull ViewParent viewParent) {
        // Walks up from viewParent through every ancestor, setting the flag on each one, and stops
        // at the first parent whose getParent() is null.
        viewParent.requestDisallowInterceptTouchEvent(true);
        if (viewParent.getParent() != null) {
            requestDisallowInterceptRecursive(viewParent.getParent());
        }
    }
    // endregion ---------------------- Helpers ---------------------

}
