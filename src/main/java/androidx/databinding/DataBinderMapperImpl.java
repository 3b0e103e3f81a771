package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. The databinding compiler normally writes it:
 * it merges the app's mapper, com.selrevo.DataBinderMapperImpl, which in turn adds the mappers of
 * the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selrevo.DataBinderMapperImpl());
    }
}
