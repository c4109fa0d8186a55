// Stand-in for Google Play services' ConnectionResult (not served): the result of a failed
// connection.
package com.google.android.gms.common;

public class ConnectionResult {
}
