// Stand-in for the Marmalade engine's loader activity, which is not rebuilt here: a plain Activity.
package com.ideaworks3d.marmalade;

import android.app.Activity;

public class LoaderActivity extends Activity { }
