/*
 * Keeps one of up to four child views visible: the content child added from XML, and the loading,
 * empty and error views that the constructor inflates from resource attributes. Every addView
 * override records the first child that is not a state view as the content view. The state read
 * from msv_viewState is applied when the view is attached, and setViewState applies later changes.
 * showOnly makes the chosen view VISIBLE and every other existing one GONE.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows one of four views: the content (the child declared in XML), or the error, empty and
 * loading views inflated from the layouts named by its attributes. View states: 0 content,
 * 1 error, 2 empty, 3 loading.
 */
public class MultiStateView extends FrameLayout {

  public static final int VIEW_STATE_UNKNOWN = -1;
  public static final int VIEW_STATE_CONTENT = 0;
  public static final int VIEW_STATE_ERROR = 1;
  public static final int VIEW_STATE_EMPTY = 2;
  public static final int VIEW_STATE_LOADING = 3;

  private View contentView;
  private View errorView;
  private View emptyView;
  private View loadingView;
  /**
   * Overwritten in the constructor by the msv_viewState attribute, which defaults to content.
   */
  private int viewState = VIEW_STATE_UNKNOWN;

  public MultiStateView(Context context) {
    this(context, null);
  }

  public MultiStateView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater inflater = LayoutInflater.from(context);
    TypedArray a = context.obtainStyledAttributes(attrs,
        UiResources.StyleableAttributes.MultiStateView);

    int loadingViewResId =
        a.getResourceId(UiResources.StyleableAttributes.MultiStateView_msv_loadingView, -1);
    // getResourceId returns the -1 default when the attribute is absent, so that state then has no
    // view. Each state field is assigned before its addView call, so isValidContentView already
    // recognises it and never takes it as the content view.
    if (loadingViewResId > -1) {
      loadingView = inflater.inflate(loadingViewResId, this, false);
      addView(loadingView, loadingView.getLayoutParams());
    }

    int emptyViewResId =
        a.getResourceId(UiResources.StyleableAttributes.MultiStateView_msv_emptyView, -1);
    if (emptyViewResId > -1) {
      emptyView = inflater.inflate(emptyViewResId, this, false);
      addView(emptyView, emptyView.getLayoutParams());
    }

    int errorViewResId =
        a.getResourceId(UiResources.StyleableAttributes.MultiStateView_msv_errorView, -1);
    if (errorViewResId > -1) {
      errorView = inflater.inflate(errorViewResId, this, false);
      addView(errorView, errorView.getLayoutParams());
    }

    viewState = a.getInt(UiResources.StyleableAttributes.MultiStateView_msv_viewState,
        VIEW_STATE_CONTENT);
    a.recycle();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The XML children are all added by now, so the content view is known.
    setView();
  }

  @Override
  public void addView(View child) {
    // All five overloads make the same check, since a ViewGroup can be filled through any of them.
    if (isValidContentView(child)) {
      contentView = child;
    }
    super.addView(child);
  }

  @Override
  public void addView(View child, int index) {
    if (isValidContentView(child)) {
      contentView = child;
    }
    super.addView(child, index);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    if (isValidContentView(child)) {
      contentView = child;
    }
    super.addView(child, index, params);
  }

  @Override
  public void addView(View child, ViewGroup.LayoutParams params) {
    if (isValidContentView(child)) {
      contentView = child;
    }
    super.addView(child, params);
  }

  @Override
  public void addView(View child, int width, int height) {
    if (isValidContentView(child)) {
      contentView = child;
    }
    super.addView(child, width, height);
  }

  /**
   * Returns the view shown for the given state, or null when that state has no view.
   */
  public View getView(int state) {
    switch (state) {
      case VIEW_STATE_LOADING:
        return loadingView;
      case VIEW_STATE_CONTENT:
        return contentView;
      case VIEW_STATE_EMPTY:
        return emptyView;
      case VIEW_STATE_ERROR:
        return errorView;
      default:
        return null;
    }
  }

  public int getViewState() {
    return viewState;
  }

  /**
   * Shows the view of the given state and hides the others.
   */
  public void setViewState(int state) {
    // Setting the state already held does nothing.
    if (state != viewState) {
      viewState = state;
      setView();
    }
  }

  private void setView() {
    // A state without a view, including -1 or any other unknown number, falls back to the content
    // view. If there is no content view either, showOnly(null) hides every child.
    showOnly(getView(viewState) != null ? getView(viewState) : contentView);
  }

  private void showOnly(View shown) {
    for (View view : new View[] { contentView, loadingView, emptyView, errorView }) {
      if (view != null) {
        view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
      }
    }
  }

  private boolean isValidContentView(View view) {
    // The first accepted child stays the content view: a different later child is refused, while
    // re-adding the same one passes. Example: XML children A then B give contentView A, and B is
    // left out of showOnly, so only its own visibility setting applies.
    if (contentView != null && contentView != view) {
      return false;
    }
    return view != loadingView && view != errorView && view != emptyView;
  }
}
