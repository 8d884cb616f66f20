package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.garbeno.abssstations.generated.callback.ClickListener;
import com.garbeno.abssstations.ui.stations.StationClickListener;
import com.garbeno.abssstations.ui.stations.StationPresenter;
import com.garbeno.abssstations.util.ViewBindings;

/**
 * Implements ClickCallback so that the one listener built in the constructor forwards row clicks
 * to onItemClick.
 */
public class StationRowBinding extends StationRowBaseBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final android.view.View.OnClickListener mRowClickListener;

    private long mDirtyFlags = -1L;

    public StationRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable ids: 3 = clickListener, 8 = presenter
        if (3 == variableId) {
            setClickListener((StationClickListener) variable);
        } else if (8 == variableId) {
            setPresenter((StationPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 matches every mask in executeBindings. It is also the only bit that reattaches
            // the row click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private StationRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed local field: the presenter, registered as field 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.stationIcon.setTag(null);
        this.stationContainer.setTag(null);
        this.stationName.setTag(null);
        setRootTag(root);
        // listeners
        mRowClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setClickListener(StationClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // 0x2 is in no mask in executeBindings. onItemClick reads the listener at click time, so
            // a change causes no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setPresenter(StationPresenter Presenter) {
        // Observes this presenter as local field 0, so its property changes arrive in
        // onFieldChange. The previous presenter is no longer observed.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((StationPresenter) object, fieldId);
        }
        return false;
    }
    // field ids: 0 = whole object, 6 = iconRes, 7 = name
    private boolean onChangePresenter(StationPresenter Presenter, int fieldId) {
        // Field id 0 means every property changed, so the whole-presenter bit is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other property ids return false and schedule no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter.iconRes
        int presenterIconRes = 0;
        // presenter
        StationPresenter presenter = mPresenter;
        // presenter.name
        String presenterName = null;


        // 0x1d covers presenter, iconRes, name and full rebind. Only a listener-only change skips
        // this block.
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x19 covers presenter, name and full rebind. An iconRes change alone does not reread
            // the name.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (presenter != null) {
                        // read presenter.name
                        presenterName = presenter.getName();
                    }
            }
            // 0x15 covers presenter, iconRes and full rebind.
            if ((dirtyFlags & 0x15L) != 0) {



                    // presenter != null
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {


                        presenterIconRes = presenter.getIconRes();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            ViewBindings.setImageResource(this.stationIcon, presenterIconRes);
        }
        // Set only on a full rebind, since the listener instance never changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.stationContainer.setOnClickListener(mRowClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.stationName, presenterName);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // clickListener
        StationClickListener clickListener = mClickListener;
        // clickListener != null
        boolean javaLangObjectNull = false;
        // presenter
        StationPresenter presenter = mPresenter;



        // Reads the current listener at click time. A null listener makes the click do nothing, and a
        // null presenter is passed on as is.
        javaLangObjectNull = (clickListener) != (null);
        if (javaLangObjectNull) {

            clickListener.invoke(presenter);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): presenter.iconRes
        flag 3 (0x8L): presenter.name
        flag 4 (0x10L): null
    flag mapping end*/
}
