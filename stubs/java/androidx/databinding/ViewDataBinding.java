/*
 * Stand-in for androidx.databinding:databinding-runtime, which no registry serves. The base of the
 * app's checked-in binding classes: it keeps the root, finds the layout's views (root tag
 * "layout/<name>_0", "binding_N" tags, ids from the binding's id table), observes the LiveData and
 * Observable fields that executeBindings registers (LiveData under the lifecycle owner), and
 * rebinds on the main thread when onFieldChange says a change matters. A binding is held in its
 * root's tag. Included layouts are not supported (no binding uses them).
 */
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

/**
 * This stub has no unbind, addOnRebindCallback or removeOnRebindCallback, all of which the
 * library's ViewDataBinding offers.
 */
public abstract class ViewDataBinding extends BaseObservable {
    /**
     * The library posts rebinds as a Choreographer frame callback on API 16 and up; this stub
     * always posts a plain Runnable to the main looper's Handler.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final FieldListener[] mLocalFieldObservers;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // On API 19 and up the library waits until the root is attached to a window before
            // rebinding; this runnable executes the bindings even while the root is detached.
            executePendingBindings();
        }
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;
    private LifecycleOwner mLifecycleOwner;
    private OnStartListener mOnStartListener;

    /**
     * The binding component argument is ignored here. The library's check that the constructing
     * thread has a Looper is not made.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    /** The outermost view of the layout. */
    public View getRoot() {
        return mRoot;
    }

    /** Sets the value of a layout variable by its binding id; false if the layout has none. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Marks every binding expression dirty and requests a rebind. */
    public abstract void invalidateAll();

    /** True if some expression changed since the last executeBindings. */
    public abstract boolean hasPendingBindings();

    /** Applies the dirty expressions to the views. */
    protected abstract void executeBindings();

    /**
     * Called when an observed field changes (fieldId 0: the whole object); true if the binding
     * marked something dirty and must rebind.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Android's SDK_INT, which the bindings test before API-dependent calls. */
    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /** A bound Integer as an int: null, a value not yet set, gives 0. */
    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /** Inflates layoutId through DataBindingUtil and returns its binding. */
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /** Records this binding on a root of its layout. */
    protected void setRootTag(View view) {
        // The library stores the binding under the R.id.dataBinding key; this stub uses the view's
        // plain tag, so it replaces any tag the root had.
        view.setTag(this);
    }

    /** The binding recorded on a layout root by setRootTag, or null. */
    static ViewDataBinding getBinding(View view) {
        Object tag = view == null ? null : view.getTag();
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    /**
     * Sets the owner under whose lifecycle the LiveData fields are observed; while it is not
     * started, rebinds wait for its start. A null owner stops LiveData observation.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null && listener.mTarget instanceof LiveData) {
                listener.stopObserving();
                listener.register();
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * Runs executeBindings now if something is pending. Called during executeBindings, it
     * requests another pass instead.
     */
    public void executePendingBindings() {
        // The library also notifies rebind callbacks here and defers to a containing binding; this
        // stub only runs executeBindings.
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Schedules executePendingBindings on the main thread, at most once until it runs; with a
     * lifecycle owner that is not started, the owner's start runs it instead.
     */
    protected void requestRebind() {
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null
                && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        sMainHandler.post(mRebindRunnable);
    }

    /** Observes an Observable as local field localFieldId (null: stop); true if it changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateField(localFieldId, observable);
    }

    /**
     * Observes a LiveData as local field localFieldId (null: stop), under the lifecycle owner;
     * true if it changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateField(localFieldId, observable);
    }

    private boolean updateField(int localFieldId, Object target) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        // Clearing a field returns false here even when something was being observed, where the
        // library's updateRegistration returns true.
        if (target == null) {
            if (listener != null) {
                listener.unregister();
            }
            return false;
        }
        if (listener == null) {
            listener = new FieldListener(this, localFieldId);
            mLocalFieldObservers[localFieldId] = listener;
        } else if (listener.mTarget == target) {
            return false;
        } else {
            listener.unregister();
        }
        listener.mTarget = target;
        listener.register();
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            // LiveData.observe delivers the current value at once; executeBindings reads it anyway.
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Maps the views of a layout into an array of numBindings: the root tagged "layout/<name>_N"
     * goes to N, views tagged "binding_N" to N, and views whose id is in viewsWithIds to the
     * index it gives. Subtrees that already carry a binding of their own are skipped.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // Both includes and bindingComponent are ignored; the library binds included layouts
        // through includes.
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            int index = underscore > 0 ? parseIndex(tag, underscore + 1) : -1;
            if (index >= 0) {
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            int index = parseIndex(tag, "binding_".length());
            if (index >= 0) {
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        }
        if (!isBound && viewsWithIds != null) {
            int id = view.getId();
            int index = id > 0 ? viewsWithIds.get(id, -1) : -1;
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** The decimal number from start to the end of s, or -1 if there is none. */
    private static int parseIndex(String s, int start) {
        if (start >= s.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** Included layouts of a binding; none of the app's bindings has any, so always null. */
    protected static class IncludedLayouts {
    }

    /**
     * Watches one local field, a LiveData or an Observable, and reports its changes to the
     * binding. It holds the binding weakly so a long-lived field does not keep it alive.
     */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback
            implements Observer<Object> {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        Object mTarget;

        FieldListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        @SuppressWarnings("unchecked")
        void register() {
            ViewDataBinding binding = mBinding.get();
            if (binding == null || mTarget == null) {
                return;
            }
            if (mTarget instanceof LiveData) {
                LifecycleOwner owner = binding.mLifecycleOwner;
                if (owner != null) {
                    binding.mInLiveDataRegisterObserver = true;
                    try {
                        ((LiveData<Object>) mTarget).observe(owner, this);
                    } finally {
                        binding.mInLiveDataRegisterObserver = false;
                    }
                }
            } else if (mTarget instanceof Observable) {
                ((Observable) mTarget).addOnPropertyChangedCallback(this);
            }
        }

        @SuppressWarnings("unchecked")
        void stopObserving() {
            if (mTarget instanceof LiveData) {
                ((LiveData<Object>) mTarget).removeObserver(this);
            } else if (mTarget instanceof Observable) {
                ((Observable) mTarget).removeOnPropertyChangedCallback(this);
            }
        }

        void unregister() {
            stopObserving();
            mTarget = null;
        }

        @Override
        public void onChanged(Object value) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                unregister();
            } else {
                binding.handleFieldChange(mLocalFieldId, mTarget, 0);
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                unregister();
            } else if (sender == mTarget) {
                binding.handleFieldChange(mLocalFieldId, sender, propertyId);
            }
        }
    }

    /** Runs the pending bindings when the lifecycle owner starts; holds the binding weakly. */
    private static final class OnStartListener implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> mBinding;

        OnStartListener(ViewDataBinding binding) {
            mBinding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event != Lifecycle.Event.ON_START) {
                return;
            }
            ViewDataBinding binding = mBinding.get();
            if (binding != null) {
                binding.executePendingBindings();
            }
        }
    }
}
