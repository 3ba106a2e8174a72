package com.teldavo.navigation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
* Constants class for CIT Navigation
* */
public class CITNavigationConstants {


    /**
     * The value is resolved as a layout resource name through getIdentifier in CITFragment.
     */
    public static final String LAYOUT_NAME_KEY = "layout_name";
    public static final String SCREEN_TYPE_KEY = "cit-screen-type";
    public static final String TAB_INDEX_KEY="cit-tab-index";
    public static final String DEFAULT_TAB_INDEX_KEY="default-selected-tab-index";
    /**
     * CITActivity compares this ignoring case to route back presses to the current tab's stack.
     */
    public static final String TAB_CONTENT_SCREEN = "cit-tab-content";


    /*
    *
    * LEFT FRAGMENT CONTAINER TAG
    * */
    public static final String LEFT_FRAGMENT_CONTAINER_TAG = "cit_slide_left_container";

    /*
    * LEFT SLIDE CONTENT CONTAIN AS LEFT-SLIDE-CONTENT
    * */
    public static final String LEFT_SLIDE_CONTENT_SCREEN = "left-slide-content";


    /*
    * RIGHT SLIDE CONTENT CONTAIN AS RIGHT-SLIDE-CONTENT
    *
    * */
    public static final String RIGHT_SLIDE_CONTENT_SCREEN = "right-slide-content";

    /*
    *
    * RIGHT FRAGMEN CONTAINER TAG
    * */
    public static final String RIGHT_FRAGMENT_CONTAINER_TAG = "cit_slide_right_container";

    /*
    *
    * LEFT SLIDE PANEL INDICATED AS  = 0
    * */
    public static final int LEFT_SLIDE_PANEL = 0;

    /*
    *
    * RIGHT SLIDE PANEL INDICATED = 1
    * */
    public static final int RIGHT_SLIDE_PANEL = 1;

    @IntDef({LEFT_SLIDE_PANEL, RIGHT_SLIDE_PANEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlidePanelMode {
    }


}
