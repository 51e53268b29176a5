package com.galvemex.platformabstraction.applicationstate

enum class ApplicationState {
    FOREGROUND,
    BACKGROUND
}
