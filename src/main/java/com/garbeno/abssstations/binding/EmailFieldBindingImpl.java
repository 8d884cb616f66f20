/*
 * Keeps an email text field and its InputFieldViewModel in sync in both directions. Setting a view
 * model registers it as observed field 0. Its property-change callbacks set bits in mDirtyFlags,
 * and requestRebind later runs executeBindings, which pushes input, hint and error to the views.
 * Typing flows the other way through the inverse listener, which calls setInput on the current
 * view model. Flag reads and writes share the binding's own lock, so a change reported during a
 * binding pass is kept for the next pass rather than lost.
 */
package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.message.InputFieldViewModel;
import com.garbeno.abssstations.util.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EmailFieldBindingImpl extends EmailFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout container;
    // Writes the typed text back to the view model
    private InverseBindingListener inverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            String viewModelInput = null;
            boolean viewModelJavaLangObjectNull = false;
            InputFieldViewModel viewModel = mViewModel;
            viewModelInput = callbackArg0;

            // With no view model bound, the typed text is not stored anywhere; it is only written
            // back once a view model is present.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setInput(viewModelInput);
            }
        }
    };

    static {
        // A null id map means mapBindings finds every view by its binding tag rather than by view
        // id.
        sViewsWithIds = null;
    }

    public EmailFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: 0 the root container, 1 the text-input layout and 2 the edit
        // text, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmailFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observation slot that setViewModel uses for
        // the view model.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[1]
            );
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which also installs the text watcher.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is inside each mask tested in executeBindings (0xf, 0xb, 0x9, 0xd and 0x8), so
            // the next pass rebinds every view and installs the text watcher.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8 is the binding id of the view model variable
        if (8 == variableId) {
            // A value of the wrong type fails the cast here; any other id returns false so the
            // caller knows this binding did not take the variable.
            setViewModel((InputFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(InputFieldViewModel ViewModel) {
        // Observing the view model as local field 0 is what routes its property changes to
        // onFieldChange; passing null drops the previous registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 falls inside 0xb, 0x9 and 0xd, so a new view model refreshes error, hint and
            // text on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; a change from any other slot is ignored and reports no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((InputFieldViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0: all properties, 2: error, 9: input
    private boolean onChangeViewModel(InputFieldViewModel ViewModel, int fieldId) {
        // Returning true tells the base class to schedule a rebind; an unknown field id returns
        // false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags while holding the lock means a change reported during this pass
            // sets fresh bits and triggers its own pass.
            mDirtyFlags = 0;
        }
        String viewModelHint = null;
        String viewModelInput = null;
        String viewModelError = null;
        InputFieldViewModel viewModel = mViewModel;

        // Example: an error change alone sets 0x2. 0x2 & 0xb is non-zero, so the error is re-read
        // and applied, while 0x2 & 0x9 and 0x2 & 0xd are zero, so the hint and text are left
        // alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                // read viewModel.error
                viewModelError = viewModel.getError();
            }
            if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                // read viewModel.hint
                viewModelHint = viewModel.getHint();
            }
            if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                // read viewModel.input
                viewModelInput = viewModel.getInput();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Only a view model change, an input change or a full rebind rewrites the text; with
            // no view model the field is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelInput);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is installed only on a full rebind, so it is added once rather than on
            // every pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, inverseBindingListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.emailLayout.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The error goes through the app's ViewBindings.setError helper; with no view model
            // bound, null is passed on.
            ViewBindings.setError(this.emailLayout, viewModelError);
        }
    }

    // dirty flags: 0x1 view model, 0x2 error, 0x4 input, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
