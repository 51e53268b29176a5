package com.galvemex.platformabstraction.web

data class HttpHeader(val headerName: String, val headerValue: String)
