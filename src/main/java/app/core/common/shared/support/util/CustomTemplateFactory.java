/*
 * Builds an InAppTemplateBuilder for a custom in-app template from a configuration lambda. The
 * lambda runs on fresh builder options first. Then the presenter and name are checked, the
 * arguments are regrouped and sorted, and the result is assembled with the type and the visual
 * flag.
 */
package app.core.common.shared.support.util;

import com.clevertap.android.sdk.inapp.customtemplates.CustomTemplateException;
import com.clevertap.android.sdk.inapp.customtemplates.CustomTemplateType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CustomTemplateFactory {
    public static final InAppTemplateBuilder buildCustomTemplate(Function1 function1) {
        InAppTemplateBuilder.Builder builder = new InAppTemplateBuilder.InAppTemplateBuilderOptions();
        // The lambda fills the builder's fields in place; nothing is read from the builder before
        // this call.
        function1.invoke(builder);
        TemplatePresenter presenter = builder.presenter;
        // The presenter is checked before the name, so a builder missing both reports the missing
        // presenter.
        if (presenter != null) {
            String str = builder.name;
            if (str != null) {
                // Groups the arguments by the part of their name before the first dot.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (TemplateArgument argument : (ArrayList<TemplateArgument>) builder.arguments) {
                    // Splits on the first dot only (limit 2), so "style.text.color" is keyed under
                    // "style", and a name with no dot is keyed under itself.
                    String str2 = (String) ListUtils2.first(StringSearch.split(argument.name, new String[]{"."}, 2, 2));
                    boolean containsKey = linkedHashMap.containsKey(str2);
                    if (containsKey) {
                        List list = (List) linkedHashMap.get(str2);
                        if (list != null) {
                            list.add(argument);
                        }
                    } else if (!containsKey) {
                        // LinkedHashMap keeps the groups in the order their first argument
                        // appeared.
                        linkedHashMap.put(str2, ArrayUtilsKt.mutableListOf(new TemplateArgument[]{argument}));
                    }
                }
                ArrayList arrayList = new ArrayList();
                Iterator it = linkedHashMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // Each group is sorted by ArgumentComparator and appended in turn, so sorting
                    // never moves an argument into another group. For example, names "b", "a.y",
                    // "a.x" give b first, then a.x and a.y in the comparator's order.
                    ArrayHelpers.addAll(arrayList, (Iterable) ListUtils2.sortedWith(new ArgumentComparator<>(), (Iterable) ListUtils2.toList((Iterable) entry.getValue())));
                }
                CustomTemplateType type = builder.type;
                // The presenter must be a TemplatePresenterImpl, or this cast throws
                // ClassCastException.
                return new InAppTemplateBuilder(str, (TemplatePresenterImpl) presenter, arrayList, type, builder.isVisual);
            }
            throw new CustomTemplateException("CustomTemplate must have a name", null, 2, null);
        }
        throw new CustomTemplateException("CustomTemplate must have a presenter", null, 2, null);
    }
}
