package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.InverseBindingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker board. It draws what the binding gives it and passes touches on; the view model owns the
 * touch logic.
 */
public class StickerView extends View {

    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM_WITH_TWO_FINGER = 2;
    public static final int ICON = 3;

    private final Paint borderPaint = new Paint();
    private final Matrix canvasMatrix = new Matrix();
    private List<BitmapStickerIcon> icons;
    private List<BitmapStickerIcon> activeIcons;
    private boolean cropActive;
    // Set by StickerViewBindingAdapters.
    List<Sticker> stickers;
    Sticker handlingSticker;
    BitmapStickerIcon currentIcon;
    int currentMode = NONE;
    boolean locked;
    boolean constrained;
    boolean rotationEnabled;
    boolean mustLockToPan;
    GestureDetector gestureDetector;
    InverseBindingListener activeIconListener;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(canvasMatrix);
        if (stickers != null) {
            for (Sticker sticker : stickers) {
                sticker.draw(canvas);
            }
        }
        canvas.restore();
        if (handlingSticker == null || locked) {
            return;
        }
        float[] c = getScreenCorners();
        canvas.drawLines(new float[] {c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        if (currentMode == DRAG || currentMode == ZOOM_WITH_TWO_FINGER || activeIcons == null) {
            return;
        }
        for (BitmapStickerIcon icon : activeIcons) {
            if (currentIcon == null || icon == currentIcon) {
                icon.draw(canvas, c[2 * icon.getPosition()], c[2 * icon.getPosition() + 1]);
            }
        }
    }

    /** The handling sticker's corners on screen. */
    private float[] getScreenCorners() {
        float[] corners = handlingSticker.getCorners();
        canvasMatrix.mapPoints(corners);
        return corners;
    }

    /** The active icon of the selected sticker under a screen point, or null. */
    public BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null || locked || activeIcons == null) {
            return null;
        }
        float[] c = getScreenCorners();
        for (BitmapStickerIcon icon : activeIcons) {
            if (icon.contains(c[2 * icon.getPosition()], c[2 * icon.getPosition() + 1], x, y)) {
                return icon;
            }
        }
        return null;
    }

    /** The gesture detector sees every touch before the touch listener does. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        updateActiveIcons();
    }

    public void setCropActive(boolean cropActive) {
        this.cropActive = cropActive;
        updateActiveIcons();
    }

    /** The crop icons in crop mode and the others otherwise; the binding is told of the new list. */
    private void updateActiveIcons() {
        List<BitmapStickerIcon> active = new ArrayList<>();
        if (icons != null) {
            for (BitmapStickerIcon icon : icons) {
                if ((icon.getAction() == BitmapStickerIcon.CROP) == cropActive) {
                    active.add(icon);
                }
            }
        }
        setActiveIcons(active);
        if (activeIconListener != null) {
            activeIconListener.onChange();
        }
    }

    public List<BitmapStickerIcon> getActiveIcons() {
        return activeIcons;
    }

    /** Only stores and redraws, so the two-way binding of the active icons settles. */
    public void setActiveIcons(List<BitmapStickerIcon> activeIcons) {
        this.activeIcons = activeIcons;
        invalidate();
    }

    /** Maps the board onto the screen (zoom and pan). */
    public Matrix getCanvasMatrix() {
        return canvasMatrix;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isConstrained() {
        return constrained;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public boolean isMustLockToPan() {
        return mustLockToPan;
    }
}
