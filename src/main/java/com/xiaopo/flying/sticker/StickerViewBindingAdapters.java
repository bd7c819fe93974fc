/*
 * Static binding adapters for the StickerView's attributes. Data binding calls each one with a
 * value from the view model; the adapter writes it into the view's field or setter, then
 * invalidates so the next onDraw uses it. The activeIcons pair works the other way round and lets
 * the view report the list it computed back to the view model.
 */
package com.xiaopo.flying.sticker;

import android.view.GestureDetector;
import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import java.util.ArrayList;
import java.util.List;

/** Hands the view model's values to the StickerView and redraws it. */
public class StickerViewBindingAdapters {

    @BindingAdapter("stickers")
    public static void setStickers(StickerView view, ArrayList<Sticker> stickers) {
        // Holds the view model's list object itself, so a list that is changed in place and set
        // again on the LiveData is drawn as it now stands.
        view.stickers = stickers;
        view.invalidate();
    }

    @BindingAdapter("handlingSticker")
    public static void setHandlingSticker(StickerView view, Sticker sticker) {
        view.handlingSticker = sticker;
        view.invalidate();
    }

    @BindingAdapter("icons")
    public static void setIcons(StickerView view, ArrayList<BitmapStickerIcon> icons) {
        // setIcons recomputes the active icons from the crop flag and fires the inverse-binding
        // listener when one is set.
        view.setIcons(icons);
        view.invalidate();
    }

    @InverseBindingAdapter(attribute = "activeIcons")
    public static List<BitmapStickerIcon> getActiveIcons(StickerView view) {
        // Called by the binding after that listener fires, to copy the view's list into the view
        // model's activeIcons, so both sides end up holding the same instance.
        return view.getActiveIcons();
    }

    @BindingAdapter("activeIconsAttrChanged")
    public static void setActiveIconListener(StickerView view, InverseBindingListener listener) {
        view.activeIconListener = listener;
        view.invalidate();
    }

    @BindingAdapter("currentIcon")
    public static void setCurrentIcon(StickerView view, BitmapStickerIcon icon) {
        view.currentIcon = icon;
        view.invalidate();
    }

    @BindingAdapter("currentMode")
    public static void setCurrentMode(StickerView view, int mode) {
        view.currentMode = mode;
        view.invalidate();
    }

    @BindingAdapter("canvasMatrix")
    public static void setCanvasMatrix(StickerView view, ObservableMatrix matrix) {
        // Copies the values into the view's own matrix, so later in-place edits of the
        // ObservableMatrix reach the view only when this adapter runs again.
        view.getCanvasMatrix().set(matrix);
        view.invalidate();
    }

    @BindingAdapter("isLocked")
    public static void setIsLocked(StickerView view, boolean locked) {
        view.locked = locked;
        view.invalidate();
    }

    @BindingAdapter("isCropActive")
    public static void setIsCropActive(StickerView view, boolean cropActive) {
        view.setCropActive(cropActive);
        view.invalidate();
    }

    @BindingAdapter("constrained")
    public static void setConstrained(StickerView view, boolean constrained) {
        view.constrained = constrained;
        view.invalidate();
    }

    @BindingAdapter("rotationEnabled")
    public static void setRotationEnabled(StickerView view, boolean rotationEnabled) {
        view.rotationEnabled = rotationEnabled;
        view.invalidate();
    }

    @BindingAdapter("mustLockToPan")
    public static void setMustLockToPan(StickerView view, boolean mustLockToPan) {
        view.mustLockToPan = mustLockToPan;
        view.invalidate();
    }

    @BindingAdapter("gestureListener")
    public static void setGestureDetector(StickerView view, GestureListener listener) {
        // A fresh detector is built for each bound listener; dispatchTouchEvent feeds it before
        // the touch listener sees the event.
        view.gestureDetector = listener == null ? null : new GestureDetector(view.getContext(), listener);
        view.invalidate();
    }

    @BindingAdapter("onTouchListener")
    public static void setTouchListener(StickerView view, View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
        view.invalidate();
    }
}
