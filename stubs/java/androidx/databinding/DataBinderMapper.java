/*
 * Stand-in for androidx.databinding:databinding-runtime, which no registry serves. The base of
 * the layout-id -> binding-class tables (AppDataBinderMapper and the adapters' mapper).
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library's DataBinderMapper, this stub declares no getLayoutId or convertBrIdToString.
 */
public abstract class DataBinderMapper {
    /** The binding for a layout whose root is {@code view}, or null if this mapper does not know it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding for a layout inflated as several roots (a merge layout), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /** Mappers of the libraries this one depends on; they are asked too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
