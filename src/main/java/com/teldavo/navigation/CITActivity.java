package com.teldavo.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import teldavo.citnavigationlib.R;

import java.util.ArrayList;

/*
* Root class for managing  Fragment within Fragment and hold View's
* as well as double side slide panel view as a side view
* */
public class CITActivity extends AppCompatActivity implements INavigationCIT {


    /**
     * Created on the first pushSlidePanel call and reused by later calls. It stays null until
     * then, and back handling skips the menu while it is null.
     */
    private SlidingMenu menu;
    /**
     * Set by pushTabBar and indexed by the tab host's current tab, so its order must match the
     * order of the tabs.
     */
    private ArrayList<TabSpecDetails> listTabSpec;
    private FragmentTabHost fragmentTabHost;
    private Fragment currentFragment;
    /**
     * Holds the last result of getFragmentManagerCIT. It keeps its old value when the current tab
     * cannot be resolved, so it may still point at an earlier manager.
     */
    private FragmentManager tabFragmentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //using frame layout for main activity content
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setBackgroundColor(Color.WHITE);
        // push, pushButPopIfLoaded and pushTabBar replace into this id, so it must be set before
        // the first push.
        frameLayout.setId(R.id.cit_activity_framecontent);

        setContentView(frameLayout);

    }

    /*
    * push fragment with slide panel
    * it can be left or right side slip panel
    * */
    public void pushSlidePanel(CITSlidePanelDetails citSlidePanelDetails) {
        // There is one SlidingMenu per activity; later calls reconfigure the same instance rather
        // than create another.
        if (menu == null)
            menu = new SlidingMenu(this);

        menu.setTouchModeAbove(citSlidePanelDetails.isSwipeEnable() ? SlidingMenu.TOUCHMODE_FULLSCREEN : SlidingMenu.TOUCHMODE_NONE);
        // customize the SlidingMenu
        // The details' shadow and fade settings replace the fixed ones where they are not 0.
        menu.setShadowWidth(citSlidePanelDetails.getShadowWidth() != 0 ? citSlidePanelDetails.getShadowWidth() : 100);
        menu.setShadowDrawable(citSlidePanelDetails.getShadowDrawableResource() != 0 ? citSlidePanelDetails.getShadowDrawableResource() : R.drawable.shadow);
        // SlidingMenu takes the shadow width and the behind offset in pixels, so 90 px of the
        // content stays visible while the panel is open.
        menu.setBehindOffset(90);
        menu.setFadeDegree(citSlidePanelDetails.getFadeDegree() != 0 ? citSlidePanelDetails.getFadeDegree() : 0.35f);
        // SLIDING_WINDOW moves the action bar together with the content; SLIDING_CONTENT slides
        // only the content below it.
        menu.attachToActivity(this,
                citSlidePanelDetails.isSlideWithActionBar() ?
                        SlidingMenu.SLIDING_WINDOW : SlidingMenu.SLIDING_CONTENT);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setBackgroundColor(Color.WHITE);

        // A type that is neither LEFT_SLIDE_PANEL nor RIGHT_SLIDE_PANEL configures the menu but
        // attaches no panel view and no fragment.
        if (citSlidePanelDetails.getSlidePanelType() == CITNavigationConstants.LEFT_SLIDE_PANEL) {
            // The transaction finds its container by this id, so the id must be set and the frame
            // handed to the menu before the commit runs.
            frameLayout.setId(R.id.cit_left_slide_view);
            menu.setMode(SlidingMenu.LEFT);
            menu.setMenu(frameLayout);

            //Injecting left slide controller using container
            Bundle bundleLeftSide = new Bundle();
            bundleLeftSide.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.LEFT_SLIDE_CONTENT_SCREEN);
            bundleLeftSide.putString(CITNavigationConstants.LAYOUT_NAME_KEY, citSlidePanelDetails.getLayoutName());
            CITLeftSlideContainer citLeftSlideContainer = new CITLeftSlideContainer();
            citLeftSlideContainer.setCustomLeftSlideFragment(citSlidePanelDetails.getSidePanelFragment());
            citLeftSlideContainer.setArguments(bundleLeftSide);
            // The container is tagged so that popSlidePanelScreen and pushInsideSlidePanel can
            // find it again. A repeated call replaces the earlier container under the same tag.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.cit_left_slide_view, citLeftSlideContainer, CITNavigationConstants.LEFT_FRAGMENT_CONTAINER_TAG)
                    .commit();
        }

        if (citSlidePanelDetails.getSlidePanelType() == CITNavigationConstants.RIGHT_SLIDE_PANEL) {

            frameLayout.setId(R.id.cit_right_slide_view);
            menu.setMode(SlidingMenu.RIGHT);
            menu.setMenu(frameLayout);

            //Injecting right slide controller using container
            Bundle bundleRightSide = new Bundle();
            bundleRightSide.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.RIGHT_SLIDE_CONTENT_SCREEN);
            bundleRightSide.putString(CITNavigationConstants.LAYOUT_NAME_KEY, citSlidePanelDetails.getLayoutName());
            CITRightSlideContainer citRightSlideContainer = new CITRightSlideContainer();
            citRightSlideContainer.setCustomRightSlideFragment(citSlidePanelDetails.getSidePanelFragment());
            citRightSlideContainer.setArguments(bundleRightSide);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.cit_right_slide_view, citRightSlideContainer, CITNavigationConstants.RIGHT_FRAGMENT_CONTAINER_TAG)
                    .commit();
        }
    }

    /*
    * push fragment with slide panel for left and right both side
    * */
    public void pushSlidePanel(CITSlidePanelDetails leftSlidePanelDetails, CITSlidePanelDetails rightSlidePanelDetails) {
        if (menu == null)
            menu = new SlidingMenu(this);

        // Swipe and action-bar behaviour come only from the left details; the right details supply
        // just a layout name and a fragment.
        menu.setTouchModeAbove(leftSlidePanelDetails.isSwipeEnable() ? SlidingMenu.TOUCHMODE_FULLSCREEN : SlidingMenu.TOUCHMODE_NONE);
        // customize the SlidingMenu
        menu.setShadowWidth(leftSlidePanelDetails.getShadowWidth() != 0 ? leftSlidePanelDetails.getShadowWidth() : 100);
        menu.setShadowDrawable(leftSlidePanelDetails.getShadowDrawableResource() != 0 ? leftSlidePanelDetails.getShadowDrawableResource() : R.drawable.shadow);
        menu.setBehindOffset(90);
        menu.setFadeDegree(leftSlidePanelDetails.getFadeDegree() != 0 ? leftSlidePanelDetails.getFadeDegree() : 0.35f);
        menu.attachToActivity(this,
                leftSlidePanelDetails.isSlideWithActionBar() ?
                        SlidingMenu.SLIDING_WINDOW : SlidingMenu.SLIDING_CONTENT);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setBackgroundColor(Color.WHITE);
        frameLayout.setId(R.id.cit_left_slide_view);
        // LEFT_RIGHT uses both setMenu and setSecondaryMenu; the left frame is the primary menu
        // and the right frame the secondary one.
        menu.setMode(SlidingMenu.LEFT_RIGHT);
        menu.setMenu(frameLayout);

        //Injecting left slide controller using container
        Bundle bundleLeftSide = new Bundle();
        bundleLeftSide.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.LEFT_SLIDE_CONTENT_SCREEN);
        bundleLeftSide.putString(CITNavigationConstants.LAYOUT_NAME_KEY, leftSlidePanelDetails.getLayoutName());
        CITLeftSlideContainer citLeftSlideContainer = new CITLeftSlideContainer();
        citLeftSlideContainer.setCustomLeftSlideFragment(leftSlidePanelDetails.getSidePanelFragment());
        citLeftSlideContainer.setArguments(bundleLeftSide);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.cit_left_slide_view, citLeftSlideContainer, CITNavigationConstants.LEFT_FRAGMENT_CONTAINER_TAG)
                .commit();


        // A second frame is needed because a view can have only one parent, and each panel needs
        // its own container id.
        frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setBackgroundColor(Color.WHITE);
        frameLayout.setId(R.id.cit_right_slide_view);
        menu.setSecondaryMenu(frameLayout);

        //Injecting right slide controller using container
        Bundle bundleRightSide = new Bundle();
        bundleRightSide.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.RIGHT_SLIDE_CONTENT_SCREEN);
        bundleRightSide.putString(CITNavigationConstants.LAYOUT_NAME_KEY, rightSlidePanelDetails.getLayoutName());
        CITRightSlideContainer citRightSlideContainer = new CITRightSlideContainer();
        citRightSlideContainer.setCustomRightSlideFragment(rightSlidePanelDetails.getSidePanelFragment());
        citRightSlideContainer.setArguments(bundleRightSide);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.cit_right_slide_view, citRightSlideContainer, CITNavigationConstants.RIGHT_FRAGMENT_CONTAINER_TAG)
                .commit();


    }

    /*
    * pop fragment within slide panel
    * */
    public void popSlidePanelScreen(@CITNavigationConstants.SlidePanelMode int slidePanelMode,
                                    String tag) {

        Fragment citFragment;
        // Any mode other than LEFT_SLIDE_PANEL is treated as the right panel.
        if (slidePanelMode == CITNavigationConstants.LEFT_SLIDE_PANEL) {
            // Find the Fragment associated with that Tag Name
            citFragment = getSupportFragmentManager().findFragmentByTag(CITNavigationConstants.LEFT_FRAGMENT_CONTAINER_TAG);
            if (citFragment != null) {
                FragmentManager childFragmentManager = citFragment.getChildFragmentManager();
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving only the
                // fragment the container added without a back stack entry.
                childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else {
            // Find the Fragment associated with that Tag Name
            citFragment = getSupportFragmentManager().findFragmentByTag(CITNavigationConstants.RIGHT_FRAGMENT_CONTAINER_TAG);
            if (citFragment != null) {
                FragmentManager childFragmentManager = citFragment.getChildFragmentManager();
                childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    /*
    * push inside slide panel to navigate from side panel
    * that contain slide view controller
    * */
    public void pushInsideSlidePanel(
            @CITNavigationConstants.SlidePanelMode int slidePanelMode,
            @NonNull String layoutname, @Nullable CITFragment fragment,
            @Nullable String prevFragmentTag, boolean addToStack) {

        // Any value other than LEFT_SLIDE_PANEL selects the right container.
        Fragment slideContainer =
                getSupportFragmentManager().findFragmentByTag(CITNavigationConstants.LEFT_SLIDE_PANEL == slidePanelMode ?
                        CITNavigationConstants.LEFT_FRAGMENT_CONTAINER_TAG : CITNavigationConstants.RIGHT_FRAGMENT_CONTAINER_TAG);

        // If no slide panel has been pushed there is no container, and the call does nothing.
        if (slideContainer != null) {

            FragmentManager slideFragmentManager = slideContainer.getChildFragmentManager();

            Bundle bundle = new Bundle();
            //Add child fragment in left slide
            if (slidePanelMode == CITNavigationConstants.LEFT_SLIDE_PANEL)
                bundle.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.LEFT_SLIDE_CONTENT_SCREEN);
            else//Add child fragment in right slide
                bundle.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.RIGHT_SLIDE_CONTENT_SCREEN);

            bundle.putString(CITNavigationConstants.LAYOUT_NAME_KEY, layoutname);

            // Create new fragment and transaction
            if (fragment == null)
                fragment = new CITFragment();
            // The arguments are replaced rather than merged, so anything already set on a passed
            // fragment is dropped.
            fragment.setArguments(bundle);//Pass bundle for identify fragment and layout

            FragmentTransaction ft = slideFragmentManager.beginTransaction();
            if (slidePanelMode == CITNavigationConstants.LEFT_SLIDE_PANEL)//Add child fragment in left slide
                ft.replace(R.id.cit_left_slide_container, fragment, layoutname);
            else//Add child fragment in right slide
                ft.replace(R.id.cit_right_slide_container, fragment, layoutname);

            // CITFragment resets this flag to true in its own onStop.
            fragment.setShouldCall(true);


            // If addToBackStack is TO BE doing then
            // just add transaction to back stack,
            // and
            // If addToBackStack is NOT TO BE doing then
            // just keep last fragment does not need to add transaction in back stack
            if (addToStack)
                ft.addToBackStack(prevFragmentTag);
            else {
                // When not stacking, the top entry is swapped out: it is popped synchronously, and
                // the new transaction takes over its name, so the stack depth stays the same. With
                // an empty stack (size -1) nothing is popped and the caller's tag is used.
                int size = slideFragmentManager.getBackStackEntryCount() - 1;
                //Find previous fragment which fragment was came in back stack
                // Take entry from index
                if (size >= 0) {
                    FragmentManager.BackStackEntry entry =
                            slideFragmentManager.getBackStackEntryAt(size);
                    //check it is not null
                    if (entry != null) {
                        // The entry name is the tag once passed to addToBackStack, looked up here
                        // as a fragment tag, so it only matches when callers passed a layout name
                        // as prevFragmentTag. The fragment found keeps shouldCall false until its
                        // next onStop.
                        CITFragment backStackFragment =
                                (CITFragment) slideFragmentManager.findFragmentByTag(entry.getName());
                        // check previous fragment is not null
                        if (backStackFragment != null) {
                            //set perfect prev tag
                            prevFragmentTag = backStackFragment.getTag();
                            //Restrict visit previous fragment
                            backStackFragment.setShouldCall(false);
                        }
                    }
                }
                //Need to pop immediated
                slideFragmentManager.popBackStackImmediate();
                //Found tag
                ft.addToBackStack(prevFragmentTag);

            }

            // commit() runs later, so the replace applies to the stack as it stands after the
            // immediate pop.
            ft.commit();
        }
    }

    /**
     * Returns true if the string is null, empty or only whitespace.
     *
     * @param str the string to be examined
     * @return true if str is null or blank
     */
    public static boolean isEmpty(@Nullable CharSequence str) {
        // Whitespace counts as empty: " " gives true, while "a " gives false.
        return str == null || TextUtils.isEmpty(str.toString().trim());
    }

    /**
     * push fragment, or pop back to it if it is already in the back stack
     *
     * @param layoutname      layout name for creating id and tag using reflection
     * @param fragment        fragment container
     * @param prevFragmentTag previous fragment tag
     * @param reloadFromStack attribute for existing fragment in back stack then we can avoid entry for current fragement to avoid back stack loop
     * @param addToStack      attribute for add current fragment into back stack otherwise it will not added to back stack
     */
    public void pushButPopIfLoaded(@NonNull String layoutname, @Nullable CITFragment fragment
            , String prevFragmentTag, boolean reloadFromStack, boolean addToStack) {


        boolean isAlreadyLoaded = false;
        // The stack is scanned only when reloadFromStack is set; otherwise a repeated layout is
        // pushed again as a new entry.
        if (reloadFromStack) {


            // Count total fragment screens in backstack
            int stackCount = getSupportFragmentManager().getBackStackEntryCount();

            // Loop all entries for current page
            for (int i = 0; i < stackCount; i++) {
                // Entry names are the prevFragmentTag values given when entries were added,
                // compared here ignoring case. Scanning from index 0 finds the oldest match.
                FragmentManager.BackStackEntry stackEntry =
                        getSupportFragmentManager().getBackStackEntryAt(i);

                // Check current page is exist or not
                if (layoutname.equalsIgnoreCase(stackEntry.getName())) {
                    // pop() removes the matched entry and everything above it, and it tries the
                    // current tab's manager first. The entry's own name is popped, since pop
                    // matches names exactly.
                    pop(stackEntry.getName());
                    isAlreadyLoaded = true;
                    break;
                }
            }
        }

        if (!isAlreadyLoaded)
            push(layoutname, fragment, prevFragmentTag, addToStack);
    }


    /**
     * push fragment into the activity content frame
     *
     * @param layoutname      layout name for creating id and tag using reflection
     * @param fragment        fragment container
     * @param prevFragmentTag previous fragment tag
     * @param addToStack      attribute for add current fragment into back stack otherwise it will not added to back stack
     */
    public void push(@NonNull String layoutname, @Nullable CITFragment fragment
            , @Nullable String prevFragmentTag, boolean addToStack) {


        // Create new fragment and transaction
        try {

            Bundle bundle = new Bundle();
            // Create new fragment and transaction
            if (fragment == null)
                fragment = new CITFragment();
            // Existing arguments are reused and only the layout name is overwritten, so keys set
            // by the caller survive.
            if (fragment.getArguments() != null)
                bundle = fragment.getArguments();

            bundle.putString(CITNavigationConstants.LAYOUT_NAME_KEY, layoutname);
            fragment.setArguments(bundle);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The fragment tag is the layout name; the not-stacking path and pushInsideSlidePanel
            // look fragments up by tag.
            ft.replace(R.id.cit_activity_framecontent, fragment, layoutname);


            fragment.setShouldCall(true);

            // If addToBackStack is TO BE doing then
            // just add transaction to back stack,
            // and
            // If addToBackStack is NOT TO BE doing then
            // just keep last fragment does not need to add transaction in back stack
            if (addToStack)
                ft.addToBackStack(prevFragmentTag);
            else {
                // This is the same top-entry swap as in pushInsideSlidePanel, done on the
                // activity's own back stack.
                int size = getSupportFragmentManager().getBackStackEntryCount() - 1;

                //Find previous fragment which fragment was came in back stack
                // Take entry from index
                if (size >= 0) {
                    FragmentManager.BackStackEntry entry =
                            getSupportFragmentManager().getBackStackEntryAt(size);
                    //check it is not null
                    if (entry != null) {
                        // The top entry may belong to the tab bar, which is no CITFragment.
                        Fragment backStackFragment =
                                getSupportFragmentManager().findFragmentByTag(entry.getName());
                        // check previous fragment is not null
                        if (backStackFragment != null) {
                            //set perfect prev tag
                            prevFragmentTag = backStackFragment.getTag();
                            //Restrict visit previous fragment
                            if (CITFragment.class.isInstance(backStackFragment))
                                ((CITFragment) backStackFragment).setShouldCall(false);
                        }
                    }
                }
                //Need to pop immediated
                getSupportFragmentManager().popBackStackImmediate();
                //Found tag
                ft.addToBackStack(prevFragmentTag);

            }


            // Exceptions are only printed, for example a commit after the activity has saved its
            // state. A failed push leaves the screen unchanged.
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * back press
     */
    @Override
    public void onBackPressed() {
        // Close an open slide menu instead of popping a fragment;
        // do not close the menu and pop a fragment together.

        boolean isSlideMenuOpen = false;
        // Back first closes whichever panel is open with one animated toggle. It pops a fragment
        // only if no panel was showing.
        if (getSlidingMenu() != null) {


            isSlideMenuOpen = (getSlidingMenu().isMenuShowing() || getSlidingMenu().isSecondaryMenuShowing());
            // check if menu is open
            if (getSlidingMenu().isMenuShowing())
                getSlidingMenu().toggle(true);
            else if (getSlidingMenu().isSecondaryMenuShowing())
                getSlidingMenu().toggle(true);


        }


        if (!isSlideMenuOpen)
            popBackStack();
    }

    /**
     * pop fragment from back stack
     */
    public void popBackStack() {




        boolean done = false;
        String screenType = "";
        // check if the current fragment inside tab then only retrieve stack of tabcontent
        if (getCurrentFragment() != null && IFragmentDetails.class.isInstance(getCurrentFragment())) {
            screenType = ((IFragmentDetails) getCurrentFragment()).getFragmentScreenType();
        }
        //if the back stack is coming from inside tab fragment then first pop inside tab fragment stack then host fragment stack
        if (CITNavigationConstants.TAB_CONTENT_SCREEN.equalsIgnoreCase(screenType) && getFragmentManagerCIT() != null) {
            // An empty tab stack or a failed pop falls through to the activity stack.
            done = ((getFragmentManagerCIT().getBackStackEntryCount() > 0) && getFragmentManagerCIT().popBackStackImmediate());

        }


        if (!done) {
            // The last entry is never popped; the activity finishes instead, as it does when
            // there is no entry to pop.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1
                    || !getSupportFragmentManager().popBackStackImmediate())
                finish();
        }

    }

    /**
     * push tab fragment inside fragment
     *
     * @param listTabSpecDetails         to populate tabs
     * @param tabBarBackgroundResourceId as background
     * @param prevFragmentTag            (optional) tag of the existing layout for which tabfragment to be pushed
     * @param addToStack                 true to add the current layout in backstack else false
     * @param defaultSelectedTab         default (base 0 index) tab index
     */
    public void pushTabBar(@NonNull ArrayList<TabSpecDetails> listTabSpecDetails,
                           @DrawableRes int tabBarBackgroundResourceId, @Nullable String prevFragmentTag, boolean addToStack, int defaultSelectedTab) {

        // The tab bar is always tagged "top_tabbar", so pop and pushButPopIfLoaded can reach it by
        // that name.
        Bundle bundle = new Bundle();
        final CITTabFragment citTabFragment = new CITTabFragment();



      citTabFragment.setListTabSpecDetails(listTabSpecDetails);
      citTabFragment.setTabBarBackgroundResourceID(tabBarBackgroundResourceId);

      // getFragmentManagerCIT and pushInsideTab read this list and index it by the host's current
      // tab.
      listTabSpec = listTabSpecDetails;

        String layoutName = "top_tabbar";

        bundle.putString(CITNavigationConstants.LAYOUT_NAME_KEY, layoutName);

        // The zero-based index of the tab that is selected first.
        bundle.putInt(CITNavigationConstants.DEFAULT_TAB_INDEX_KEY, defaultSelectedTab);

        citTabFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!CITActivity.isEmpty(layoutName))
            ft.replace(R.id.cit_activity_framecontent, citTabFragment, layoutName);
        else
            ft.replace(R.id.cit_activity_framecontent, citTabFragment);

        // Unlike push, addToStack false pops nothing here; the tab bar replaces the content with
        // no back stack record.
        if (addToStack) {
            ft.addToBackStack(prevFragmentTag);
        }

        ft.commit();

    }

    /**
     * push inside tab fragment stack
     *
     * @param layoutname              newFragmentLayoutName  layout name of cit fragment which will be pushed in current tab fragment
     *                                (shown in current tab fragment)
     * @param fragment                newFragment Fragment to be shown / pushed in current tab fragment
     * @param prevFragmentTag         (optional) tag of the existing layout for which tabfragment to be pushed
     * @param addToStack              true to add the current layout in backstack else false
     */
    public void pushInsideTab(@NonNull String layoutname, @Nullable Fragment fragment, @Nullable String prevFragmentTag,
                              boolean addToStack) {

        try {
            /*
            * check any of the tab available or not
            * */
            if (getTabHost() != null && getListTabSpec() != null && !getListTabSpec().isEmpty()) {

                // note this fragment manager is the fragment manager inject during populate tabbar
                FragmentManager childFragmentManager = getFragmentManagerCIT();
                if (childFragmentManager != null) {

                    Bundle bundle = new Bundle();
                    // Create new fragment and transaction
                    if (fragment == null)
                        fragment = new CITFragment();
                    // Existing arguments are kept; only the layout name and the screen type are
                    // overwritten.
                    if (fragment.getArguments() != null)
                        bundle = fragment.getArguments();
                    //pass the layout name of the fragment to be pushed
                    bundle.putString(CITNavigationConstants.LAYOUT_NAME_KEY, layoutname);

                    //add tab fragement content screen identifier
                    bundle.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.TAB_CONTENT_SCREEN);


                    // The tab content screen type makes popBackStack and getFragmentManagerCIT use
                    // the tab's child stack once this fragment becomes current.
                    fragment.setArguments(bundle);

                    FragmentTransaction ft = childFragmentManager.beginTransaction();
                    ft.replace(R.id.cit_tab_container, fragment, layoutname);

                    // check if the fragment passed is CITFragment or not and do check in backstack
                    // press in this case as pop back;
                    if (CITFragment.class.isInstance(fragment)) {
                        ((CITFragment) fragment).setShouldCall(true);
                    }

                    // If addToBackStack is TO BE doing then
                    // just add transaction to back stack,
                    // and
                    // If addToBackStack is NOT TO BE doing then
                    // just keep last fragment does not need to add transaction in back stack
                    if (addToStack) {
                        ft.addToBackStack(prevFragmentTag);
                    } else {
                        // With an empty child stack and addToStack false, this transaction gets no
                        // back stack entry at all, unlike in push. Otherwise the top entry is
                        // popped and its name reused.
                        int size = childFragmentManager.getBackStackEntryCount() - 1;

                        //if the previous tab fragment(no new tab fragment will be pushed) is also not part of backstack
                        // then remove from backstack ;


                        //Find previous fragment which fragment was came in back stack
                        // Take entry from index
                        if (size >= 0) {
                            FragmentManager.BackStackEntry entry =
                                    childFragmentManager.getBackStackEntryAt(size);
                            //check it is not null
                            if (entry != null) {
                                Fragment backStackFragment =
                                        childFragmentManager.findFragmentByTag(entry.getName());
                                // check previous fragment is not null
                                if (backStackFragment != null) {
                                    //set perfect prev tag
                                    prevFragmentTag = backStackFragment.getTag();

                                    // check for  CITFragment or not and do check in backstack > if same screen
                                    // press in this case as pop back;
                                    if (CITFragment.class.isInstance(backStackFragment)) {
                                        CITFragment previousCITFragment = (CITFragment) backStackFragment;
                                        //Restrict visit previous fragment
                                        previousCITFragment.setShouldCall(false);
                                        prevFragmentTag = previousCITFragment.getTag();
                                    }
                                }
                            }
                            //remove current tab last screen
                            //Need to pop immediated
                            childFragmentManager.popBackStackImmediate();
                            //Found tag
                            ft.addToBackStack(prevFragmentTag);

                        }
                    }
                    ft.commit();

                    // Stores the manager used here; the next getFragmentManagerCIT call may
                    // overwrite it.
                    setFragmentManagerCIT(childFragmentManager);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pop stack
     *
     * @param tag name of the back stack entry to pop up to, inclusive
     */
    public void pop(@Nullable String tag) {

        // The tab or current manager is tried first; the activity stack is popped only when that
        // pops nothing. A null tag with POP_BACK_STACK_INCLUSIVE clears a whole stack.
        boolean done = false;
        if (getFragmentManagerCIT() != null)
            done = getFragmentManagerCIT().popBackStackImmediate(tag,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (!done)
            getSupportFragmentManager()
                    .popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    /**
     * pop stack
     *
     */
    public void pop() {

        // A null name with POP_BACK_STACK_INCLUSIVE clears the entire activity back stack.
        getSupportFragmentManager()
                .popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void setTabHost(@Nullable FragmentTabHost tabHost) {
        this.fragmentTabHost = tabHost;
    }

    @Nullable
    @Override
    public FragmentTabHost getTabHost() {
        return fragmentTabHost;
    }

    @Override
    public void setCurrentFragment(@NonNull Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    @Override
    @NonNull
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @NonNull
    @Override
    public CITActivity getActivityCIT() {
        return this;
    }

    @Nullable
    @Override
    public ArrayList<TabSpecDetails> getListTabSpec() {
        return listTabSpec;
    }

    @Nullable
    @Override
    public FragmentManager getFragmentManagerCIT() {


        // Besides returning it, this method updates the stored tabFragmentManager.
        String screenType = "";
        // check if the current fragment inside tab then only retrieve stack of tabcontent
        if (getCurrentFragment() != null && IFragmentDetails.class.isInstance(getCurrentFragment())) {
            screenType = ((IFragmentDetails) getCurrentFragment()).getFragmentScreenType();
        }


        // check if the current fragment inside tab then only retrieve stack of tabcontent
        if (CITNavigationConstants.TAB_CONTENT_SCREEN.equalsIgnoreCase(screenType)) {

            //just get current tabcontent while push  inside or pop from inside tab content

            /*
             * check any of the tab available or not
             * */
            if (getTabHost() != null && getListTabSpec() != null && !getListTabSpec().isEmpty()) {

                // getCurrentTab returns -1 when there are no tabs; any other index must lie within
                // listTabSpec.
                int index = getTabHost().getCurrentTab();

                //Ensure the index is valid
                if (index != -1) {
                    TabSpecDetails tabSpecDetails = getListTabSpec().get(index);
                    //ensure tab and child fragment manager is not null
                    if (tabSpecDetails != null && tabSpecDetails.getChildFragmentManager() != null) {
                        tabFragmentManager = tabSpecDetails.getChildFragmentManager();
                    }
                }
            }

        }
        // this is for top level screen which will be pushed at the first time
        else {

            // Non-tab screens, including the case where no current fragment exists yet, use the
            // activity's manager.
            tabFragmentManager = getSupportFragmentManager();
        }


        // May be null when the current screen is tab content but no tab manager has been stored
        // yet.
        return tabFragmentManager;
    }

    @Override
    public void setFragmentManagerCIT(@NonNull FragmentManager tabFragmentManager) {

        this.tabFragmentManager = tabFragmentManager;
    }

    protected void updateTabChildTabManager(int index, TabSpecDetails tabSpecDetails) {

        // Writes back a tab's details. It is ignored when no tab list was pushed or the index is
        // -1.
        if (listTabSpec != null && index != -1) {
            listTabSpec.set(index, tabSpecDetails);
        }
    }

    @Override
    @Nullable
    public SlidingMenu getSlidingMenu() {
        return menu;
    }



}
