package com.galvemex.distancesupport.remotecontrol.views.controls
