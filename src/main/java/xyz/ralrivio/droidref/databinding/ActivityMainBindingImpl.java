/*
 * Keeps the main screen's toggle buttons and sticker canvas in step with a StickerViewModel in
 * both directions. When one of the model's observable fields changes, onFieldChange sets that
 * field's bit in mDirtyFlags and the base class schedules a rebind. executeBindings then takes and
 * clears those bits under the lock, re-reads only the matching fields, re-registers their
 * observers and pushes the values into the views. In the other direction, four inverse listeners
 * read the toggle states and the canvas's active icons when these change and write them back into
 * the model's LiveData. Bits 0x4000 (new model) and 0x8000 (full invalidation) appear in every
 * read mask, so either one refreshes every bound property.
 */
package xyz.ralrivio.droidref.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.CustomMutableLiveData;
import com.xiaopo.flying.sticker.GestureListener;
import com.xiaopo.flying.sticker.ObservableMatrix;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.StickerViewBindingAdapters;
import com.xiaopo.flying.sticker.StickerViewModel;

import java.util.ArrayList;
import java.util.List;

import xyz.ralrivio.droidref.R;

/**
 * Dirty-bit layout used throughout: bits 0x1 through 0x2000 stand for the observables registered
 * under local ids 0 to 13, in id order (0x1 is id 0, 0x2000 is id 13). Bit 0x4000 stands for the
 * viewModel variable, and 0x8000 for a full rebind requested by invalidateAll.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * With no included layouts, mapBindings builds no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the array that mapBindings fills. Slots 5 to 20 are found by
     * id; slots 0 to 4 have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.toolbarHideShowUI, 6);
        sViewsWithIds.put(R.id.toolbarTop, 7);
        sViewsWithIds.put(R.id.buttonNew, 8);
        sViewsWithIds.put(R.id.buttonOpen, 9);
        sViewsWithIds.put(R.id.buttonSave, 10);
        sViewsWithIds.put(R.id.buttonSaveAs, 11);
        sViewsWithIds.put(R.id.buttonCropAll, 12);
        sViewsWithIds.put(R.id.toolbarBottom, 13);
        sViewsWithIds.put(R.id.buttonAdd, 14);
        sViewsWithIds.put(R.id.buttonReset, 15);
        sViewsWithIds.put(R.id.buttonDuplicate, 16);
        sViewsWithIds.put(R.id.buttonResetCrop, 17);
        sViewsWithIds.put(R.id.buttonResetZoom, 18);
        sViewsWithIds.put(R.id.imageView, 19);
        sViewsWithIds.put(R.id.progressBar, 20);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener buttonCropandroidCheckedAttrChanged = new InverseBindingListener() {
        // Attached to buttonCrop by setListeners on the first full rebind. It runs when the
        // button's checked state changes and copies the new state into isCropActive.
        @Override
        public void onChange() {
            // Inverse of viewModel.isCropActive.value
            //         is viewModel.isCropActive.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = buttonCrop.isChecked();
            // localize variables for thread safety
            // viewModel
            StickerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isCropActive
            MutableLiveData<Boolean> viewModelIsCropActive = null;
            // viewModel.isCropActive != null
            boolean viewModelIsCropActiveJavaLangObjectNull = false;

            // If no model is set or isCropActive returns null, the write is skipped, so a toggle
            // at that point changes only the button itself.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsCropActive = viewModel.isCropActive();

                viewModelIsCropActiveJavaLangObjectNull = (viewModelIsCropActive) != (null);
                if (viewModelIsCropActiveJavaLangObjectNull) {

                    // When the observer registered under id 13 is notified of this value,
                    // onChangeViewModelIsCropActive sets 0x2000. The next pass then copies the
                    // value to buttonCrop, buttonHideShowUI and the canvas.
                    viewModelIsCropActive.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Listener for buttonHideShowUI. It writes into the same isCropActive LiveData as the crop
     * toggle, and both buttons and the canvas are bound to that one value.
     */
    private InverseBindingListener buttonHideShowUIandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isCropActive.value
            //         is viewModel.isCropActive.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = buttonHideShowUI.isChecked();
            // localize variables for thread safety
            // viewModel
            StickerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isCropActive
            MutableLiveData<Boolean> viewModelIsCropActive = null;
            // viewModel.isCropActive != null
            boolean viewModelIsCropActiveJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsCropActive = viewModel.isCropActive();

                viewModelIsCropActiveJavaLangObjectNull = (viewModelIsCropActive) != (null);
                if (viewModelIsCropActiveJavaLangObjectNull) {

                    viewModelIsCropActive.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies buttonLock's checked state into isLocked. Once the id-7 observer fires, bit 0x80 is
     * set and the next pass applies the value to buttonLock and to the canvas's lock state.
     */
    private InverseBindingListener buttonLockandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isLocked.value
            //         is viewModel.isLocked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = buttonLock.isChecked();
            // localize variables for thread safety
            // viewModel
            StickerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isLocked
            MutableLiveData<Boolean> viewModelIsLocked = null;
            // viewModel.isLocked != null
            boolean viewModelIsLockedJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsLocked = viewModel.isLocked();

                viewModelIsLockedJavaLangObjectNull = (viewModelIsLocked) != (null);
                if (viewModelIsLockedJavaLangObjectNull) {

                    viewModelIsLocked.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Reads the canvas's current active-icon list through
     * StickerViewBindingAdapters.getActiveIcons and stores it in activeIcons.
     * setActiveIconListener attaches it on the first full rebind. Like the other three listeners,
     * it does nothing when there is no model or no LiveData.
     */
    private InverseBindingListener stickerViewactiveIconsAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.activeIcons.value
            //         is viewModel.activeIcons.setValue((List<com.xiaopo.flying.sticker.BitmapStickerIcon>) callbackArg_0)
            List<BitmapStickerIcon> callbackArg_0 = StickerViewBindingAdapters.getActiveIcons(stickerView);
            // localize variables for thread safety
            // viewModel
            StickerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.activeIcons
            MutableLiveData<List<BitmapStickerIcon>> viewModelActiveIcons = null;
            // viewModel.activeIcons != null
            boolean viewModelActiveIconsJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelActiveIcons = viewModel.getActiveIcons();

                viewModelActiveIconsJavaLangObjectNull = (viewModelActiveIcons) != (null);
                if (viewModelActiveIconsJavaLangObjectNull) {

                    viewModelActiveIcons.setValue(callbackArg_0);
                }
            }
        }
    };
    // Properties
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 21-slot array (slots 0 to 20), using
     * sViewsWithIds to place the views it finds by id.
     */
    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The 14 is the count of local observable ids the base class tracks, matching ids 0 to 13 in
     * onFieldChange and executeBindings. Each cast assumes the layout puts the matching view type
     * in that slot; otherwise construction fails with ClassCastException.
     */
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (FrameLayout) bindings[0], (ImageButton) bindings[14]
            , (ToggleButton) bindings[4], (ImageButton) bindings[12]
            , (ImageButton) bindings[16], (ToggleButton) bindings[2]
            , (ToggleButton) bindings[3], (ImageButton) bindings[8]
            , (ImageButton) bindings[9], (ImageButton) bindings[15]
            , (ImageButton) bindings[17], (ImageButton) bindings[18]
            , (ImageButton) bindings[10], (ImageButton) bindings[11]
            , (ProgressBar) bindings[20], (FrameLayout) bindings[19]
            , (StickerView) bindings[1], (HorizontalScrollView) bindings[13]
            , (HorizontalScrollView) bindings[6], (HorizontalScrollView) bindings[7]
            , (View) bindings[5]
            );
        // Resets each bound view's tag to null once mapBindings has located the views.
        this.activityMain.setTag(null);
        this.buttonCrop.setTag(null);
        this.buttonHideShowUI.setTag(null);
        this.buttonLock.setTag(null);
        this.stickerView.setTag(null);
        // Tags the root view with this binding, so the library can find this same instance again
        // from the view.
        setRootTag(root);
        // Marks everything dirty with 0x8000 and schedules the first pass. That pass reads every
        // field and attaches the four inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // An assignment rather than an OR. Because 0x8000 is part of every mask in
            // executeBindings, any other pending bits would add nothing and can be overwritten.
            mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings through the base class instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x8000 alone, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled, and it is routed to setViewModel. A value of any other
        // type for id 2 fails at the cast. Any other id returns false to tell the caller this
        // binding has no such variable.
        if (2 == variableId) {
            setViewModel((StickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(StickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4000 is in every read mask, so the next pass re-reads each field from the new
            // model and moves each observer registration onto the new model's LiveData.
            mDirtyFlags |= 0x4000L;
        }
        // Notifies anyone observing this binding that variable id 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id under which executeBindings registered the observable, and
        // each case casts to the type registered under that id. For example, id 11 is the LiveData
        // holding the matrix and id 12 is the ObservableMatrix itself.
        switch (localFieldId) {
            case 10 :
                return onChangeViewModelStickers((MutableLiveData<ArrayList<Sticker>>) object, fieldId);
            case 3 :
                return onChangeViewModelIcons((MutableLiveData<ArrayList<BitmapStickerIcon>>) object, fieldId);
            case 12 :
                return onChangeViewModelCanvasMatrixGetValue((ObservableMatrix) object, fieldId);
            case 0 :
                return onChangeViewModelMustLockToPan((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelCanvasMatrix((CustomMutableLiveData<ObservableMatrix>) object, fieldId);
            case 4 :
                return onChangeViewModelCurrentMode((MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelRotationEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelGestureListener((MutableLiveData<GestureListener>) object, fieldId);
            case 6 :
                return onChangeViewModelHandlingSticker((MutableLiveData<Sticker>) object, fieldId);
            case 13 :
                return onChangeViewModelIsCropActive((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsLocked((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelActiveIcons((MutableLiveData<List<BitmapStickerIcon>>) object, fieldId);
            case 1 :
                return onChangeViewModelConstrained((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCurrentIcon((MutableLiveData<BitmapStickerIcon>) object, fieldId);
        }
        // An id outside 0 to 13 reports no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelStickers(MutableLiveData<ArrayList<Sticker>> ViewModelStickers, int fieldId) {
        // Only field id 0, a change to the whole object, marks the bit and returns true, and true
        // makes the base class request a rebind. A notification about a single property of the
        // object returns false and is ignored. The other handlers below follow the same pattern,
        // each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcons(MutableLiveData<ArrayList<BitmapStickerIcon>> ViewModelIcons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanvasMatrixGetValue(ObservableMatrix ViewModelCanvasMatrixGetValue, int fieldId) {
        // Here field id 0 comes from the matrix object reporting that it changed in place. Bit
        // 0x1000 is part of mask 0xd800, so an in-place edit re-applies the matrix to the canvas
        // even though nothing new was set into the LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMustLockToPan(MutableLiveData<Boolean> ViewModelMustLockToPan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanvasMatrix(CustomMutableLiveData<ObservableMatrix> ViewModelCanvasMatrix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x800 is also in 0xd800. When a different matrix is set into the
                    // LiveData, the next pass reads it and moves the id-12 registration onto the
                    // new matrix object.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentMode(MutableLiveData<Integer> ViewModelCurrentMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRotationEnabled(MutableLiveData<Boolean> ViewModelRotationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGestureListener(MutableLiveData<GestureListener> ViewModelGestureListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHandlingSticker(MutableLiveData<Sticker> ViewModelHandlingSticker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCropActive(MutableLiveData<Boolean> ViewModelIsCropActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2000 is used only by mask 0xe000, which drives both toggles and the
                    // canvas's crop state.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLocked(MutableLiveData<Boolean> ViewModelIsLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActiveIcons(MutableLiveData<List<BitmapStickerIcon>> ViewModelActiveIcons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConstrained(MutableLiveData<Boolean> ViewModelConstrained, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentIcon(MutableLiveData<BitmapStickerIcon> ViewModelCurrentIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A change that arrives while the views are being
            // updated sets a fresh bit and gets its own pass instead of being wiped out with this
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        StickerViewModel viewModel = mViewModel;
        // viewModel.mustLockToPan value
        boolean viewModelMustLockToPanValue = false;
        // viewModel.constrained value
        boolean viewModelConstrainedValue = false;
        // viewModel.gestureListener value
        GestureListener viewModelGestureListenerValue = null;
        // viewModel.icons value
        ArrayList<BitmapStickerIcon> viewModelIconsValue = null;
        // viewModel.currentMode value
        int viewModelCurrentModeValue = 0;
        // viewModel.currentIcon value
        BitmapStickerIcon viewModelCurrentIconValue = null;
        // viewModel.handlingSticker value
        Sticker viewModelHandlingStickerValue = null;
        // viewModel.isLocked value
        boolean viewModelIsLockedValue = false;
        // viewModel.touchListener
        View.OnTouchListener viewModelTouchListener = null;
        // viewModel.rotationEnabled value
        boolean viewModelRotationEnabledValue = false;
        // viewModel.activeIcons value
        List<BitmapStickerIcon> viewModelActiveIconsValue = null;
        // viewModel.stickers value
        ArrayList<Sticker> viewModelStickersValue = null;
        // viewModel.canvasMatrix value
        ObservableMatrix viewModelCanvasMatrixValue = null;
        // viewModel.isCropActive value
        boolean viewModelIsCropActiveValue = false;

        // The mask 0xffff covers all 16 bits, so the reads run whenever anything at all is dirty.
        if ((dirtyFlags & 0xffffL) != 0) {

            // Each read block uses 0xc000 plus its own field bit, and the matching apply block
            // below uses the same mask, so a local that was not read keeps its default and is
            // never applied. Example: if only isLocked changed, dirtyFlags is 0x80. Then 0x80 &
            // 0xc080 is nonzero, so only the isLocked read and apply run, while 0x80 & 0xc001 is 0
            // and mustLockToPan is left alone.
            if ((dirtyFlags & 0xc001L) != 0) {
                // read viewModel.mustLockToPan
                MutableLiveData<Boolean> viewModelMustLockToPan = null;
                if (viewModel != null) {
                    viewModelMustLockToPan = viewModel.getMustLockToPan();
                }
                // Registers an observer on this LiveData under id 0, replacing whatever was
                // registered under that id before. Passing null when there is no model just drops
                // the old registration.
                updateLiveDataRegistration(0, viewModelMustLockToPan);
                // safeUnbox turns a missing model, a missing LiveData or a null value into false,
                // and the canvas then receives false.
                viewModelMustLockToPanValue = safeUnbox(viewModelMustLockToPan != null ? viewModelMustLockToPan.getValue() : null);
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                // read viewModel.constrained
                MutableLiveData<Boolean> viewModelConstrained = null;
                if (viewModel != null) {
                    viewModelConstrained = viewModel.getConstrained();
                }
                updateLiveDataRegistration(1, viewModelConstrained);
                viewModelConstrainedValue = safeUnbox(viewModelConstrained != null ? viewModelConstrained.getValue() : null);
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                // read viewModel.gestureListener
                MutableLiveData<GestureListener> viewModelGestureListener = null;
                if (viewModel != null) {
                    viewModelGestureListener = viewModel.getGestureListener();
                }
                updateLiveDataRegistration(2, viewModelGestureListener);
                // Object-valued fields stay null when the model or the LiveData is missing, and
                // that null is handed on to the canvas adapter as is.
                if (viewModelGestureListener != null) {
                    viewModelGestureListenerValue = viewModelGestureListener.getValue();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                // read viewModel.icons
                MutableLiveData<ArrayList<BitmapStickerIcon>> viewModelIcons = null;
                if (viewModel != null) {
                    viewModelIcons = viewModel.getIcons();
                }
                updateLiveDataRegistration(3, viewModelIcons);
                if (viewModelIcons != null) {
                    viewModelIconsValue = viewModelIcons.getValue();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                // read viewModel.currentMode
                MutableLiveData<Integer> viewModelCurrentMode = null;
                if (viewModel != null) {
                    viewModelCurrentMode = viewModel.getCurrentMode();
                }
                updateLiveDataRegistration(4, viewModelCurrentMode);
                // An unset mode unboxes to 0, so the canvas receives mode 0.
                viewModelCurrentModeValue = safeUnbox(viewModelCurrentMode != null ? viewModelCurrentMode.getValue() : null);
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                // read viewModel.currentIcon
                MutableLiveData<BitmapStickerIcon> viewModelCurrentIcon = null;
                if (viewModel != null) {
                    viewModelCurrentIcon = viewModel.getCurrentIcon();
                }
                updateLiveDataRegistration(5, viewModelCurrentIcon);
                if (viewModelCurrentIcon != null) {
                    viewModelCurrentIconValue = viewModelCurrentIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                // read viewModel.handlingSticker
                MutableLiveData<Sticker> viewModelHandlingSticker = null;
                if (viewModel != null) {
                    viewModelHandlingSticker = viewModel.getHandlingSticker();
                }
                updateLiveDataRegistration(6, viewModelHandlingSticker);
                if (viewModelHandlingSticker != null) {
                    viewModelHandlingStickerValue = viewModelHandlingSticker.getValue();
                }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                // read viewModel.isLocked
                MutableLiveData<Boolean> viewModelIsLocked = null;
                if (viewModel != null) {
                    viewModelIsLocked = viewModel.isLocked();
                }
                updateLiveDataRegistration(7, viewModelIsLocked);
                viewModelIsLockedValue = safeUnbox(viewModelIsLocked != null ? viewModelIsLocked.getValue() : null);
            }
            // The touch listener is read directly rather than observed, so it has no bit of its
            // own. It refreshes only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc000L) != 0 && viewModel != null) {
                // read viewModel.touchListener
                viewModelTouchListener = viewModel.getOnTouchListener();
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                // read viewModel.rotationEnabled
                MutableLiveData<Boolean> viewModelRotationEnabled = null;
                if (viewModel != null) {
                    viewModelRotationEnabled = viewModel.getRotationEnabled();
                }
                updateLiveDataRegistration(8, viewModelRotationEnabled);
                viewModelRotationEnabledValue = safeUnbox(viewModelRotationEnabled != null ? viewModelRotationEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                // read viewModel.activeIcons
                MutableLiveData<List<BitmapStickerIcon>> viewModelActiveIcons = null;
                if (viewModel != null) {
                    viewModelActiveIcons = viewModel.getActiveIcons();
                }
                updateLiveDataRegistration(9, viewModelActiveIcons);
                if (viewModelActiveIcons != null) {
                    viewModelActiveIconsValue = viewModelActiveIcons.getValue();
                }
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                // read viewModel.stickers
                MutableLiveData<ArrayList<Sticker>> viewModelStickers = null;
                if (viewModel != null) {
                    viewModelStickers = viewModel.getStickers();
                }
                updateLiveDataRegistration(10, viewModelStickers);
                if (viewModelStickers != null) {
                    viewModelStickersValue = viewModelStickers.getValue();
                }
            }
            // The mask 0xd800 is 0x8000 | 0x4000 | 0x1000 | 0x800, so the matrix is re-read when
            // the model changes, on a full rebind, when a new matrix is set into the LiveData, or
            // when the current matrix is edited in place.
            if ((dirtyFlags & 0xd800L) != 0) {
                // read viewModel.canvasMatrix
                CustomMutableLiveData<ObservableMatrix> viewModelCanvasMatrix = null;
                if (viewModel != null) {
                    viewModelCanvasMatrix = viewModel.getCanvasMatrix();
                }
                // The LiveData is observed under id 11 and the matrix it holds under id 12. A null
                // LiveData leaves the matrix null, which drops the id-12 registration as well.
                updateLiveDataRegistration(11, viewModelCanvasMatrix);
                if (viewModelCanvasMatrix != null) {
                    viewModelCanvasMatrixValue = viewModelCanvasMatrix.getValue();
                }
                // the matrix itself is observable as well
                updateRegistration(12, viewModelCanvasMatrixValue);
            }
            // The mask 0xe000 is 0xc000 plus bit 0x2000 for isCropActive.
            if ((dirtyFlags & 0xe000L) != 0) {
                // read viewModel.isCropActive
                MutableLiveData<Boolean> viewModelIsCropActive = null;
                if (viewModel != null) {
                    viewModelIsCropActive = viewModel.isCropActive();
                }
                updateLiveDataRegistration(13, viewModelIsCropActive);
                // A null value here reads as false, which unchecks both toggles and turns off crop
                // on the canvas.
                viewModelIsCropActiveValue = safeUnbox(viewModelIsCropActive != null ? viewModelIsCropActive.getValue() : null);
            }
        }
        // batch finished

        if ((dirtyFlags & 0xe000L) != 0) {
            // One value drives buttonCrop, buttonHideShowUI and the canvas's crop state together.
            CompoundButtonBindingAdapter.setChecked(this.buttonCrop, viewModelIsCropActiveValue);
            CompoundButtonBindingAdapter.setChecked(this.buttonHideShowUI, viewModelIsCropActiveValue);
            StickerViewBindingAdapters.setIsCropActive(this.stickerView, viewModelIsCropActiveValue);
        }
        // Listeners are attached only on a full rebind, because 0x4000 alone does not pass this
        // test. They stay in place when the model is replaced, and since they read mViewModel at
        // call time, they write into whichever model is current.
        if ((dirtyFlags & 0x8000L) != 0) {
            CompoundButton.OnCheckedChangeListener noListener = null;
            // With a null OnCheckedChangeListener, only the inverse listener is attached to each
            // toggle.
            CompoundButtonBindingAdapter.setListeners(this.buttonCrop, noListener, buttonCropandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.buttonHideShowUI, noListener, buttonHideShowUIandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.buttonLock, noListener, buttonLockandroidCheckedAttrChanged);
            StickerViewBindingAdapters.setActiveIconListener(this.stickerView, stickerViewactiveIconsAttrChanged);
        }
        // buttonLock and the canvas both take the same isLocked value.
        if ((dirtyFlags & 0xc080L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.buttonLock, viewModelIsLockedValue);
            StickerViewBindingAdapters.setIsLocked(this.stickerView, viewModelIsLockedValue);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            // Active icons go straight to the view's own setter rather than through
            // StickerViewBindingAdapters.
            this.stickerView.setActiveIcons(viewModelActiveIconsValue);
        }
        if ((dirtyFlags & 0xd800L) != 0) {
            // Runs for both kinds of matrix change, replaced in the LiveData (0x800) or edited in
            // place (0x1000).
            StickerViewBindingAdapters.setCanvasMatrix(this.stickerView, viewModelCanvasMatrixValue);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            StickerViewBindingAdapters.setConstrained(this.stickerView, viewModelConstrainedValue);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            StickerViewBindingAdapters.setCurrentIcon(this.stickerView, viewModelCurrentIconValue);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            StickerViewBindingAdapters.setCurrentMode(this.stickerView, viewModelCurrentModeValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            StickerViewBindingAdapters.setGestureDetector(this.stickerView, viewModelGestureListenerValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            StickerViewBindingAdapters.setHandlingSticker(this.stickerView, viewModelHandlingStickerValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            StickerViewBindingAdapters.setIcons(this.stickerView, viewModelIconsValue);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            // A missing model or LiveData unboxes to false, so the canvas then receives false.
            StickerViewBindingAdapters.setMustLockToPan(this.stickerView, viewModelMustLockToPanValue);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // Uses the same 0xc000 mask as the read above, so with no model the canvas is given a
            // null listener.
            StickerViewBindingAdapters.setTouchListener(this.stickerView, viewModelTouchListener);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            StickerViewBindingAdapters.setRotationEnabled(this.stickerView, viewModelRotationEnabledValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // A null list, from a missing model, a missing LiveData or an unset value, is passed
            // to the canvas unchanged.
            StickerViewBindingAdapters.setStickers(this.stickerView, viewModelStickersValue);
        }
    }
}
