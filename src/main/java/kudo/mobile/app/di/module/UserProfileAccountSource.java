/*
 * Adapts a UserStore to StringProvider by answering getLabel() with the store's getToken2() value,
 * read again on every call.
 */
package kudo.mobile.app.di.module;

import kudo.mobile.app.prefs.UserStore;
import kudo.mobile.app.wallet.common.StringProvider;

public final class UserProfileAccountSource implements StringProvider
{
	private final UserStore profile;
	
	public UserProfileAccountSource(UserStore profile)
	{
		this.profile = profile;
	}

	@Override
	public final String getLabel()
	{
		return profile.getToken2();
	}

}
