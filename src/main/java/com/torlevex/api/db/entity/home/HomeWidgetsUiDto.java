package com.torlevex.api.db.entity.home;

import java.util.List;

/** The home screen's widget list, as built from the home and menu price responses. */
public class HomeWidgetsUiDto {
    private List<HomeWidgets> homeWidgets;

    public List<HomeWidgets> getHomeWidgets() { return homeWidgets; }
    public void setHomeWidgets(List<HomeWidgets> homeWidgets) { this.homeWidgets = homeWidgets; }
}
