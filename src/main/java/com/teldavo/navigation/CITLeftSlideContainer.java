/*
 * Fills the left slide panel: it supplies a white FrameLayout with the id that
 * pushInsideSlidePanel later targets, and the first time its view is created it places a child
 * fragment in that frame. The child is the custom fragment passed in or a plain CITFragment, and
 * it gets this container's arguments with the left slide screen type.
 */
package com.teldavo.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import teldavo.citnavigationlib.R;

/**
 * CITLeftSlideContainer class is container class for
 * left slide panel
 */
public class CITLeftSlideContainer extends CITFragment {

    private FrameLayout frameLayout;
    private INavigationCIT navigationCIT;
    /**
     * The child transaction runs only on the first onViewCreated, so a rebuilt view keeps whatever
     * the child fragment manager already shows.
     */
    private boolean isActivate = false;
    private CITFragment customLeftSlideFragment;

    public void setCustomLeftSlideFragment(@Nullable CITFragment customLeftSlideFragment) {
        this.customLeftSlideFragment = customLeftSlideFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (frameLayout == null) {
            frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.setBackgroundColor(Color.WHITE);
            frameLayout.setId(R.id.cit_left_slide_container);
        }
        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isActivate) {
            isActivate = true;
            navigationCIT = (INavigationCIT) getActivity();
            // The same Bundle object is updated and passed to the child. The layout name was read
            // by CITFragment.onCreate from these arguments.
            Bundle bundle = getArguments();
            bundle.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.LEFT_SLIDE_CONTENT_SCREEN);
            bundle.putString(CITNavigationConstants.LAYOUT_NAME_KEY, this.getFragmentLayoutName());

            if (navigationCIT != null) {
                if (customLeftSlideFragment == null)
                    customLeftSlideFragment = new CITFragment();

                customLeftSlideFragment.setArguments(bundle);

                getChildFragmentManager().beginTransaction()
                        .replace(R.id.cit_left_slide_container,
                                customLeftSlideFragment, getFragmentLayoutName())
                        .commit();
                // commit runs later, so the child's own onCreate, which also sets itself current,
                // runs after this call and replaces the value set here.
                navigationCIT.setCurrentFragment(this);

            }
        }
    }

}
