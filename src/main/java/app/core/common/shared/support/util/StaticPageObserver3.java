/*
 * Handles a static-page result on HomeActivity. It always hides the progress dialog first. Then,
 * for an unhandled event with a non-empty type and URL, it opens HTML and unknown types inside the
 * app and hands PDF URLs to an ACTION_VIEW intent.
 */
package app.core.common.shared.support.util;

import android.content.Intent;
import android.net.Uri;

import com.sydevan.me.ui.home.HomeActivity;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.static_page.StaticPageData;

public final class StaticPageObserver3 implements Observer {

    public final HomeActivity activity;

    public StaticPageObserver3(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Result<Event<StaticPageData>> _response = (Result<Event<StaticPageData>>) o;
        activity.hideProgressDialog();
        if (_response.getData() != null) {
            if (!_response.getData().isAlreadyHandled()) {
                StaticPageData url = _response.getData().getData();
                if (url != null && !StringUtils2.isNullOrEmpty(url.getType()) && !StringUtils2.isNullOrEmpty(url.getUrl())) {
                    // Type matching ignores case, so pdf and PDF both take the intent path.
                    if (url.getType().equalsIgnoreCase("HTML"))
                        activity.openStaticPage(url);
                    else if (url.getType().equalsIgnoreCase("PDF")) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url.getUrl()));
                            activity.startActivity(i);
                        } catch (Exception e) {
                            activity.openStaticPage(url);
                        }
                    } else
                        activity.openStaticPage(url);
                }
            }
        }
    }
}
