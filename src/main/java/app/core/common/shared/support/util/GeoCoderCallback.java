/*
 * Receives geocoder API responses and passes their results to a handler that feeds a LiveData. A
 * response with at least one result first cancels any earlier result processing stored on the data
 * source. It then collects the results into a list on an io thread and stores the new subscription
 * so the next response can cancel it. Failures are only reported to two analytics trackers.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.model.geocoder.GeoCoderAddress;

import com.torlevex.api.model.geocoder.Result;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class GeoCoderCallback implements ApiCallback<GeoCoderAddress> {
   public final ScheduleDataSource presenter;
   public final MutableLiveData listener;

   public GeoCoderCallback(ScheduleDataSource presenter, MutableLiveData listener) {
      this.presenter = presenter;
      this.listener = listener;
   }

   @Override
   public final void onFailure(ApiCall<GeoCoderAddress> call, Throwable error) {
      // Exceptions thrown while building or sending the report are swallowed, so this callback
      // never throws.
      try {
         AnalyticsEvents.trackApiError(0, error.getMessage(), call.request().url().toString());
         AnalyticsTracker.Companion.trackError(0, error.getMessage(), call.request().url().toString());
      } catch (Exception ignored) {
      }

   }

   @Override
   public final void onResponse(ApiCall<GeoCoderAddress> call, ApiResponse<GeoCoderAddress> response) {
      GeoCoderAddress address = (GeoCoderAddress)response.body;
      // A null body, null results or an empty result list does nothing and leaves the LiveData
      // unchanged.
      if (address != null && address.getResults() != null && address.getResults().size() > 0) {
         ArrayList list = new ArrayList();
         ScheduleDataSource dataSource = this.presenter;
         Disposable current = dataSource.disposable;
         // Disposing the older subscription first keeps a stale response from delivering after a
         // newer one.
         if (current != null && !current.isDisposed()) {
            dataSource.disposable.dispose();
         }

         // No observeOn is applied, so the handler runs on an io scheduler thread.
         Single<List<Result>> single = Observable.fromIterable(address.getResults()).toList().subscribeOn(Schedulers.io());
         GeoCoderResultHandler handler = new GeoCoderResultHandler(this, list, response, this.listener);
         ErrorConsumer errorLogger = new ErrorConsumer();
         ConsumerSingleObserver observer = new ConsumerSingleObserver(handler, errorLogger);
         single.subscribe(observer);
         // Stored so the next response can dispose it.
         dataSource.disposable = observer;
      }

   }
}
