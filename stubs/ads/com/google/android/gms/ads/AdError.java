// Stand-in for the ad SDK's error report.
package com.google.android.gms.ads;

public class AdError {
}
