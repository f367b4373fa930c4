// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): the role actions a game reports.
package com.jsgame.master.contacts;

public enum JSMasterGameAction {
    ENTER_SERVER, LEVEL_UP, ROLE_LOGOUT
}
