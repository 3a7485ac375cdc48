package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (written by the data-binding compiler in a Gradle build): the
 * app's mapper, which hands on to its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private constructor, so only code in this package, such as DataBindingUtil, creates
     * it.
     */
    DataBinderMapperImpl() {
        addMapper(new ua.com.wl.DataBinderMapperImpl());
    }
}
