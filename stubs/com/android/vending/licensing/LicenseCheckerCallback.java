// Stand-in for the Play licence library's callback: what the licence check answers.
package com.android.vending.licensing;

public interface LicenseCheckerCallback
{
	void allow( );

	void dontAllow( int responseCode );

	void failedCheck( );

	void applicationError( ApplicationErrorCode errorCode );

	enum ApplicationErrorCode { }
}
