/*
 * Receives callbacks for the help screen's banner ad. Every callback returns without doing
 * anything, and a failed load returns the same way whatever its error code.
 */
package com.torlelor.trafficam;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
    private Context mContext;

    public ToastAdListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override 
    public void onAdFailedToLoad(int errorCode) {
        // The switch holds only a default case, so every error code leads to the same return.
        switch (errorCode) 
        {
	        default:
	        	return;
        }

    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
