/*
 * Concrete binding for the top bar left view that maps the layout's views into the base class but
 * binds no data. It finds nine views by id, keeps only the root, and its binding pass just clears
 * the dirty flags.
 */
package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.radio.vidafm.R;

public class TopBarLeftViewBinding extends TopBarLeftViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a slot of the ten-entry bindings array; slot 0, the root, is not in this
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSubtitle, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.vuContainer, 5);
        sViewsWithIds.put(R.id.vuView, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.btnPlay, 8);
        sViewsWithIds.put(R.id.bottomLine, 9);
    }

    /**
     * Every bit is set, so hasPendingBindings is true until the first binding pass.
     */
    private long mDirtyFlags = -1L;

    public TopBarLeftViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and ignores the value; nothing here reads a variable.
        return true;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private TopBarLeftViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes match the id table above, e.g. btnPlay from R.id.btnPlay at slot 8,
        // with the root at slot 0.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[9]
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.Chronometer) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[7]
                , (android.widget.RelativeLayout) bindings[5]
                , (com.garbeno.abssstations.view.VUView) bindings[6]
        );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, so after one pass hasPendingBindings turns false while no
            // view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
