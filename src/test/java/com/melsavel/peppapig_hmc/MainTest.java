package com.melsavel.peppapig_hmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith( RobolectricTestRunner.class )
public class MainTest
{
	@Test
	public void launchShowsInvalidLicenseDialog( )
	{
		ActivityController<Main> controller = Robolectric.buildActivity( Main.class ).setup( );
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog( );
		assertTrue( dialog.isShowing( ) );
		assertEquals( "Invalid License", shadowOf( dialog ).getTitle( ) );
		assertEquals( "com.melsavel.peppapig_hmc", controller.get( ).getPackageName( ) );
		controller.pause( ).stop( ).destroy( );
	}
}
