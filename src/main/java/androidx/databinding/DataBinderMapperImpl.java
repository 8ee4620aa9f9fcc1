package androidx.databinding;

/**
 * The app's merged binder mapper, which the data-binding compiler generates into the app and
 * DataBindingUtil creates. Each module mapper added here brings the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.sydevan.me.DataBinderMapperImpl());
    addMapper(new com.pelrolia.sdk.DataBinderMapperImpl());
  }
}
