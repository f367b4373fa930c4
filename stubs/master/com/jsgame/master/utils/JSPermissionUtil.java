// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): keeps the permission groups to ask for.
package com.jsgame.master.utils;

import java.util.LinkedHashSet;
import java.util.Set;

public class JSPermissionUtil {
    private static final Set<JSPermissionGroup> groups = new LinkedHashSet<>();

    public static void addPermissionGroup(JSPermissionGroup group) {
        groups.add(group);
    }
}
