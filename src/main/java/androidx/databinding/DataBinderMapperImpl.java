/*
 * A merged mapper whose only directly added delegate is registered in the constructor, so lookups
 * work from the instance's first use.
 */
package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads by this name: it hands layouts on to
 * AppDataBinderMapper (and, through its dependencies, to the adapters library's mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garbeno.abssstations.AppDataBinderMapper());
    }
}
