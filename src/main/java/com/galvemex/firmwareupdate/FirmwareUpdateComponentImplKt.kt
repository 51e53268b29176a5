package com.galvemex.firmwareupdate
