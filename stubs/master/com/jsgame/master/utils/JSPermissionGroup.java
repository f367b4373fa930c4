// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): the permission groups a channel asks for.
package com.jsgame.master.utils;

public enum JSPermissionGroup {
    LOCATION
}
