package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A picture on the board: its matrix places it there, and only its crop rectangle shows. */
public class Sticker {

    private final Drawable drawable;
    private final Matrix matrix = new Matrix();
    private final RectF crop;

    public Sticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        crop = new RectF(drawable.getBounds());
    }

    /** Maps the picture onto the board. */
    public Matrix getMatrix() {
        return matrix;
    }

    /** The part of the picture that shows, in the picture's own pixels. */
    public RectF getCrop() {
        return crop;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.clipRect(crop);
        drawable.draw(canvas);
        canvas.restore();
    }

    /** Maps a board point into the picture's own pixels. */
    public float[] toPicture(float x, float y) {
        float[] point = {x, y};
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(point);
        return point;
    }

    /** Whether a board point lies on the part of the sticker that shows. */
    public boolean contains(float x, float y) {
        float[] point = toPicture(x, y);
        return crop.contains(point[0], point[1]);
    }

    /** The crop's corners on the board as x, y pairs, in the order of BitmapStickerIcon's positions. */
    public float[] getCorners() {
        float[] corners = {crop.left, crop.top, crop.right, crop.top, crop.left, crop.bottom, crop.right, crop.bottom};
        matrix.mapPoints(corners);
        return corners;
    }

    /** The crop's centre on the board. */
    public float[] getCenter() {
        float[] center = {crop.centerX(), crop.centerY()};
        matrix.mapPoints(center);
        return center;
    }
}
