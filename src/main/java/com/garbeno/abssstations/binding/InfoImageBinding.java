/*
 * Binds an InfoImagePresenter to the icon: each binding pass sets the icon background from the
 * presenter's color and its image through ViewBindings.setImage. setPresenter and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock, then writes the views when bit 0x1 or 0x2 is set.
 */
package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.component.InfoImagePresenter;
import com.garbeno.abssstations.util.DownloadableImage;
import com.garbeno.abssstations.util.ViewBindings;

import es.radio.vidafm.R;

public class InfoImageBinding extends InfoImageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the separator is found by id; it fills index 2 of the bindings array read by the
        // private constructor.
        sViewsWithIds.put(R.id.view_separator, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public InfoImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable id 8 = presenter
        if (8 == variableId) {
            setPresenter((InfoImagePresenter) variable);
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
            // Replaces all bits with 0x2 rather than OR-ing. This is enough because
            // executeBindings tests 0x3, so both views are rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private InfoImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.view.View) bindings[2]
        );
        this.icon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setPresenter(InfoImagePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setPresenter during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter.color
        int presenterColor = 0;
        // presenter
        InfoImagePresenter presenter = mPresenter;
        // presenter.image
        DownloadableImage presenterImage = null;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        if ((dirtyFlags & 0x3L) != 0) {



                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // With a null presenter these stay 0 and null, and are still applied below.
                    presenterColor = presenter.getColor();
                    presenterImage = presenter.getImage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, a null presenter gives color 0, so the icon gets a fully transparent
            // ColorDrawable background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.icon, androidx.databinding.adapters.Converters.convertColorToDrawable(presenterColor));
            ViewBindings.setImage(this.icon, presenterImage);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
