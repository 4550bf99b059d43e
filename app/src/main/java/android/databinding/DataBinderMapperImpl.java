package android.databinding;

/**
 * The mapper DataBindingUtil creates: it holds the app's mapper (and what that one depends on).
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new eu.braralix.fotoland.DataBinderMapperImpl());
  }
}
