/*
 * Base class for fragments that writes an info log for each lifecycle callback under the tag from
 * getLogTag and creates a Spanish LanguageStrings in onCreate. Every override calls super first,
 * so each log line is written after the framework's own work for that callback.
 */
package com.garbeno.abssstations.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garbeno.abssstations.playback.LanguageStrings;

public abstract class BaseFragment extends Fragment {
    /**
     * Public and mutable, so any holder of the fragment can read or replace it; it holds a fresh
     * instance from each onCreate.
     */
    public LanguageStrings languageStrings;

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i(getLogTag(), "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.i(getLogTag(), "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Log.i(getLogTag(), "onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.i(getLogTag(), "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(getLogTag(), "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.i(getLogTag(), "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.i(getLogTag(), "onStop");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Log.i(getLogTag(), "onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recreated on every onCreate, so languageStrings is null until then and must not be read
        // earlier.
        languageStrings = new LanguageStrings("es");

        Log.i(getLogTag(), "onCreate");
    }

    /**
     * Every lifecycle log line uses this tag, so subclasses that do not override it all log under
     * "Fragment".
     */
    protected String getLogTag() {
        return "Fragment";
    }
}
