// Stand-in for the billing library's logger type (not available here); a marker.
package com.android.billingclient.api;

public interface i0 {
}
