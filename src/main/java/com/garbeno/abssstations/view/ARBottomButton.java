/*
 * A compound view that inflates the bottom_button layout into itself and exposes setters for its
 * icon and its label. Every constructor calls initViews, so both child views exist before any
 * setter runs.
 */
package com.garbeno.abssstations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.radio.vidafm.R;

public class ARBottomButton extends RelativeLayout {

    private ImageView icon;

    private TextView title;

    public ARBottomButton(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // With attachToRoot true the layout's views are added as children, so the returned view is
        // this button.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_button,this,true);

        icon = v.findViewById(R.id.ivIcon);
        title = v.findViewById(R.id.tvTitle);

    }

    public void setImageResource(int resId) {
        icon.setImageResource(resId);
    }

    public void setText(String text) {
        title.setText(text);
    }

    public ARBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ARBottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
