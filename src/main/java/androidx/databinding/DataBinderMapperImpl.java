package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates: it joins the app's mapper, which brings in the
 * mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new pl.prilatro.obvolor.portal.DataBinderMapperImpl());
    }
}
