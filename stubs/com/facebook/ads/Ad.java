// Stand-in for the Audience Network ad SDK (not served here): the type every ad has.
package com.facebook.ads;

public interface Ad {
}
