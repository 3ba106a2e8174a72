/*
 * Hosts one tab's content. onCreate reads this tab's index and the default tab index from the
 * arguments. onCreateView builds a full-size white FrameLayout once. The first onViewCreated looks
 * up the tab's TabSpecDetails in the host's list and puts that spec's fragment, or a plain
 * CITFragment, into the layout. It then stores the child FragmentManager on the spec and passes
 * the spec to the activity. FragmentTabHost creates one of these per tab from the bundle
 * CITTabFragment supplies.
 */
package com.teldavo.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import teldavo.citnavigationlib.R;

public class CITTabContainer extends Fragment {
    private FrameLayout frameLayout;
    private INavigationCIT navigationCIT;
    private int tabIndex;
    private int selectedTabIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // -1 marks a missing index; onViewCreated then adds no content.
        tabIndex = bundle.getInt(CITNavigationConstants.TAB_INDEX_KEY, -1);
        // Defaults to 0, the first tab.
        selectedTabIndex = bundle.getInt(CITNavigationConstants.DEFAULT_TAB_INDEX_KEY, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (frameLayout == null) {
            frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            frameLayout.setBackgroundColor(Color.WHITE);
            frameLayout.setId(R.id.cit_tab_container);
        }
        return frameLayout;
    }

    /**
     * Guards the one-time content setup, since the cached view makes onViewCreated run again on
     * later view creation.
     */
    private boolean isActivate = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isActivate) {
            isActivate = true;
            navigationCIT = (INavigationCIT)getActivity();
            Bundle bundle = getArguments();
            bundle.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.TAB_CONTENT_SCREEN);
            if (navigationCIT != null && navigationCIT.getListTabSpec() != null && tabIndex != -1)
            {
                // tabIndex is the list position assigned in CITTabFragment; an index outside the
                // list makes get throw.
                TabSpecDetails tabSpecDetails = navigationCIT.getListTabSpec().get(tabIndex);
                Fragment fragment = tabSpecDetails.getFragment();
                String layout = tabSpecDetails.getLayoutName();
                bundle.putString(CITNavigationConstants.LAYOUT_NAME_KEY, layout);
                // With no fragment on the spec, a plain CITFragment shows the layout named in the
                // bundle.
                if(fragment == null)
                    fragment = new CITFragment();
                fragment.setArguments(bundle);
                getChildFragmentManager().beginTransaction().replace(R.id.cit_tab_container, fragment, layout).commit();
                // The spec records this container's child manager; the activity is then given the
                // updated spec along with its index.
                tabSpecDetails.setChildFragmentManager(getChildFragmentManager());
                navigationCIT.getActivityCIT().updateTabChildTabManager(tabIndex, tabSpecDetails);
                // Example: with default index 0, only the container for tab 0 registers as
                // current; the others register nothing here.
                if(selectedTabIndex == tabIndex)
                    navigationCIT.setCurrentFragment(this);
            }
        }
    }
}
