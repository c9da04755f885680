package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil asks for every layout: it merges the app module's mapper
 * with the mappers that mapper lists in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralrimex.gtacv3.DataBinderMapperImpl());
    }
}
