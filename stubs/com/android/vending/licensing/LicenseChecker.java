// Stand-in for the Play licence library's checker and its licence server, which cannot be had here:
// the server always refuses, answering NOT_LICENSED.
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker
{
	private static final int NOT_LICENSED = 1;

	public LicenseChecker( Context context, ServerManagedPolicy policy, String publicKey ) { }

	public void checkAccess( LicenseCheckerCallback callback )
	{
		callback.dontAllow( NOT_LICENSED );
	}

	public void onDestroy( ) { }
}
