/*
 * Binds the right-hand top bar layout by locating its ten views and handing them to the base
 * class, with no variables or observed fields to keep in sync. The root layout is found through
 * its tag, and the nine children through the id table, each at the bindings index the constructor
 * casts. The dirty-flag methods only track whether a pass is still due, because executeBindings
 * writes nothing to the views.
 */
package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.view.VUView;

import es.radio.vidafm.R;

/**
 * Binding for top_bar_right_view with no variables; it only maps views.
 */
public class TopBarRightBindingImpl extends TopBarRightBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices match the bindings[] casts below. Index 0, the root layout, is found through its
        // tag rather than an id.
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

    public TopBarRightBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An array size of 10 covers indices 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TopBarRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (View) bindings[9]
            , (ImageButton) bindings[8]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (Chronometer) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[7]
            , (RelativeLayout) bindings[5]
            , (VUView) bindings[6]
            );
        // Only the root was found by tag, so it is the only view whose tag is cleared. The
        // id-matched views are left alone.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, and invalidateAll then marks the first pass as
        // due.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x1 rather than OR-ing it. With no bindings defined, one bit is enough to mean a
     * pass is due.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction, when every bit is set, until the first executeBindings clears
     * the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, since this binding has no variables to receive
     * it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so a pass only clears the pending flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flags: 0x1 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
