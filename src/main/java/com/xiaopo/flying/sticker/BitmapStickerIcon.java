package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A small image on one corner of the selected sticker, with what touching it does. */
public class BitmapStickerIcon {

    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    public static final int DELETE = 0;
    public static final int CROP = 1;

    private final Drawable drawable;
    private final int position;
    private final int action;

    public BitmapStickerIcon(Drawable drawable, int position, int action) {
        this.drawable = drawable;
        this.position = position;
        this.action = action;
    }

    public int getPosition() {
        return position;
    }

    public int getAction() {
        return action;
    }

    /** Draws the icon at its own size centred on a screen point, whatever the zoom. */
    public void draw(Canvas canvas, float x, float y) {
        int halfWidth = drawable.getIntrinsicWidth() / 2;
        int halfHeight = drawable.getIntrinsicHeight() / 2;
        drawable.setBounds((int) x - halfWidth, (int) y - halfHeight, (int) x + halfWidth, (int) y + halfHeight);
        drawable.draw(canvas);
    }

    /** Whether the screen point (pointX, pointY) hits the icon when it is centred on (x, y). */
    public boolean contains(float x, float y, float pointX, float pointY) {
        return Math.abs(pointX - x) <= drawable.getIntrinsicWidth() / 2f
                && Math.abs(pointY - y) <= drawable.getIntrinsicHeight() / 2f;
    }
}
