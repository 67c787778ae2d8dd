/*
 * Outcome of an attestation: a status of PASSED, FAILED or ERROR, plus a token that only the
 * two-argument constructor sets.
 */
package kudo.mobile.antiabuse;

public final class AttestationResult {
  public enum Status {
    PASSED,
    FAILED,
    ERROR
  }

  private Status status;
  private String token;

  public AttestationResult(Status status) {
    this(status, null);
  }

  public AttestationResult(Status status, String token) {
    this.status = status;
    this.token = token;
  }

  public Status getStatus() {
    return status;
  }
}
