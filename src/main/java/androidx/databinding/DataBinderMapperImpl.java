package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name, in the form the data binding
 * compiler gives it: it adds the mapper of the app's layouts, which brings those of the modules it
 * depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.ixsaria.android.DataBinderMapperImpl());
    // the second app's layouts, built in the same application
    addMapper(new com.galvemex.phonak.dsapp.DataBinderMapperImpl());
  }
}
