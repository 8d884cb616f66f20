package com.garbeno.abssstations.generated.callback;

import android.view.View;

/**
 * Binds a fixed source id at creation, so each click reports that id along with the view that
 * was tapped.
 */
public final class ClickListener implements View.OnClickListener {

    final ClickCallback callback;

    final int sourceId;

    public ClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(sourceId, view);
    }

    public interface ClickCallback {
        void onItemClick(int sourceId, View view);
    }
}
