// Stand-in for Facebook Audience Network (com.facebook.ads): not served from a registry; no ad is ever served, a load reports "No fill".
package com.facebook.ads;

/**
 * Any ad handed back to a listener.
 */
public interface Ad {
}
