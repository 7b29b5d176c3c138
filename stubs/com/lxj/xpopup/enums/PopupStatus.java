// Stand-in for XPopup (com.lxj:xpopup): the state of a popup.
package com.lxj.xpopup.enums;

public enum PopupStatus { Show, Showing, Dismiss, Dismissing }
