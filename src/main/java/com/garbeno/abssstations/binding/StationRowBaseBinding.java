/*
 * Base binding for the station row, holding the station icon, container and name views plus the
 * click listener and presenter variables. Its static inflate methods inflate the station_row
 * layout and return the binding data binding built for it.
 */
package com.garbeno.abssstations.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.stations.StationClickListener;
import com.garbeno.abssstations.ui.stations.StationPresenter;

import es.radio.vidafm.R;

public abstract class StationRowBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView stationIcon;
    public final android.widget.LinearLayout stationContainer;
    public final android.widget.TextView stationName;
    /**
     * Stored by setClickListener in the concrete binding and read when a row is clicked.
     */
    protected StationClickListener mClickListener;
    protected StationPresenter mPresenter;

    protected StationRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView stationIcon
        , android.widget.LinearLayout stationContainer
        , android.widget.TextView stationName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stationIcon = stationIcon;
        this.stationContainer = stationContainer;
        this.stationName = stationName;
    }

    /**
     * In setVariable, id 3 routes to setClickListener and id 8 routes to setPresenter.
     */
    public abstract void setClickListener(StationClickListener clickListener);
    public abstract void setPresenter(StationPresenter presenter);


    /**
     * Inflates station_row with DataBindingUtil's default component. This works only if that
     * layout is bound by a StationRowBaseBinding.
     */
    public static StationRowBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload that takes an explicit binding component; the three-argument form passes the
     * default one.
     */
    @Deprecated
    public static StationRowBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates station_row under root, attaching it only when attachToRoot is
        // true, and returns the binding created for that view.
        return ViewDataBinding.<StationRowBaseBinding>inflateInternal(inflater, R.layout.station_row, root, attachToRoot, bindingComponent);
    }
}
