package kudo.mobile.app.entity.profile;

public class CheckPassword {

	private int mAttempt;
	private String mMessage;

	/**
	 * Gets attempt.
	 *
	 * @return the attempt
	 */
	public int getAttempt() {
		return mAttempt;
	}

	/**
	 * Sets attempt.
	 *
	 * @param attempt the attempt
	 */
	public void setAttempt(final int attempt) {
		mAttempt = attempt;
	}

	/**
	 * Gets message.
	 *
	 * @return the message
	 */
	public String getMessage() {
		return mMessage;
	}

	/**
	 * Sets message.
	 *
	 * @param message the message
	 */
	public void setMessage(final String message) {
		mMessage = message;
	}
}
