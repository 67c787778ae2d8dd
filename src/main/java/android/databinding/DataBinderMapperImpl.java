/*
 * Builds the one mapper that data binding consults for generated binding classes, by handing each
 * module package's generated mapper to the merged base class in a fixed sequence, so lookups fall
 * through the modules in that sequence.
 */
package android.databinding;

/**
 * The app-level mapper that DataBindingUtil creates: merges the binder mappers of the project's
 * packages (each one also brings in the mappers its collectDependencies lists, and a mapper class
 * met twice is added once).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  /**
   * Package-private, so only code in android.databinding, such as DataBindingUtil, can construct
   * it; each construction creates a new instance of every module mapper listed below.
   */
  DataBinderMapperImpl() {
    // The merged base asks the added mappers in turn and takes the first answer, so moving a line
    // here changes which module wins when two could answer.
    addMapper(new kudo.mobile.antiabuse.DataBinderMapperImpl());
    addMapper(new kudo.mobile.antiabuse.sncb.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.airtime.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.analytic.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.billpay.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.common.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.driveronboarding.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.finance.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.fpm.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.help.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.mainmenu.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.orderandroid.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.ordercore.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.ovotuva.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.product.online.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.product.pulsa.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.product.pulsa.core.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.product.utility.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.referralservice.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.remittance.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.salesperformance.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.train.DataBinderMapperImpl());
    addMapper(new kudo.mobile.app.wallet.DataBinderMapperImpl());
    addMapper(new kudo.mobile.sdk.dss.DataBinderMapperImpl());
    addMapper(new kudo.mobile.sdk.grovo.DataBinderMapperImpl());
    // The application package's own mapper is added last, after all the library modules it depends
    // on.
    addMapper(new kudo.mobile.app.DataBinderMapperImpl());
  }
}
