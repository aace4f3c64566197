/*
 * Reports whether Wi-Fi or mobile data is connected or connecting, and shows a long toast when
 * neither is, so callers only need to branch on the result.
 */
package com.rallevio.typhoon.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class ConnectionChecker {	
	public static boolean isAliveConnection(Activity act){
		ConnectivityManager manager = (ConnectivityManager)act.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A device without Wi-Fi or without a mobile radio has no info for that type.
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean isWifi = wifi != null && wifi.isConnectedOrConnecting();
		boolean isMobile = mobile != null && mobile.isConnectedOrConnecting();
		
		// Connecting counts as alive, so a link still being set up returns true with no toast.
		if(isWifi || isMobile) return true;
		Toast.makeText(act.getApplicationContext(),"인터넷에 연결을 할 수 없습니다.", Toast.LENGTH_LONG).show();
		return false;
	}
}
