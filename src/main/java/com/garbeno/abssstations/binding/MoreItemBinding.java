/*
 * Binds a MoreItemPresenter and a MoreItemViewHolder to the more-item row: the presenter supplies
 * the icon image and title text, and the holder receives clicks on the container. Each setter sets
 * its own dirty bit (0x1 holder, 0x2 presenter) and requests a rebind. executeBindings takes and
 * clears the bits, then refreshes only the views whose bits changed, while 0x4 from invalidateAll
 * refreshes all of them.
 */
package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garbeno.abssstations.ui.component.MoreItemPresenter;
import com.garbeno.abssstations.ui.component.MoreItemViewHolder;
import com.garbeno.abssstations.util.DownloadableImage;
import com.garbeno.abssstations.util.ViewBindings;

public class MoreItemBinding extends MoreItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null id table means no view is looked up by id for the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private OnClickListenerImpl mHolderListener;

    private long mDirtyFlags = -1L;

    public MoreItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable ids: 3 = holder, 8 = presenter
        if (3 == variableId) {
            setHolder((MoreItemViewHolder) variable);
        } else if (8 == variableId) {
            setPresenter((MoreItemPresenter) variable);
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
            // 0x4 lies in both the 0x5 and 0x6 masks, so a full rebind refreshes the listener,
            // image and text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private MoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setHolder(MoreItemViewHolder Holder) {
        this.mViewHolder = Holder;
        synchronized(this) {
            // Bit 0x1 only reaches the 0x5 branch, so a holder change touches just the container's
            // click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setPresenter(MoreItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 only reaches the 0x6 branch, refreshing the icon image and title.
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // holder
        MoreItemViewHolder holder = mViewHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;
        // holder
        OnClickListenerImpl holderListener = null;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        MoreItemPresenter presenter = mPresenter;
        // presenter.image
        DownloadableImage presenterImage = null;
        // presenter.text
        String presenterText = null;




        // holder != null
        holderJavaLangObjectNull = (holder) != (null);
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if ((dirtyFlags & 0x5L) != 0) {



                if (holderJavaLangObjectNull) {
                    // One listener object is created lazily and reused; later passes only swap the
                    // holder it forwards to.
                    if (mHolderListener == null) {
                        mHolderListener = new OnClickListenerImpl();
                    }
                    // When the holder is null this step is skipped and holderListener stays null,
                    // so the container loses its click listener below.
                    holderListener = mHolderListener.setHolder(holder);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null presenter leaves the image and text null, and those nulls are still
                // applied.
                if (presenterJavaLangObjectNull) {


                    presenterImage = presenter.getImage();
                    presenterText = presenter.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.setImage(this.icon, presenterImage);
            TextViewBindingAdapter.setText(this.title, presenterText);
        }
        // For example, setHolder(null) sets 0x1; 0x1 & 0x5 is nonzero, so setOnClickListener(null)
        // runs.
        if ((dirtyFlags & 0x5L) != 0) {
            this.container.setOnClickListener(holderListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MoreItemViewHolder value;
        /**
         * Returns this only for a non-null holder, so a null holder never yields an attached
         * listener.
         */
        public OnClickListenerImpl setHolder(MoreItemViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever holder the last binding pass stored; that holder is non-null because
            // a listener is only attached for one.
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
