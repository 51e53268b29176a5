package com.galvemex.mobilesdk.common.internal.logging
