package com.xiaopo.flying.sticker;

import androidx.lifecycle.MutableLiveData;

/** The LiveData that holds the board's canvas matrix. */
public class CustomMutableLiveData<T> extends MutableLiveData<T> {

    public CustomMutableLiveData(T value) {
        super(value);
    }
}
