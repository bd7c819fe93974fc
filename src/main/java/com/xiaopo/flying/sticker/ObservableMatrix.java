/*
 * Adds data binding's Observable contract to the platform Matrix. Changing the matrix in place
 * notifies no one, so code that mutates it must then call notifyChange, which passes property id 0
 * to every registered callback.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Matrix;

import androidx.databinding.Observable;

import java.util.ArrayList;
import java.util.List;

/** A matrix that tells its callbacks when it is changed in place. */
public class ObservableMatrix extends Matrix implements Observable {

    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyChange() {
        // Iterating over a copy lets a callback add or remove callbacks while being notified.
        for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onPropertyChanged(this, 0);
        }
    }
}
