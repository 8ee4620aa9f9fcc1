/*
 * Holds typed bindings for the sub-layouts of one screen, passing the root view and binding
 * component to DataBinder. The constructor fills each public field once, and the eight fields are
 * then read directly by callers.
 */
package app.core.common.shared.support.util;

import android.view.View;

public abstract class FragmentBinding extends DataBinder {

    public final static int DEFAULT_INDEX = 0;
    public final ToolbarBinding toolbar;
    public final ListBinding list;
    public final PagerBinding pager;
    public final TabsBinding tabs;

    public final FooterBinding footer;
    public final RatingLayoutBinding badge;
    public final SummaryBinding summary;
    public final IndicatorBinding indicator;

    public FragmentBinding(Object _bindingComponent, View _root, ToolbarBinding layFamilyName, ListBinding recyclerId,
                           FooterBinding displayPlayButton, PagerBinding mediaController, TabsBinding songArt, RatingLayoutBinding nextButton,
                           IndicatorBinding previousButton, SummaryBinding progressBar) {
        // The constructor arguments map to fields by position as assigned here, not by their
        // names; for example the third argument becomes footer and the fourth becomes pager.
        super(_bindingComponent, _root, 8);
        this.toolbar = layFamilyName;
        this.list = recyclerId;
        this.footer = displayPlayButton;
        this.pager = mediaController;
        this.tabs = songArt;
        this.badge = nextButton;
        this.indicator = previousButton;
        this.summary = progressBar;
    }
}
