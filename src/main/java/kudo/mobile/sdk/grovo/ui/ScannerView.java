package kudo.mobile.sdk.grovo.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The SDK's barcode scanner view: the camera preview with its viewfinder and status text.
 */
public class ScannerView extends DecoratedBarcodeView {

  public ScannerView(Context context) {
    super(context);
  }

  public ScannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
