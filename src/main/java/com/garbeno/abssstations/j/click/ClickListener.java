package com.garbeno.abssstations.j.click;

import android.view.View;

/**
 * Binds a fixed position at creation, so each click reports that position along with the view that
 * was tapped.
 */
public final class ClickListener implements View.OnClickListener {

    final ClickCallback callback;

    final int position;

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }
}
