// Stand-in for a library internal (a Material interface) reached only by a library branch of ListItemActionHandler.
package com.google.android.material.navigation;

public final class ufeafufeb5u62aufedd_2 {
    public interface ufeafufeb5u62aufedd_3 {}
}
