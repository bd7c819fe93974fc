package com.xiaopo.flying.sticker;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** The board's gestures beside its touch listener: a double tap resets zoom and pan. */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    private final StickerViewModel viewModel;

    public GestureListener(StickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        ObservableMatrix canvasMatrix = viewModel.getCanvasMatrix().getValue();
        canvasMatrix.reset();
        canvasMatrix.notifyChange();
        return true;
    }
}
