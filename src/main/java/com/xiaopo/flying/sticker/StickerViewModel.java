/*
 * Holds the board's state in LiveData fields that the binding shows on a StickerView, and turns
 * that view's touches into changes of that state. onTouch routes each event by its action: a first
 * finger picks an icon, selects a sticker or starts a pan, and a second finger starts a two-finger
 * zoom. Moves drag, pan, zoom or move a crop corner according to currentMode, and lifting the
 * finger runs a delete icon and resets the mode. Sticker and crop edits happen in place and are
 * followed by setting the same list again; canvas edits are followed by notifyChange.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/** The board's state, which the binding shows on the StickerView, and what touches on the board do to it. */
public class StickerViewModel {

    /**
     * Ordered from bottom to top: the view draws the stickers in list order, and findSticker
     * searches from the end.
     */
    private final MutableLiveData<ArrayList<Sticker>> stickers = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<ArrayList<BitmapStickerIcon>> icons = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<BitmapStickerIcon>> activeIcons = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<BitmapStickerIcon> currentIcon = new MutableLiveData<>();
    private final MutableLiveData<Integer> currentMode = new MutableLiveData<>(StickerView.NONE);
    private final MutableLiveData<Sticker> handlingSticker = new MutableLiveData<>();
    private final MutableLiveData<GestureListener> gestureListener =
            new MutableLiveData<>(new GestureListener(this));
    private final MutableLiveData<Boolean> mustLockToPan = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> constrained = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> rotationEnabled = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> isLocked = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isCropActive = new MutableLiveData<>(false);
    /**
     * In-place changes to this matrix reach the view only through ObservableMatrix.notifyChange.
     */
    private final CustomMutableLiveData<ObservableMatrix> canvasMatrix =
            new CustomMutableLiveData<>(new ObservableMatrix());

    /** The first finger's last point on screen. */
    private float lastX;
    private float lastY;
    /** The fingers' distance, angle and midpoint (on screen) when the second came down. */
    private float oldDistance;
    private float oldRotation;
    private final float[] midPoint = new float[2];
    /** What the two fingers zoom (the handling sticker's matrix or the canvas matrix), as it was then. */
    private final Matrix downMatrix = new Matrix();

    public MutableLiveData<ArrayList<Sticker>> getStickers() {
        return stickers;
    }

    public MutableLiveData<ArrayList<BitmapStickerIcon>> getIcons() {
        return icons;
    }

    public MutableLiveData<List<BitmapStickerIcon>> getActiveIcons() {
        return activeIcons;
    }

    public MutableLiveData<BitmapStickerIcon> getCurrentIcon() {
        return currentIcon;
    }

    public MutableLiveData<Integer> getCurrentMode() {
        return currentMode;
    }

    public MutableLiveData<Sticker> getHandlingSticker() {
        return handlingSticker;
    }

    public MutableLiveData<GestureListener> getGestureListener() {
        return gestureListener;
    }

    public MutableLiveData<Boolean> getMustLockToPan() {
        return mustLockToPan;
    }

    public MutableLiveData<Boolean> getConstrained() {
        return constrained;
    }

    public MutableLiveData<Boolean> getRotationEnabled() {
        return rotationEnabled;
    }

    public MutableLiveData<Boolean> isLocked() {
        return isLocked;
    }

    public MutableLiveData<Boolean> isCropActive() {
        return isCropActive;
    }

    public CustomMutableLiveData<ObservableMatrix> getCanvasMatrix() {
        return canvasMatrix;
    }

    public View.OnTouchListener getOnTouchListener() {
        return this::onTouch;
    }

    /** Works on the StickerView it is given, with the flags and canvas matrix the binding gave it. */
    private boolean onTouch(View view, MotionEvent event) {
        StickerView board = (StickerView) view;
        // Masking drops the pointer index, so a second finger's down matches ACTION_POINTER_DOWN;
        // ACTION_POINTER_UP is not handled, so the zoom mode lasts until ACTION_UP.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(board, event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Captured once, when the second finger lands. Each move rebuilds the matrix from
                // downMatrix, with scale and angle measured against these values, so the change is
                // absolute rather than added up per event: fingers 40 apart here and 80 apart
                // later give scale 2.
                oldDistance = distance(event);
                oldRotation = rotation(event);
                midPoint[0] = (event.getX(0) + event.getX(1)) / 2;
                midPoint[1] = (event.getY(0) + event.getY(1)) / 2;
                Sticker sticker = handlingSticker.getValue();
                // With a sticker selected the fingers zoom that sticker; otherwise they zoom the
                // canvas.
                downMatrix.set(sticker != null ? sticker.getMatrix() : canvasMatrix.getValue());
                currentMode.setValue(StickerView.ZOOM_WITH_TWO_FINGER);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(board, event);
                break;
            case MotionEvent.ACTION_UP:
                onUp();
                break;
        }
        // Stored after the switch, so onMove compares against the previous event; getX reads
        // pointer 0.
        lastX = event.getX();
        lastY = event.getY();
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    private void onDown(StickerView board, float x, float y) {
        // Icons are checked before stickers, so touching an icon keeps the current selection and
        // enters ICON mode.
        BitmapStickerIcon icon = board.findIcon(x, y);
        if (icon != null) {
            currentIcon.setValue(icon);
            currentMode.setValue(StickerView.ICON);
            return;
        }
        // While the board is locked nothing can be picked, so a touch clears the selection. The
        // point is mapped onto the board because the sticker matrices work in board space.
        Sticker touched = board.isLocked() ? null : findSticker(toBoard(board, x, y));
        handlingSticker.setValue(touched);
        currentMode.setValue(touched == null ? StickerView.NONE : StickerView.DRAG);
    }

    /** The topmost sticker under a board point, or null. */
    private Sticker findSticker(float[] point) {
        List<Sticker> list = stickers.getValue();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).contains(point[0], point[1])) {
                return list.get(i);
            }
        }
        return null;
    }

    private void onMove(StickerView board, MotionEvent event) {
        Sticker sticker = handlingSticker.getValue();
        ObservableMatrix canvas = canvasMatrix.getValue();
        switch (currentMode.getValue()) {
            case StickerView.DRAG:
                // Both points are mapped onto the board so the sticker follows the finger under
                // zoom: with the canvas scaled by 2, a 20 pixel move shifts the sticker 10 board
                // units.
                float[] from = toBoard(board, lastX, lastY);
                float[] to = toBoard(board, event.getX(), event.getY());
                sticker.getMatrix().postTranslate(to[0] - from[0], to[1] - from[1]);
                if (board.isConstrained()) {
                    keepCenterInside(board, sticker);
                }
                // Setting the same list again makes the binding pass it to the view, which then
                // redraws.
                stickers.setValue(stickers.getValue());
                break;
            case StickerView.NONE:
                // Pans by the raw screen delta, which postTranslate applies after the existing
                // zoom. mustLockToPan blocks the pan unless the board is locked.
                if (!board.isMustLockToPan() || board.isLocked()) {
                    canvas.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    canvas.notifyChange();
                }
                break;
            case StickerView.ZOOM_WITH_TWO_FINGER:
                if (event.getPointerCount() < 2) {
                    break;
                }
                float scale = distance(event) / oldDistance;
                if (sticker != null) {
                    // The sticker matrix maps into board space, so its pivot is the board point
                    // under the midpoint; the canvas matrix maps onto the screen, so the canvas
                    // pivot stays in screen pixels.
                    float[] mid = toBoard(board, midPoint[0], midPoint[1]);
                    sticker.getMatrix().set(downMatrix);
                    sticker.getMatrix().postScale(scale, scale, mid[0], mid[1]);
                    if (board.isRotationEnabled()) {
                        // Turns by the change in the fingers' angle. For example, fingers moving
                        // from (100,120),(140,120) to (120,80),(120,160) go from 180 to -90
                        // degrees, a turn of -270, which is the same as 90.
                        sticker.getMatrix().postRotate(rotation(event) - oldRotation, mid[0], mid[1]);
                    }
                    stickers.setValue(stickers.getValue());
                } else {
                    canvas.set(downMatrix);
                    canvas.postScale(scale, scale, midPoint[0], midPoint[1]);
                    canvas.notifyChange();
                }
                break;
            case StickerView.ICON:
                BitmapStickerIcon icon = currentIcon.getValue();
                // Only crop icons act while the finger moves; a delete icon acts when the finger
                // lifts.
                if (icon.getAction() == BitmapStickerIcon.CROP) {
                    moveCropCorner(board, sticker, icon.getPosition(), event.getX(), event.getY());
                }
                break;
        }
    }

    /** Moves the sticker back so that its centre stays inside the view. */
    private static void keepCenterInside(StickerView board, Sticker sticker) {
        // The centre is taken to screen space, clamped to the view's width and height, and mapped
        // back; the sticker then moves by the difference. A drag far past the right top corner
        // therefore leaves the centre at (width, 0).
        float[] center = sticker.getCenter();
        float[] onScreen = center.clone();
        board.getCanvasMatrix().mapPoints(onScreen);
        float[] inside = toBoard(board, clamp(onScreen[0], board.getWidth()), clamp(onScreen[1], board.getHeight()));
        sticker.getMatrix().postTranslate(inside[0] - center[0], inside[1] - center[1]);
    }

    /** Moves one corner of the sticker's crop to a screen point, kept inside the picture. */
    private void moveCropCorner(StickerView board, Sticker sticker, int corner, float x, float y) {
        float[] onBoard = toBoard(board, x, y);
        // Clamping in the picture's own pixels keeps every edge inside the picture, and the edges
        // are not reordered. On a 40 x 40 picture, pulling the right-bottom corner to picture
        // point (100, -100) sets right to 40 and bottom to 0, which gives crop (0, 0, 40, 0).
        float[] point = sticker.toPicture(onBoard[0], onBoard[1]);
        float pictureX = clamp(point[0], sticker.getWidth());
        float pictureY = clamp(point[1], sticker.getHeight());
        RectF crop = sticker.getCrop();
        // Left-hand corners move the left edge and the others move the right; top corners move the
        // top edge and the others move the bottom.
        if (corner == BitmapStickerIcon.LEFT_TOP || corner == BitmapStickerIcon.LEFT_BOTTOM) {
            crop.left = pictureX;
        } else {
            crop.right = pictureX;
        }
        if (corner == BitmapStickerIcon.LEFT_TOP || corner == BitmapStickerIcon.RIGHT_TOP) {
            crop.top = pictureY;
        } else {
            crop.bottom = pictureY;
        }
        stickers.setValue(stickers.getValue());
    }

    private void onUp() {
        BitmapStickerIcon icon = currentIcon.getValue();
        Sticker sticker = handlingSticker.getValue();
        // Deleting waits for the finger to lift and needs a delete icon and a selected sticker.
        // The list is changed in place and set again, and the selection is cleared.
        if (icon != null && icon.getAction() == BitmapStickerIcon.DELETE && sticker != null) {
            stickers.getValue().remove(sticker);
            stickers.setValue(stickers.getValue());
            handlingSticker.setValue(null);
        }
        currentMode.setValue(StickerView.NONE);
        currentIcon.setValue(null);
    }

    /** Maps a screen point onto the board through the inverse of the view's canvas matrix. */
    private static float[] toBoard(StickerView board, float x, float y) {
        float[] point = {x, y};
        Matrix inverse = new Matrix();
        board.getCanvasMatrix().invert(inverse);
        inverse.mapPoints(point);
        return point;
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(max, value));
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float rotation(MotionEvent event) {
        // The angle in degrees of the vector from the second pointer to the first, as atan2 gives
        // it, so it lies between -180 and 180.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
