/*
 * Keeps a contact row in step with two variables: a holder that receives clicks on the row, and a
 * presenter that supplies the icon resource and the title text. Each setter records a dirty bit
 * and asks for a rebind. executeBindings later reads and clears all the bits at once, then touches
 * only the views whose mask matches. The variables and the bit field are shared between the
 * setters and executeBindings, so every access to the bits is under the instance lock. The click
 * listener object is created once and reused across passes.
 */
package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garbeno.abssstations.ui.component.InfoContactPresenter;
import com.garbeno.abssstations.ui.component.InfoContactViewHolder;
import com.garbeno.abssstations.util.ViewBindings;

/**
 * Binds an InfoContactViewHolder and an InfoContactPresenter to a row made of a layout, an icon
 * and a title. Dirty bits are 0x1 for the holder, 0x2 for the presenter and 0x4 for a full rebind.
 */
public class InfoContactBindingImpl extends InfoContactBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private InfoContactClickListener mHolderListener;

    /**
     * Starts nonzero so the binding counts as pending. The constructor's invalidateAll then
     * replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public InfoContactBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 3 views from their tags: the layout at bindings[0], the icon at 1 and the title
        // at 2. No includes or id-only views are mapped, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 3 or 8 returns false, so the caller can tell that this layout has no
        // such variable.
        boolean variableSet = true;
        // variable ids: 3 = holder, 8 = presenter
        if (3 == variableId) {
            setHolder((InfoContactViewHolder) variable);
        } else if (8 == variableId) {
            setPresenter((InfoContactPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * True from construction until the first executeBindings pass, because mDirtyFlags starts
     * nonzero and invalidateAll sets 0x4. It becomes true again after any setter, until the next
     * pass.
     */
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
            // Assigns rather than ORs. 0x4 on its own matches both the 0x5 and the 0x6 masks in
            // executeBindings, so every view is rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private InfoContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the order mapBindings filled the array: index 0 must be the
        // LinearLayout, 1 the ImageView and 2 the TextView, or construction throws
        // ClassCastException. The 0 passed to super is the number of observed fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // The tags were needed only so mapBindings could find these views. Clearing them leaves
        // each view with no tag once the binding exists.
        this.layout.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first full bind. Without it the views stay empty until a setter runs.
        invalidateAll();
    }

    /**
     * The rebind request is deferred. Calling setHolder and then setPresenter leaves 0x1 | 0x2 =
     * 0x3, and one pass updates the listener, the icon and the title together. The field is
     * written outside the lock, and executeBindings reads it after it has taken the bits.
     */
    public void setHolder(InfoContactViewHolder Holder) {
        this.mViewHolder = Holder;
        synchronized(this) {
            // The holder bit is only in the 0x5 mask, so only the click listener is refreshed.
            mDirtyFlags |= 0x1L;
        }
        // Id 3 is the same holder id that setVariable matches, so observers of this binding see
        // the change under that id.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Mirrors setHolder with bit 0x2 and property id 8. Passing null is allowed and is handled in
     * executeBindings.
     */
    public void setPresenter(InfoContactPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The presenter bit is only in the 0x6 mask, so only the icon and the title are
            // refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Always false. No observable fields were registered, so no field change can trigger a rebind
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after only setPresenter, dirtyFlags is 0x2. Since 0x2 & 0x5 is 0, the click
     * listener is left as it was, and since 0x2 & 0x6 is 0x2, the icon and the title are
     * rewritten. After invalidateAll, 0x4 hits both masks and all three views are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock. A setter that runs during this pass then
            // sets bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // holder
        com.garbeno.abssstations.ui.component.InfoContactViewHolder holder = mViewHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;
        // holder
        InfoContactClickListener holderListener = null;
        // presenter
        com.garbeno.abssstations.ui.component.InfoContactPresenter presenter = mPresenter;
        // presenter.imageResource
        int presenterImageResource = 0;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter.value
        java.lang.String presenterValue = null;



        // Both null checks are computed even when their mask does not match. They are used only
        // inside the matching blocks.
        presenterJavaLangObjectNull = (presenter) != (null);
        holderJavaLangObjectNull = (holder) != (null);
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null holder, holderListener stays null and the layout's click listener is
                // removed.
                if (holderJavaLangObjectNull) {
                    // A single listener instance is reused. Only the holder it points to changes.
                    if (mHolderListener == null) {
                        mHolderListener = new InfoContactClickListener();
                    }
                    // setHolder returns the listener itself here, since holder is known to be
                    // non-null.
                    holderListener = mHolderListener.setHolder(holder);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null presenter, resource 0 and null text are still applied, which clears
                // the icon and the title.
                if (presenterJavaLangObjectNull) {


                    // Each getter runs once per matching pass. The values reach the views only
                    // after both blocks, in the batch below.
                    presenterImageResource = presenter.getImageResource();
                    presenterValue = presenter.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.layout.setOnClickListener(holderListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.setImageResource(this.icon, presenterImageResource);
            TextViewBindingAdapter.setText(this.title, presenterValue);
        }
    }
    // Listener Stub Implementations
    public static class InfoContactClickListener implements android.view.View.OnClickListener{
        /**
         * The holder each click is passed to. It is overwritten on every pass that has the holder
         * bit and a non-null holder.
         */
        private InfoContactViewHolder value;
        public InfoContactClickListener setHolder(InfoContactViewHolder value) {
            this.value = value;
            // Returns null for a null holder, so the caller unsets the click listener instead of
            // installing one that has no target.
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view unchanged. The listener is installed only by a pass in which
         * setHolder saw a non-null holder.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
