package app.ixsaria.android.ui.support.debugmenu.connectivity
