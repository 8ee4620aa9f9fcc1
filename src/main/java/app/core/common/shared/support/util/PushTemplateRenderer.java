/*
 * Passes the template type, context and TemplateRenderer unchanged to BigContentNotification and
 * adds no behaviour.
 */
package app.core.common.shared.support.util;

import android.content.Context;

import com.clevertap.android.pushtemplates.TemplateRenderer;

public final class PushTemplateRenderer
        extends BigContentNotification
{
    public PushTemplateRenderer(int templateType, Context context, TemplateRenderer templateRenderer) {
        super(templateType, context, templateRenderer);

    }

}
