package app.ixsaria.ui.common.extensions

/** Allows to check if a boolean is true or false always returning a boolean */
fun Boolean?.isTrue() = this == true
