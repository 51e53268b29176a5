package com.galvemex.mobilecore.device.sam.notifications
