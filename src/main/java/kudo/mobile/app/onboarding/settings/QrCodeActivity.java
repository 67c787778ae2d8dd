/*
 * Shows the signed-in user's QR code and replaces it on a timed cycle. initViews sets up the
 * action bar from the user store and, when online, loadQrCode fetches the base code, strips its
 * JSON wrapper and either starts the cycle or shows the fallback. startCountdown builds codes from
 * the base value and queues eleven CountDownTimers that run one after another: a 100 ms starter
 * and then ten of 20 seconds. Each finishing timer renders the next code and starts the next
 * timer; the last one hides the QR layout. onDestroy empties the queue and cancels the running
 * timer so the chain stops.
 */
package kudo.mobile.app.onboarding.settings;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.rest.AttendanceApi;
import kudo.mobile.app.util.CryptoUtils;
import kudo.mobile.app.util.NetworkUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class QrCodeActivity extends KudoActivity {
    RelativeLayout qrLayout;
    RelativeLayout errorLayout;
    RelativeLayout noInternetLayout;
    ImageView qrImageView;
    TextView countdownText;
    ProgressBar loadingBar;
    ProgressBar countdownBar;

    CryptoUtils qrHelper;
    private String userId;
    private String displayTitle;
    /**
     * Holds the fetched code; requestQrCode both writes this field and returns it.
     */
    private String qrCodeData;
    private AttendanceApi qrApi;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, not only for home.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clearing first means no queued timer can be started again, and cancelling the active one
        // stops its onFinish from continuing the chain.
        countdownTimers.clear();
        if (activeTimer != null) {
            activeTimer.cancel();
        }
        super.onDestroy();
    }


    final void initViews() {
        qrHelper = new CryptoUtils();
        // The id and full name come from the user store and are shown as the action bar title and
        // subtitle.
        userId = application.getUserStore().getNis();
        displayTitle = application.getUserStore().getFullName();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
            actionBar.setTitle(displayTitle);
            actionBar.setSubtitle("ID " + userId);
        }

        // The spinner shows while loading; when offline it is hidden at once and the no-internet
        // layout takes its place.
        loadingBar.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(QrCodeActivity.this)) {
            loadQrCode();
        } else {
            loadingBar.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    void loadQrCode() {
        // A null or empty result, from a failed call or a parse error, leads to showFallback
        // below.
        qrCodeData = requestQrCode(userId);

        // strip the JSON wrapper around the code value
        if (!TextUtils.isEmpty(qrCodeData)) {
            // For example {"qr_code":"ABC"} becomes ABC once both replacements have run.
            qrCodeData = qrCodeData.replace("{\"qr_code\":\"", "");
            qrCodeData = qrCodeData.replace("\"}", "");
        }

        // Checked again because the stripping can leave an empty string when the payload held only
        // the wrapper.
        if (!TextUtils.isEmpty(qrCodeData)) {
            startCountdown();
        } else {
            showFallback();
        }
    }

    void startCountdown() {
        loadingBar.setVisibility(View.GONE);
        updateVisibility(true);

        final int INTERVAL = 1000;
        final int TIMER = 20000;

        String userId = this.userId;
        String qrCodeData = this.qrCodeData;
        // The bar is scaled in seconds: 20000 / 1000 = 20 steps per timer.
        countdownBar.setSecondaryProgress(TIMER / INTERVAL);

        // The loop below reads codes[0] through codes[9], so this array must hold at least ten
        // entries.
        String[] codes = CryptoUtils.generateCodes(userId, qrCodeData, NetworkUtils
                .isConnected(QrCodeActivity.this));

        // the first timer finishes almost at once, each later one shows its code for 20 seconds
        long millisInFuture = 100;
        // Eleven timers, i from 0 to 10: timer 0 lasts 100 ms and the rest 20000 ms each, so ten
        // codes are shown for 20 s each, about 200.1 s in total.
        for (int i = 0; i <= 10; i++) {
            final int index = i;
            CountDownTimer timer = new CountDownTimer(millisInFuture, INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, rounded down; for example 15500 ms gives 15 and sets the
                    // bar to 20 - 15 = 5.
                    int seconds = (int) (millisUntilFinished / INTERVAL);
                    countdownBar.setProgress(TIMER / INTERVAL - seconds);

                    countdownText.setText(String.valueOf(seconds));
                }

                @Override
                public void onFinish() {
                    // Fills the bar and shows 0 at the end of every timer before the next one
                    // starts.
                    countdownBar.setProgress(TIMER / INTERVAL);
                    countdownText.setText("0");

                    // Timer 10 has no code to show, so the chain ends by hiding the QR layout.
                    if (index == 10)
                        updateVisibility(false);
                    else {
                        // Timer i renders codes[i] when it finishes, so codes[0] appears after the
                        // 100 ms starter and stays up for the 20 s of timer 1.
                        String code = codes[index];

                        if (!TextUtils.isEmpty(code)) {
                            // The hex string is computed here and is only turned into a bitmap on
                            // the UI thread below.
                            final String decrypted = CryptoUtils.encryptToHex(code);

                            synchronized (QrCodeActivity.this) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap qrBitmap =
                                                CryptoUtils.createQrCode(decrypted, QrCodeActivity.this);
                                        // A null bitmap keeps the previous image and shows a short
                                        // snackbar instead.
                                        if (qrBitmap != null) {
                                            qrImageView.setImageBitmap(qrBitmap);
                                        } else {
                                            showContentSnackbar(getString(R.string.qrcode_error),
                                                getString(R.string.ok), Snackbar.LENGTH_SHORT);
                                        }
                                    }
                                });
                            }
                        }

                        // Starts the next timer in the chain; after onDestroy the queue is empty
                        // and nothing more is started.
                        if (!countdownTimers.isEmpty()) {
                            activeTimer = countdownTimers.poll();
                            activeTimer.start();
                        }
                    }
                }
            };

            // Timers are queued in loop order, so the queue hands them out starting with the 100
            // ms one.
            countdownTimers.add(timer);
            // Only the first timer uses the 100 ms duration; every later one uses 20000 ms.
            millisInFuture = TIMER;
        }

        // Starts the 100 ms timer; every later timer is started from the previous timer's
        // onFinish.
        activeTimer = countdownTimers.poll();
        activeTimer.start();
    }

    /**
     * Timers still to run, in order; each onFinish takes the next one from here.
     */
    Queue<CountDownTimer> countdownTimers = new LinkedList<>();
    /**
     * Kept so onDestroy can cancel whichever timer is running.
     */
    private CountDownTimer activeTimer;

    void showFallback() {
        loadingBar.setVisibility(View.GONE);
        updateVisibility(false);
    }

    /**
     * Runs the request synchronously with execute(), so the caller waits until the response
     * arrives.
     */
    private String requestQrCode(String memberNumber) {
        qrApi = application.getAttendanceApi();
        try {
            Response<ResponseBody> response =
                    qrApi.qrcode(memberNumber, "0", "0", "mobile_app").execute();
            // A successful response sets the field from the JSON data string and returns it.
            if (response != null && response.isSuccessful()) {
                JSONObject obj = new JSONObject(response.body().string());
                qrCodeData = obj.getString("data");
                return qrCodeData;
            } else {
                // An unsuccessful response returns the current field value without changing it,
                // which is null unless an earlier call set it.
                return qrCodeData;
            }
        } catch (IOException | JSONException | NullPointerException e) {
            // An I/O error, bad JSON or a null body all end as null, which loadQrCode treats as no
            // code.
            return null;
        }
    }

    private void updateVisibility(boolean hasQrData) {
        loadingBar.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        // true shows only the QR layout; false hides it and shows an error or no-internet state.
        if (hasQrData) {
            qrLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } else {
            qrLayout.setVisibility(View.GONE);
            // The error layout is hidden first and shown again only when a connection exists.
            errorLayout.setVisibility(View.GONE);

            // Online means the code itself failed, so the error layout is shown; offline shows the
            // no-internet layout and a snackbar.
            if (NetworkUtils.isConnected(this)) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                noInternetLayout.setVisibility(View.VISIBLE);
                showContentSnackbar(getString(R.string.no_internet_access),
                    getString(R.string.ok), Snackbar.LENGTH_SHORT);
            }
        }
    }
}
