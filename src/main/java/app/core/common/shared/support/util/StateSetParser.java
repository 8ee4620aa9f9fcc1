/*
 * Reads a StateSet element from an XML resource parser into states keyed by id. Each state has an
 * optional layout and ordered size-bound variants, and the class then answers which layout id
 * applies to a state. The constructor reads the root attributes first, then walks pull-parser
 * events up to the StateSet end tag, attaching each Variant to the State read most recently.
 */
package app.core.common.shared.support.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StateSetParser {
   /**
    * Set from the root attribute at index 0 of ResourceIds.ATTRS_SET_B; stays -1 when that
    * attribute is absent.
    */
   public int mDefaultState = -1;
   /**
    * Keys are state ids, and a later State with the same id replaces the earlier one in the map.
    */
   public final SparseArray<StateEntry> states = new SparseArray<>();

   public StateSetParser(Context context, XmlResourceParser parser) {
      new SparseArray<>();
      TypedArray attrs = context.obtainStyledAttributes(Xml.asAttributeSet(parser), ResourceIds.ATTRS_SET_B);
      int count = attrs.getIndexCount();
      for (int i = 0; i < count; i++) {
         int attr = attrs.getIndex(i);
         if (attr == 0) {
            this.mDefaultState = attrs.getResourceId(attr, this.mDefaultState);
         }
      }

      // The attribute set reads from the parser's current tag, so the root attributes must be
      // taken and the TypedArray recycled before the parser moves on.
      attrs.recycle();
      try {
         // Parsing starts from the parser's current event, so the caller must position the parser
         // at or inside the StateSet element.
         int eventType = parser.getEventType();
         StateEntry stateItem = null;
         while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
               case XmlPullParser.START_DOCUMENT:
                  parser.getName();
                  break;
               case XmlPullParser.START_TAG:
                  String tag_name = parser.getName();
                  switch (tag_name) {
                     case "StateSet":
                        break;
                     case "State":
                        // stateItem is updated so that the Variant tags that follow attach to this
                        // entry.
                        StateEntry stateItem_local = stateItem = new StateEntry(context, parser);
                        this.states.put(stateItem_local.stateId, stateItem_local);
                        break;
                     case "Variant":
                        VariantRule variant = new VariantRule(context, parser);
                        // A Variant that appears before any State is parsed and then dropped.
                        if (stateItem != null) {
                           stateItem.variants.add(variant);
                        }
                        break;
                  }
                  break;
               case XmlPullParser.END_TAG:
                  tag_name = parser.getName();
                  if ("StateSet".equals(tag_name)) {
                     // Returning here leaves the parser on the StateSet end tag; any other end tag
                     // just continues the loop.
                     return;
                  }
                  break;
            }
            eventType = parser.next();
         }
      } catch (XmlPullParserException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   // Resolves the layout for the given state; -1 selects the first state and yields -1 when no variant matches.
   public final int findLayoutId(int current_state) {
      // For -1, the first entry in SparseArray order is used, which is the smallest state id.
      // Unlike other ids, this path does not fall back to the entry's layoutId.
      if (current_state == -1) {
         StateEntry item;
         if (current_state == -1) {
            item = states.size() > 0 ? states.valueAt(0) : null;
         } else {
            item = states.get(-1);
         }

         if (item == null) {
            return -1;
         }
         int id = -1;
         for (int i = 0; i < item.variants.size(); i++) {
            // Passing -1 for both sizes means any variant with a minimum width or height above -1
            // fails, while variants with only maximums or with no bounds pass. For example,
            // maxWidth 600 passes because -1 <= 600.
            if (item.variants.get(i).matches((float) -1, (float) -1)) {
               id = i;
               break;
            }
         }
         if (id == -1) {
            return -1;
         }
         return (id == -1)
                 ? item.layoutId
                 : item.variants.get(id).stateId;
      } else {
         // An unknown state id gives -1. A known state with no matching variant gives its
         // layoutId, which is itself -1 when the State had no layout attribute.
         StateEntry item = states.get(current_state);
         if (item == null) {
            return -1;
         }
         int id = -1;
         for (int i = 0; i < item.variants.size(); i++) {
            if (item.variants.get(i).matches((float) -1, (float) -1)) {
               id = i;
               break;
            }
         }
         // The first matching variant in document order wins, and its stateId, read from its own
         // index-0 attribute, is returned.
         return (id == -1) ? item.layoutId : item.variants.get(id).stateId;
      }
   }

   public static final class VariantRule {

      /**
       * NaN marks a bound as unset, and matches skips unset bounds.
       */
      public float minWidth = Float.NaN;
      public float minHeight = Float.NaN;
      public float maxWidth = Float.NaN;
      public float maxHeight = Float.NaN;
      public int stateId = -1;

      /**
       * Dimensions come from TypedArray.getDimension, so bounds are stored in pixels for the
       * current display metrics.
       */
      public VariantRule(Context context, XmlResourceParser parser) {
         TypedArray attrs = context.obtainStyledAttributes(Xml.asAttributeSet(parser), ResourceIds.ATTRS_SET_E2);
         int count = attrs.getIndexCount();
         for (int i = 0; i < count; i++) {
            int attr = attrs.getIndex(i);
            if (attr == 0) {
               this.stateId = attrs.getResourceId(attr, stateId);
               String type = context.getResources().getResourceTypeName(this.stateId);
               context.getResources().getResourceName(this.stateId);
               "layout".equals(type);
            } else if (attr == 1) {
               this.maxHeight = attrs.getDimension(attr, maxHeight);
            } else if (attr == 2) {
               this.minHeight = attrs.getDimension(attr, minHeight);
            } else if (attr == 3) {
               this.maxWidth = attrs.getDimension(attr, maxWidth);
            } else if (attr == 4) {
               this.minWidth = attrs.getDimension(attr, minWidth);
            }
         }
         attrs.recycle();
      }

      /**
       * Bounds are inclusive: with minWidth 300, a width of 300 passes and a width of 299 fails.
       */
      public final boolean matches(float width, float height) {
         if (!Float.isNaN(minWidth) && width < minWidth) {
            return false;
         }
         if (!Float.isNaN(minHeight) && height < minHeight) {
            return false;
         }
         if (!Float.isNaN(maxWidth) && width > maxWidth) {
            return false;
         }
         if (!Float.isNaN(maxHeight) && height > maxHeight) {
            return false;
         }
         return true;
      }
   }

   public static final class StateEntry {
      public final ArrayList<VariantRule> variants = new ArrayList<VariantRule>();
      public int layoutId = -1;
      /**
       * Defaults to 0 when the State has no index-0 attribute, so several such States share key 0
       * and the last one wins.
       */
      public int stateId;

      public StateEntry(Context context, XmlResourceParser parser) {
         TypedArray attrs = context.obtainStyledAttributes(Xml.asAttributeSet(parser), ResourceIds.ATTRS_SET_A2);
         int count = attrs.getIndexCount();
         for (int i = 0; i < count; i++) {
            int attr = attrs.getIndex(i);
            if (attr == 0) {
               this.stateId = attrs.getResourceId(attr, stateId);
            } else if (attr == 1) {
               this.layoutId = attrs.getResourceId(attr, layoutId);
               String type = context.getResources().getResourceTypeName(this.layoutId);
               context.getResources().getResourceName(this.layoutId);
               "layout".equals(type);
            }
         }
         attrs.recycle();
      }
   }
}
