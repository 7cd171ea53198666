// Stand-in for the Play licence library's policy; the refusing server stand-in never consults it.
package com.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy
{
	public ServerManagedPolicy( Context context, AESObfuscator obfuscator ) { }
}
