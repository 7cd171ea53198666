/*
 * Runs a license check each time the activity resumes and reacts to the result. checkLicense
 * builds a new LicenseChecker with a server-managed policy whose stored data is tied to SALT, the
 * package name and the device's Android ID, then passes it SDLicenseCheckerCallback. The callback
 * shows a toast for each outcome, opens dialog 0 on a definite denial, and calls checkAccess again
 * after failedCheck until mRetryCount reaches MAX_RETRIES. mRetryCount is static, so all instances
 * share it; onCreate resets it and onDestroy releases the checker.
 */
package com.example.android.market.licensing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;
import com.ideaworks3d.marmalade.LoaderActivity;

public class MainActivity extends LoaderActivity {

	/**
	 * Holds the most recently created instance, assigned in onCreate.
	 */
	private static MainActivity m_Activity;

	private static final int MAX_RETRIES = 10;
	private static int mRetryCount;
	private LicenseCheckerCallback mLicenseCheckerCallback;
	private LicenseChecker mChecker;
	
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	
    private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		
	// UI controls
	private TextView mStatus;
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		m_Activity = this;
		
		// Because the count is static, a value left by an earlier instance would otherwise carry
		// into this one.
		mRetryCount = 0;
	}
	
	private void showToast( CharSequence text )
	{
		Toast.makeText( this, text, Toast.LENGTH_SHORT ).show( );
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// start the licensing task, passing in the public key.
		checkLicense( BASE64_PUBLIC_KEY );
	}

	/**
	 * onResume calls this every time, so each resume replaces mChecker and mLicenseCheckerCallback
	 * with new objects and sends a new request.
	 */
	public void checkLicense( String publicKey )
	{
		showToast( "Sending license request" );
		
		String deviceId = Settings.Secure.getString( this.getContentResolver( ), Settings.Secure.ANDROID_ID );

		// Create a callback object for the library. This is basically an
		// interface with allow, dontallow, error
		mLicenseCheckerCallback = new SDLicenseCheckerCallback();
		
		// Construct the LicenseChecker with a policy.
		mChecker = new LicenseChecker( this, new ServerManagedPolicy( this, new AESObfuscator( SALT, getPackageName( ), deviceId) ), publicKey );
		
		// call the licensing library
		mChecker.checkAccess( mLicenseCheckerCallback );
	}

	@Override
	protected Dialog onCreateDialog( int id )
	{
		// The id is ignored because showDialog(0) is the only caller; setCancelable(false) makes
		// the user pick Purchase or Exit.
		return new AlertDialog.Builder( this )
		.setTitle( "Invalid License" )
		.setMessage( "The Play Store has indicated your license for this product is invalid" )
		.setPositiveButton( "Purchase", new DialogInterface.OnClickListener( ) {
			public void onClick( DialogInterface dialog, int which )
			{
				// Opens the store listing for this package so the user can buy it.
				Intent marketIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://market.android.com/details?id=" + getPackageName( ) ) );

				startActivity( marketIntent );
			}
		} )
		.setNegativeButton( "Exit", new DialogInterface.OnClickListener( ) {
			public void onClick( DialogInterface dialog, int which )
			{
				finish( );
			}
		} )
		.setCancelable( false )
		.create( );
	}
	
	@Override
	protected void onDestroy( )
	{
		super.onDestroy( );

		// make sure the checker is cleaned up so no service connection leaks
		if ( mChecker != null )
		{
			mChecker.onDestroy( );
		}
	}
	
	private class SDLicenseCheckerCallback implements LicenseCheckerCallback
	{
		public void allow( )
		{
			showToast( "License reported as valid" );
			
			if ( isFinishing() )
			{
			    // Don't update UI if Activity is finishing.
			    return;			
			}
		    
			// A valid result clears the failure count, so later failures get the full number of
			// retries.
			mRetryCount = 0;
		}

		public void dontAllow( int responseCode )
		{			
			if ( isFinishing() )
			{
			    // Don't update UI if Activity is finishing.
			    return;			
			}

			// A non-negative code is treated as a real denial and blocks with the dialog; a
			// negative code is only logged and the app stays usable.
			if ( responseCode >= 0 )
			{
				showToast( "License reported as invalid" );
				showDialog( 0 );
			}
			else
			{
				Log.d( "LICENSE_TEST", "Could not validate license: " + responseCode );
				showToast( "Could not check license status. License temporarily assumed valid. Response code: " + responseCode );
				// leave unlocked / do not show error message
			}
		}

		public void failedCheck( )
		{			
			if( isFinishing() )
			{
			    // Don't update UI if Activity is finishing.
			    return;			
			}

			// With MAX_RETRIES at 10, failures one to nine each retry; the tenth gives up and
			// resets the count to zero so a later check starts fresh.
			mRetryCount++;
			if ( mRetryCount < MAX_RETRIES )
			{
				showToast( "Failed to check. Retrying" );
				mChecker.checkAccess( mLicenseCheckerCallback );
			}
			else
			{
				showToast( "Failed to check. Retried max number of times. Aborting license check" );
				mRetryCount = 0;
			}
		}

		public void applicationError( LicenseCheckerCallback.ApplicationErrorCode errorCode )
		{
			// The toast comes before the finishing check, so it appears even while the activity
			// closes; nothing else is done with the error.
			showToast( "License reported as unknown: " + errorCode );
			
			if ( isFinishing( ) )
			{
			    // Don't update UI if Activity is finishing.
			    return;
			}
		}
	}
}
