/*
 * Collects resource ids under the constant names that the ui package's classes use. The nested
 * Strings and StyleableAttributes classes only hold values copied from the app's R class. Private
 * constructors keep any of the three classes from being instantiated.
 */
package kudo.mobile.app.ui;

/**
 * The resources of the ui package under the names its classes use; each points at the R field of
 * the same resource.
 */
public final class UiResources {

  private UiResources() {
  }

  public static final class Strings {
    public static final int error_field_required = kudo.mobile.app.R.string.error_field_required;

    private Strings() {
    }
  }

  public static final class StyleableAttributes {
    /**
     * As in R.styleable, each int[] is an attribute set, and the int constants that follow it are
     * indexes into that same array. For example, TypefaceTextView_fontType indexes
     * TypefaceTextView.
     */
    public static final int[] TypefaceTextView = kudo.mobile.app.R.styleable.TypefaceTextView;
    public static final int TypefaceTextView_fontType =
        kudo.mobile.app.R.styleable.TypefaceTextView_fontType;
    public static final int[] KudoClearablePhoneNumberEditText =
        kudo.mobile.app.R.styleable.KudoClearablePhoneNumberEditText;
    public static final int KudoClearablePhoneNumberEditText_groupStart =
        kudo.mobile.app.R.styleable.KudoClearablePhoneNumberEditText_groupStart;
    public static final int[] MultiStateView = kudo.mobile.app.R.styleable.MultiStateView;
    public static final int MultiStateView_msv_loadingView =
        kudo.mobile.app.R.styleable.MultiStateView_msv_loadingView;
    public static final int MultiStateView_msv_emptyView =
        kudo.mobile.app.R.styleable.MultiStateView_msv_emptyView;
    public static final int MultiStateView_msv_errorView =
        kudo.mobile.app.R.styleable.MultiStateView_msv_errorView;
    public static final int MultiStateView_msv_viewState =
        kudo.mobile.app.R.styleable.MultiStateView_msv_viewState;
    public static final int[] RatioImageView = kudo.mobile.app.R.styleable.RatioImageView;
    public static final int RatioImageView_ratio = kudo.mobile.app.R.styleable.RatioImageView_ratio;

    private StyleableAttributes() {
    }
  }
}
