/*
 * Holds one screen: onCreate reads the layout name and screen type from the fragment's arguments,
 * turns the layout name into a layout resource ID, and onCreateView inflates that layout. It
 * reports itself to the hosting CITActivity as the current fragment at several lifecycle points,
 * so the host must be a CITActivity. The activity's push methods use the shouldCall flag on the
 * fragment they are replacing.
 */
package com.teldavo.navigation;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * CITFragment are the basic cit view holder class,
 * CITFragment contain layout and layoutid as well as cit-screen-type
 */
public class CITFragment extends Fragment implements IFragmentDetails {


    private View v = null;
    private String layout;
    private int layoutID;
    private String screenType;
    private Bundle bundle;
    /**
     * Starts true. The push methods set it to false on the fragment at the top of the back stack
     * when they replace a screen without stacking it, and onStop sets it back to true, so a false
     * value lasts only until that fragment stops.
     */
    private boolean shouldCall = true;

    public boolean shouldCall() {
        return shouldCall;
    }

    public void setShouldCall(boolean shouldCall) {
        this.shouldCall = shouldCall;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!shouldCall()) {
            shouldCall = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before the fragment is created, because a null bundle makes the
        // getString calls below throw NullPointerException.
        bundle = getArguments();
        // Bundle.getString with a default value exists from HONEYCOMB_MR1; below that, missing keys
        // give null instead of "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            layout = bundle.getString(CITNavigationConstants.LAYOUT_NAME_KEY, "");
            screenType = bundle.getString(CITNavigationConstants.SCREEN_TYPE_KEY, "");
        } else {
            layout = bundle.getString(CITNavigationConstants.LAYOUT_NAME_KEY);
            screenType = bundle.getString(CITNavigationConstants.SCREEN_TYPE_KEY);
        }


        // Looks up the layout name in the app package, so "home" resolves to the ID of
        // res/layout/home. A blank name gives 0, and getIdentifier also returns 0 when no layout
        // has that name.
        layoutID = !CITActivity.isEmpty(layout) ?
                getActivity().getResources().getIdentifier(layout, "layout", getActivity().getPackageName()) : 0;


        ((CITActivity) getActivity()).setCurrentFragment(this);


    }

    /**
     * Inflates the layout once and reuses the same view afterwards.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (v == null)
            v = inflater.inflate(layoutID, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // onCreate does not run again for an instance kept on the back stack, so registering here
        // and in onActivityCreated makes this fragment current again when its view is rebuilt
        // after a pop.
        super.onViewCreated(view, savedInstanceState);
        ((CITActivity) getActivity()).setCurrentFragment(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((CITActivity) getActivity()).setCurrentFragment(this);
    }

    @Override
    public String getFragmentLayoutName() {
        return layout;
    }

    @Override
    public int getFragmentLayoutResourceId() {
        return layoutID;
    }

    @Override
    public String getFragmentScreenType() {
        return screenType;
    }

    @Override
    public INavigationCIT getNavigationDetails() {
        return (INavigationCIT) getActivity();
    }

    @Override
    public View getFragmentViewCIT() {
        return v;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
