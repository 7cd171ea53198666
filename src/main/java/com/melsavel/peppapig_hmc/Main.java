/*
 * Makes the app's entry activity inherit MainActivity's license check unchanged.
 */
package com.melsavel.peppapig_hmc;

import com.example.android.market.licensing.MainActivity;

public class Main extends MainActivity { }
