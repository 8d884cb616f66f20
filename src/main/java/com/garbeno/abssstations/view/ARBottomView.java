/*
 * A bottom bar of five fixed ARBottomButton slots. initViews inflates them, gives slots 0 to 4 the
 * first five icons from MenuButtonIcons.icons and hides all of them. setBottomItems then shows one
 * slot per label, up to five, and hides the rest. Taps and selectButton keep a single slot
 * selected through clearSelection and report its index to a listener taken from the context when
 * the view is attached to a window.
 */
package com.garbeno.abssstations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garbeno.abssstations.MenuButtonIcons;
import com.garbeno.abssstations.util.LogHelper;

import es.radio.vidafm.R;

import java.util.ArrayList;
import java.util.List;

public class ARBottomView extends LinearLayout {

    private static final String TAG = LogHelper.tagFor(ARBottomView.class);

    private ARBottomViewListener listener;

    public ARBottomButton buttonOne;

    public ARBottomButton buttonTwo;

    public ARBottomButton buttonThree;

    public ARBottomButton buttonFour;

    public ARBottomButton buttonFive;

    /**
     * selectButton stores any index, so this can hold a value with no button; for example 7
     * selects nothing and no tap is ignored as a repeat.
     */
    private int selectedIndex = 0;


    public interface ARBottomViewListener {

        void onItemSelected(int index);

    }


    public ARBottomView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_view, this, true);

        buttonOne = v.findViewById(R.id.btnOne);
        // MenuButtonIcons.icons must hold at least five entries, or this setup fails with an index
        // error.
        buttonOne.setImageResource(MenuButtonIcons.icons.get(0));
        buttonOne.setVisibility(GONE);

        buttonTwo = v.findViewById(R.id.btnTwo);
        buttonTwo.setImageResource(MenuButtonIcons.icons.get(1));
        buttonTwo.setVisibility(GONE);

        buttonThree = v.findViewById(R.id.btnThree);
        buttonThree.setImageResource(MenuButtonIcons.icons.get(2));
        buttonThree.setVisibility(GONE);

        buttonFour = v.findViewById(R.id.btnFour);
        buttonFour.setImageResource(MenuButtonIcons.icons.get(3));
        buttonFour.setVisibility(GONE);

        buttonFive = v.findViewById(R.id.btnFive);
        buttonFive.setImageResource(MenuButtonIcons.icons.get(4));
        buttonFive.setVisibility(GONE);

    }

    /**
     * Given labels, for example three of them, slots 0 to 2 become visible with text and click
     * handlers, while slots 3 and 4 are hidden and lose any handler. Indexes outside 0 to 4 are
     * ignored.
     */
    private void setupButton(int index) {

        if (index < 0 || index > 4) {
            return;
        }

        if (items.size() <= index) {
            RelativeLayout button = getButton(index);
            if (button != null) {
                button.setVisibility(GONE);
                button.setOnClickListener(null);
            }
            return;
        }

        ARBottomButton button = getButton(index);
        if (button != null) {

            // The slot matching the stored selection is marked as selected again every time the
            // items are rebuilt.
            if (index == selectedIndex) {
                clearSelection();
                button.setSelected(true);
            }

            button.setVisibility(VISIBLE);
            button.setText(items.get(index));

            // The slot's index is captured in the handler. For example, with slot 2 selected a tap
            // on slot 2 does nothing, while with slot 4 selected every tap on slot 4 fires the
            // listener again.
            button.setOnClickListener(view -> {

                // Only the fifth button reacts again while it is already selected
                if (selectedIndex != 4) {
                    if (selectedIndex == index) {
                        return;
                    }
                }

                selectedIndex = index;
                clearSelection();
                button.setSelected(true);
                if (listener != null) {
                    listener.onItemSelected(selectedIndex);
                }
            });
        }
    }

    public ARBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ARBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Assumes initViews has filled all five fields.
     */
    public void clearSelection() {
        buttonOne.setSelected(false);
        buttonTwo.setSelected(false);
        buttonThree.setSelected(false);
        buttonFour.setSelected(false);
        buttonFive.setSelected(false);
    }

    /**
     * launchAction false changes only the highlight. With an index from 0 to 4 and launchAction
     * true, the listener gets the same callback as a tap.
     */
    public void selectButton(int index, boolean launchAction) {
        selectedIndex = index;
        RelativeLayout button = getButton(index);
        if (button != null) {
            clearSelection();
            button.setSelected(true);

            if (launchAction && listener != null) {
                listener.onItemSelected(selectedIndex);
            }
        }
    }

    /**
     * Maps 0 to 4 to the five fields and returns null for any other index.
     */
    private ARBottomButton getButton(int index) {
        ARBottomButton button = null;
        if (index < 0 || index >= 5) {
            return null;
        } else if ( index == 0 ) {
            button = buttonOne;
        } else if ( index == 1 ) {
            button = buttonTwo;
        } else if ( index == 2 ) {
            button = buttonThree;
        } else if ( index == 3 ) {
            button = buttonFour;
        } else if ( index == 4 ) {
            button = buttonFive;
        }
        return button;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // If the context is not a listener, the error is only logged and taps change the selection
        // without notifying anyone.
        if (getContext() instanceof ARBottomViewListener) {
            listener = (ARBottomViewListener) getContext();
        } else {
            LogHelper.logVerbose(TAG, "ERROR: must implement ARBottomViewListener");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LogHelper.logVerbose(TAG, "ARBottomView onDetachedFromWindow");
        // Dropping the listener on detach stops taps from reaching the context after the view
        // leaves the window.
        listener = null;
    }

    private ArrayList<String> items = new ArrayList<>();

    /**
     * A null list is ignored and keeps the current slots. Otherwise the labels are copied into
     * this view's own list and all five slots are rebuilt.
     */
    public void setBottomItems(List<String> items) {
        if (items == null ) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);

        setupButton(0);
        setupButton(1);
        setupButton(2);
        setupButton(3);
        setupButton(4);
    }
}
