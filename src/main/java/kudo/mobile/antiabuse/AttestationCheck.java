package kudo.mobile.antiabuse;

import android.arch.lifecycle.l;

/** Runs an attestation check and exposes its result. */
public interface AttestationCheck {

  void attest(String transactionId);

  l<AttestationResult> getResult();
}
