package com.rallevio.typhoon.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

public class ConnectionChecker {	
	/**
	 * Wifi or mobile that is still connecting counts as alive. On false, a long toast is also
	 * shown to the user.
	 */
	public static boolean isAliveConnection(Activity act){
		ConnectivityManager manager = (ConnectivityManager)act.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		boolean isMobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
		
		if(isWifi || isMobile) return true;
		Toast.makeText(act.getApplicationContext(),"인터넷에 연결을 할 수 없습니다.", Toast.LENGTH_LONG).show();
		return false;
	}
}
