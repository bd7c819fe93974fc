// Stands in for the data-binding runtime's ViewDataBinding, which no registry here serves: the members a
// generated binding calls.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/** A layout's binding: its views, the values it observes, and the passes that push them to the views. */
public abstract class ViewDataBinding implements Observable {

    private final View mRoot;
    private final FieldListener[] mLocalFieldListeners;
    private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = () -> {
        mPendingRebind = false;
        executePendingBindings();
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldListeners = new FieldListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        if (!mPendingRebind) {
            mPendingRebind = true;
            // Rebinds are posted to a main-looper Handler here, whereas the data-binding runtime
            // posts a Choreographer frame callback on API 16 and up.
            mMainHandler.post(mRebindRunnable);
        }
    }

    protected void setRootTag(View view) {
        // This stub sets the plain view tag, unlike the runtime, which on API 14 and up stores the
        // binding under its own tag id and leaves the view's plain tag free.
        view.setTag(this);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return register(localFieldId, observable);
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable);
    }

    /** Observes {@code target} under the id instead of what the id observed before. */
    @SuppressWarnings("unchecked")
    private boolean register(int localFieldId, Object target) {
        FieldListener old = mLocalFieldListeners[localFieldId];
        if (old != null && old.mTarget == target) {
            return false;
        }
        if (old != null) {
            old.unregister();
        }
        FieldListener listener = target == null ? null : new FieldListener(localFieldId, target);
        mLocalFieldListeners[localFieldId] = listener;
        if (listener == null) {
            return false;
        }
        if (target instanceof LiveData) {
            // LiveData hands a held value straight to a new observer; that is no change.
            listener.mRegistering = true;
            ((LiveData<Object>) target).observeForever(listener);
            listener.mRegistering = false;
        } else {
            ((Observable) target).addOnPropertyChangedCallback(listener);
        }
        return true;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /**
     * Finds the views of a layout: a "layout/..._N" or "binding_N" tag gives slot N, else a view whose id
     * is in {@code viewsWithIds} gets that slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // The includes argument is ignored in this stub, unlike the runtime, which also fills the
        // slots of included layouts' bindings.
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        String name = tag instanceof String ? (String) tag : "";
        int index;
        if (name.startsWith("layout/") || name.startsWith("binding_")) {
            index = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
        } else {
            index = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    protected static class IncludedLayouts {
    }

    private class FieldListener extends OnPropertyChangedCallback implements Observer<Object> {
        final int mLocalFieldId;
        final Object mTarget;
        boolean mRegistering;

        FieldListener(int localFieldId, Object target) {
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        @Override
        public void onChanged(Object value) {
            if (!mRegistering) {
                changed(0);
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            changed(propertyId);
        }

        private void changed(int fieldId) {
            if (onFieldChange(mLocalFieldId, mTarget, fieldId)) {
                requestRebind();
            }
        }

        void unregister() {
            if (mTarget instanceof LiveData) {
                ((LiveData<?>) mTarget).removeObserver(this);
            } else {
                ((Observable) mTarget).removeOnPropertyChangedCallback(this);
            }
        }
    }
}
