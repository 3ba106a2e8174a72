/*
 * Builds a full-size white FrameLayout once and, the first time its view is created, places a
 * child fragment inside it as the right slide panel's content. The arguments bundle is tagged with
 * a screen type and the layout name, then handed to the child. The child is the fragment set
 * through setCustomRightSlideFragment, or a plain CITFragment if none was set. Afterwards the
 * container registers itself as the host activity's current fragment. The host activity must
 * implement INavigationCIT, or the cast throws ClassCastException.
 */
package com.teldavo.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import teldavo.citnavigationlib.R;

public class CITRightSlideContainer extends CITFragment {
    private FrameLayout frameLayout;
    private INavigationCIT navigationCIT;
    private CITFragment customRightSlideFragment;

    /**
     * Takes effect only if called before the first onViewCreated; null falls back to a new
     * CITFragment there.
     */
    public void setCustomRightSlideFragment(@Nullable CITFragment customRightSlideFragment) {
        this.customRightSlideFragment = customRightSlideFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is cached so that a re-created view returns the same layout, which still
        // holds the child fragment.
        if (frameLayout == null) {
            frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            frameLayout.setBackgroundColor(Color.WHITE);
            // The child transaction below replaces into this id.
            frameLayout.setId(R.id.cit_right_slide_container);
        }
        return frameLayout;
    }

    /**
     * Makes the child get added only once per instance, even though onViewCreated runs again each
     * time the cached view is returned.
     */
    private boolean isActivate = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isActivate) {
            isActivate = true;
            navigationCIT = (INavigationCIT)getActivity();
            // Arguments must be non-null here; this same bundle object is changed and then given
            // to the child.
            Bundle bundle = getArguments();
            bundle.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.RIGHT_SLIDE_CONTENT_SCREEN);
            bundle.putString(CITNavigationConstants.LAYOUT_NAME_KEY, getFragmentLayoutName());
            //create fragment
            if (navigationCIT!= null) {
                if (customRightSlideFragment == null)
                    customRightSlideFragment = new CITFragment();

                customRightSlideFragment.setArguments(bundle);
                // The child's tag is the layout name, so it can be found by that tag.
                getChildFragmentManager().beginTransaction().replace(R.id.cit_right_slide_container, customRightSlideFragment, getFragmentLayoutName()).commit();
                navigationCIT.setCurrentFragment(this);
            }
        }
    }
}
