// Stand-in for the Play licence library's obfuscator of stored licence data; nothing is stored here.
package com.android.vending.licensing;

public class AESObfuscator
{
	public AESObfuscator( byte[] salt, String packageName, String deviceId ) { }
}
