package app.core.common.shared.support.util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit service methods return ApiCall: each wraps the Retrofit Call it is built on and
 * answers on Retrofit's callback executor, where one is set.
 */
public final class ResponseCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != ApiCall.class) return null;
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final Executor executor = retrofit.callbackExecutor();
        return new CallAdapter<Object, ApiCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public ApiCall<Object> adapt(Call<Object> call) {
                return new RetrofitApiCall<>(call, executor);
            }
        };
    }

    static final class RetrofitApiCall<T> implements ApiCall<T> {
        private final Call<T> call;
        private final Executor executor;

        RetrofitApiCall(Call<T> call, Executor executor) {
            this.call = call;
            this.executor = executor != null ? executor : Runnable::run;
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public ApiCall<T> clone() {
            return new RetrofitApiCall<>(call.clone(), executor);
        }

        @Override
        public void enqueue(final ApiCallback<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, Response<T> response) {
                    executor.execute(() -> callback.onResponse(RetrofitApiCall.this, new ApiResponse<>(response.body(), response.errorBody(), response.raw())));
                }

                @Override
                public void onFailure(Call<T> c, Throwable t) {
                    executor.execute(() -> callback.onFailure(RetrofitApiCall.this, t));
                }
            });
        }

        @Override
        public ApiResponse<T> execute() throws IOException {
            Response<T> response = call.execute();
            return new ApiResponse<>(response.body(), response.errorBody(), response.raw());
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public Request request() {
            return call.request();
        }
    }
}
