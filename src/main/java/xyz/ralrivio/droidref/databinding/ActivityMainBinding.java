/*
 * Abstract data binding class for the activity_main layout. It has a public final field for each
 * view with an id, set from the constructor, and one variable, the StickerViewModel. inflate
 * builds the layout and hands it to ActivityMainBindingImpl, which provides setViewModel;
 * getViewModel reads back what that method stored in mViewModel.
 */
package xyz.ralrivio.droidref.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.StickerViewModel;

import xyz.ralrivio.droidref.R;

/** The views of activity_main and its one variable, the view model. */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Each field is named after its view's resource entry name and every public field holds a
     * View; the tests check both by reflection, together with the field count.
     */
    public final FrameLayout activityMain;
    public final ImageButton buttonAdd;
    public final ToggleButton buttonCrop;
    public final ImageButton buttonCropAll;
    public final ImageButton buttonDuplicate;
    public final ToggleButton buttonHideShowUI;
    public final ToggleButton buttonLock;
    public final ImageButton buttonNew;
    public final ImageButton buttonOpen;
    public final ImageButton buttonReset;
    public final ImageButton buttonResetCrop;
    public final ImageButton buttonResetZoom;
    public final ImageButton buttonSave;
    public final ImageButton buttonSaveAs;
    public final ProgressBar progressBar;
    public final FrameLayout imageView;
    public final StickerView stickerView;
    public final HorizontalScrollView toolbarBottom;
    public final HorizontalScrollView toolbarHideShowUI;
    public final HorizontalScrollView toolbarTop;
    public final View view;

    /**
     * Written by the implementation's setViewModel; null until a model is set.
     */
    protected StickerViewModel mViewModel;

    /**
     * Receives views already found in the inflated root. localFieldCount goes to ViewDataBinding,
     * which uses it for the observable fields this binding watches.
     */
    protected ActivityMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout activityMain, ImageButton buttonAdd, ToggleButton buttonCrop, ImageButton buttonCropAll,
            ImageButton buttonDuplicate, ToggleButton buttonHideShowUI, ToggleButton buttonLock,
            ImageButton buttonNew, ImageButton buttonOpen, ImageButton buttonReset, ImageButton buttonResetCrop,
            ImageButton buttonResetZoom, ImageButton buttonSave, ImageButton buttonSaveAs, ProgressBar progressBar,
            FrameLayout imageView, StickerView stickerView, HorizontalScrollView toolbarBottom,
            HorizontalScrollView toolbarHideShowUI, HorizontalScrollView toolbarTop, View view) {
        super(bindingComponent, root, localFieldCount);
        this.activityMain = activityMain;
        this.buttonAdd = buttonAdd;
        this.buttonCrop = buttonCrop;
        this.buttonCropAll = buttonCropAll;
        this.buttonDuplicate = buttonDuplicate;
        this.buttonHideShowUI = buttonHideShowUI;
        this.buttonLock = buttonLock;
        this.buttonNew = buttonNew;
        this.buttonOpen = buttonOpen;
        this.buttonReset = buttonReset;
        this.buttonResetCrop = buttonResetCrop;
        this.buttonResetZoom = buttonResetZoom;
        this.buttonSave = buttonSave;
        this.buttonSaveAs = buttonSaveAs;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.stickerView = stickerView;
        this.toolbarBottom = toolbarBottom;
        this.toolbarHideShowUI = toolbarHideShowUI;
        this.toolbarTop = toolbarTop;
        this.view = view;
    }

    /**
     * After a call, the views show the new model's values once the main looper has run, which is
     * how the tests check it.
     */
    public abstract void setViewModel(StickerViewModel viewModel);

    public StickerViewModel getViewModel() {
        return mViewModel;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent and is not attached; with a null
        // DataBindingComponent, the static binding adapters are the ones used.
        return new ActivityMainBindingImpl(null, inflater.inflate(R.layout.activity_main, null, false));
    }
}
