package kudo.mobile.antiabuse;

import android.arch.lifecycle.MutableLiveData;

/** Runs an attestation check and exposes its result. */
public interface AttestationCheck {

  void attest(String transactionId);

  MutableLiveData<AttestationResult> getResult();
}
