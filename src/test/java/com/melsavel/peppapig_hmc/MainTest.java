package com.melsavel.peppapig_hmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith( RobolectricTestRunner.class )
public class MainTest
{
	private Main clickOnLaunch( int button )
	{
		Main main = Robolectric.buildActivity( Main.class ).setup( ).get( );
		ShadowAlertDialog.getLatestAlertDialog( ).getButton( button ).performClick( );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		return main;
	}

	@Test
	public void launchShowsInvalidLicenseDialog( )
	{
		ActivityController<Main> controller = Robolectric.buildActivity( Main.class ).setup( );
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog( );
		assertTrue( dialog.isShowing( ) );
		assertEquals( "Invalid License", shadowOf( dialog ).getTitle( ) );
		assertEquals( "License reported as invalid", ShadowToast.getTextOfLatestToast( ) );
		controller.pause( ).stop( ).destroy( );
	}

	@Test
	public void purchaseOpensStorePage( )
	{
		Intent intent = shadowOf( clickOnLaunch( DialogInterface.BUTTON_POSITIVE ) ).getNextStartedActivity( );
		assertEquals( Intent.ACTION_VIEW, intent.getAction( ) );
		assertEquals( "http://market.android.com/details?id=com.melsavel.peppapig_hmc", intent.getDataString( ) );
	}

	@Test
	public void exitFinishes( )
	{
		assertTrue( clickOnLaunch( DialogInterface.BUTTON_NEGATIVE ).isFinishing( ) );
	}

	@Test
	public void resultWhileFinishingShowsNoDialog( )
	{
		ActivityController<Main> controller = Robolectric.buildActivity( Main.class ).create( ).start( );
		controller.get( ).finish( );
		controller.resume( );
		assertNull( ShadowAlertDialog.getLatestAlertDialog( ) );
	}
}
