/*
 * Binds a MainViewModel to the main screen. The root container's background follows the view
 * model's background color LiveData, and the top bar shows image, title and subtitle from its
 * now-playing LiveData. Setting the view model only marks a flag; executeBindings then fetches
 * both LiveData objects, registers them in observation slots 0 and 1, reads their current values
 * and applies them. Later emissions come back through onFieldChange, set a flag and trigger
 * another pass. Flags are taken and cleared under the binding's lock, so changes reported mid-pass
 * are kept.
 */
package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.util.DownloadableImage;
import com.garbeno.abssstations.view.ARBottomView;
import com.garbeno.abssstations.view.TopBarViewPresenter;
import com.garbeno.abssstations.view.TopBarView;

import es.radio.vidafm.R;

public class MainBindingImpl extends MainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids are mapped to fixed slots 2 to 4; the container (slot 0) and top bar
        // (slot 1) are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 2);
        sViewsWithIds.put(R.id.bottomView, 3);
        sViewsWithIds.put(R.id.arBottomView, 4);
    }
    private final RelativeLayout container;

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The five slots cover the container, top bar, frame container, bottom view and bottom bar
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the background color LiveData and slot 1 for the now-playing LiveData.
        super(bindingComponent, root, 2
            , (ARBottomView) bindings[4]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[2]
            , (TopBarView) bindings[1]
            );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.topBarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones initial value. 0x8 falls inside every mask in executeBindings(), so the
            // first pass binds everything.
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
        // 10 is the binding id of the view model variable
        if (10 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MainViewModel ViewModel) {
        // The view model itself is not registered for changes; only the LiveData it returns are
        // observed, and that registration happens inside executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 0x4 falls inside both 0xd and 0xe in executeBindings(), so a new view model refreshes both the
        // background and the top bar.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Slot numbers here must match the updateLiveDataRegistration calls in executeBindings().
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBackgroundColor((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangePlayerInfo((LiveData<TopBarViewPresenter>) object, fieldId);
        }
        return false;
    }

    // field id 0 means every property of the observed value changed
    private boolean onChangeBackgroundColor(LiveData<Integer> backgroundColor, int fieldId) {
        // Returning true makes the base class schedule a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerInfo(LiveData<TopBarViewPresenter> PlayerInfo, int fieldId) {
        // 0x2 lies only in the 0xe mask, so a new now-playing value refreshes the top bar without
        // touching the background.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Clearing under the lock means a LiveData emission during this pass sets new bits and
            // gets its own pass.
            mDirtyFlags = 0;
        }
        String playerInfoTitle = null;
        String playerInfoSubtitle = null;
        MainViewModel viewModel = mViewModel;
        DownloadableImage playerInfoImage = null;
        LiveData<Integer> backgroundColor = null;
        Integer backgroundColorGet = null;
        LiveData<TopBarViewPresenter> playerInfo = null;
        TopBarViewPresenter playerInfoGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1 background color + 0x4 view model + 0x8 full rebind.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read backgroundColor
                    backgroundColor = viewModel.getBackgroundColor();
                }
                // Registering even when backgroundColor is null drops any LiveData observed from a
                // previous view model, so an old color source stops driving the background.
                updateLiveDataRegistration(0, backgroundColor);

                // getValue may still be null before the LiveData holds a value; safeUnbox later
                // turns that into 0.
                if (backgroundColor != null) {
                    // read backgroundColor.get()
                    backgroundColorGet = backgroundColor.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read playerInfo
                    playerInfo = viewModel.getNowPlaying();
                }
                // The same swap happens for slot 1: a null playerInfo unregisters the previous
                // now-playing source.
                updateLiveDataRegistration(1, playerInfo);

                if (playerInfo != null) {
                    // read playerInfo.get()
                    playerInfoGet = playerInfo.getValue();
                }

                // With no current now-playing value, image, title and subtitle stay null and are
                // still pushed to the top bar below.
                if (playerInfoGet != null) {
                    // read playerInfo.get().getImage()
                    playerInfoImage = playerInfoGet.getDownloadableImage();
                    // read playerInfo.get().getTitle()
                    playerInfoTitle = playerInfoGet.getTitle();
                    // read playerInfo.get().getSubtitle()
                    playerInfoSubtitle = playerInfoGet.getSubtitle();
                }
            }
        }
        // setBackground needs API 16 (JELLY_BEAN), hence the SDK check; on older builds the
        // background is never set.
        if ((dirtyFlags & 0xdL) != 0 && ViewDataBinding.getBuildSdkInt() >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // safeUnbox maps a missing color to 0, which convertColorToDrawable turns into a fully
            // transparent ColorDrawable.
            this.container.setBackground(androidx.databinding.adapters.Converters.convertColorToDrawable(safeUnbox(backgroundColorGet)));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: a now-playing emission sets only 0x2. 0x2 & 0xe is non-zero, so these three
            // setters run, while 0x2 & 0xd is zero, so the background is not reapplied.
            this.topBarView.setImage(playerInfoImage);
            this.topBarView.setSubtitle(playerInfoSubtitle);
            this.topBarView.setTitle(playerInfoTitle);
        }
    }

    // dirty flags: 0x1 background color, 0x2 player info, 0x4 view model, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
