/*
 * Holds the OTP screen's repository calls and a four-minute countdown. Each tick publishes the
 * remaining time as mm:ss through timerText, and the finish sets timerFinished to true; the timer
 * runs only after startTimer and is cancelled when the view model is cleared. resendOtp and
 * verifyOtp pass their requests straight to the repository and return its LiveData.
 */
package kudo.mobile.sdk.dss.onboarding.otp;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.CountDownTimer;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.sdk.dss.entity.ResendOtpRequest;
import kudo.mobile.sdk.dss.entity.VerifyOtpRequest;
import kudo.mobile.sdk.dss.repository.DssRepository;

public class VerificationOtpViewModel extends BaseViewModel {

  private DssRepository repository;

  private MutableLiveData<String> timerText;
  private MutableLiveData<Boolean> timerFinished;
  private CountDownTimer countDownTimer;

  public VerificationOtpViewModel(DssRepository repository) {
    this.repository = repository;

    timerText = new MutableLiveData<>();
    timerFinished = new MutableLiveData<>();

    // Counts 240000 ms down in 1000 ms ticks.
    countDownTimer = new CountDownTimer(240000, 1000) { // 4 minutes

      public void onTick(long millisUntilFinished) {
        // Example: 125000 ms left gives 125 s, so 2 minutes and 5 seconds, shown as "02:05".
        long seconds = (millisUntilFinished / 1000);
        long minutes = (seconds / 60);
        seconds = seconds % 60;

        String timerString = "";
        String secondsString = seconds < 10 ? "0" + seconds : seconds + "";
        String minutesString = minutes < 10 ? "0" + minutes : minutes + "";

        timerString += minutesString;
        timerString += ":";
        timerString += secondsString;

        timerText.setValue(timerString);
      }

      public void onFinish() {
        timerFinished.setValue(true);
      }

    };
  }

  public final void startTimer() {
    countDownTimer.start();
  }

  @Override
  protected void onCleared() {
    // Cancelling stops ticks from posting values after the screen is gone.
    countDownTimer.cancel();
    super.onCleared();
  }

  public final MutableLiveData<Boolean> getTimerFinished() {
    return this.timerFinished;
  }

  public final MutableLiveData<String> getTimerText() {
    return this.timerText;
  }

  public final LiveData<Resource<String>> resendOtp(ResendOtpRequest request) {
    return repository.resendOtp(request);
  }

  public final LiveData<Resource<String>> verifyOtp(VerifyOtpRequest request) {
    return repository.verifyOtp(request);
  }
}
