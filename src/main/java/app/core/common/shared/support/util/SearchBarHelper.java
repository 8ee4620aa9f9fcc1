package app.core.common.shared.support.util;

import com.google.android.material.search.SearchBar;

/** Helper to set the handwriting bounds offsets of a {@link SearchBar}. */
public class SearchBarHelper {
  public static void setHandwritingOffsets(SearchBar searchBar, float startOffset, float endOffset) {
    // Top and bottom offsets are always zero, and only start and end are set.
    searchBar.setHandwritingBoundsOffsets(startOffset, 0f, endOffset, 0f);
  }
}
