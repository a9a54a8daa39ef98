package androidx.databinding;

/**
 * The mapper DataBindingUtil creates; it delegates to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torvaren.ecxelreader.DataBinderMapperImpl());
  }
}
