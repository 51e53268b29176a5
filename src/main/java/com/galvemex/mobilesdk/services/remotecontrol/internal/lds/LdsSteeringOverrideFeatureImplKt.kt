package com.galvemex.mobilesdk.services.remotecontrol.internal.lds
